/*
 * Shows a high-importance notification while a document downloads, then turns it into a tappable
 * completion notice. initNotificationChannel must run first. On API 26 and up it picks a fresh id,
 * registers the channel, stores the NotificationManager and prepares an ongoing builder in the
 * shared companion fields. notifyFileDownloaded edits that builder and posts it under the same id,
 * so it replaces the in-progress notice. RemoteFileUtils cancels that id when saving fails.
 */
package org.belneren.mobile99dots.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import org.belneren.mobile99dots.R
import java.io.File

class NotificationUtils {
    companion object {
        var channel: NotificationChannel? = null
        var manager: NotificationManager? = null
        var builder: NotificationCompat.Builder? = null
        private val channelId = "reports_download_notifications"
        val channelName = "reports_download_notifications"
        /**
         * Millisecond clock truncated to an Int. It is reset on each initNotificationChannel call,
         * and the later notify and cancel calls share it.
         */
        var notificationId = System.currentTimeMillis().toInt()

        fun createDownloadNotification(context: Context) {
            builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Document")
                .setOngoing(true)
                .setContentText("Download in Progress")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        fun initNotificationChannel(context: Context) {
            notificationId = System.currentTimeMillis().toInt()
            // Channel, manager and builder are only set on API 26 and up; without a manager, the
            // safe calls that post or cancel the notification do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                manager?.createNotificationChannel(channel!!)
                createDownloadNotification(context)
            }

        }

        fun notifyFileDownloaded(filePath: File, extension: String, context: Context) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Exposes the file through the FileProvider authority as a content Uri, and the
            // read-grant flag lets the viewing app open it.
            val contentUri = FileProvider.getUriForFile(
                context,
                "org.belneren.mobile99dots.fileprovider",
                filePath
            )

            val type: String = if (extension == RemoteFileUtils.pdfExtension) {
                "application/pdf"
            } else "image/*"

            intent.setDataAndType(contentUri, type)

            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // A zero max and progress remove the progress bar. Clearing ongoing and adding
            // auto-cancel make the notice dismissible and removed once tapped.
            builder?.setProgress(0, 0, false)
            builder?.setContentTitle("Document")
            builder?.setContentText("${filePath.name} File Downloaded")
            builder?.setOngoing(false)
            builder?.setAutoCancel(true)
            builder?.setContentIntent(pendingIntent)

            manager?.notify(notificationId, builder?.build())
        }
    }
}
