// Stand-in for com.esafirm.rxdownloader (RxDownloader), which no registry here serves.
// download(...) hands the file to Android's DownloadManager, saved as <destinationPath>/<fileName>
// in the public external storage, and returns an RxJava 2 Observable that emits the downloaded file's
// path once the DownloadManager reports the download complete, or fails if it did not succeed.
package com.esafirm.rxdownloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

public class RxDownloader {
  private final Context context;

  public RxDownloader(Context context) {
    this.context = context.getApplicationContext();
  }

  public Observable<String> download(String url, String fileName, String destinationPath, String mimeType,
                                     boolean showCompletedNotification) {
    return Observable.create(emitter -> {
      DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
          .setTitle(fileName)
          .setMimeType(mimeType)
          .setDestinationInExternalPublicDir(destinationPath, fileName)
          .setNotificationVisibility(showCompletedNotification
              ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
              : DownloadManager.Request.VISIBILITY_VISIBLE);
      final long downloadId = downloadManager.enqueue(request);
      final AtomicBoolean registered = new AtomicBoolean(true);
      BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
          if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
            return;
          }
          if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this);
          }
          try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL) {
              String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
              emitter.onNext(localUri != null ? Uri.parse(localUri).getPath() : fileName);
              emitter.onComplete();
            } else {
              emitter.onError(new IllegalStateException("Download of " + url + " failed"));
            }
          }
        }
      };
      IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
      if (Build.VERSION.SDK_INT >= 33) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
      } else {
        context.registerReceiver(receiver, filter);
      }
      emitter.setCancellable(() -> {
        if (registered.compareAndSet(true, false)) {
          context.unregisterReceiver(receiver);
        }
      });
    });
  }
}
