/*
 * Common base class for the app's activities. setContentView wraps every layout in a shared root
 * container with a toolbar and a drawer locked closed. The class switches between that content and
 * a lazily inflated error view whose retry clicks are exposed as an Observable. A bottom sheet is
 * shown when connectivity drops or returns, driven by a receiver that is created in onCreate,
 * registered in onResume and unregistered in onPause. The class also applies the saved locale,
 * restores and saves Icepick state, records the activity and its intent extras in Crashlytics on
 * start, and disposes the shared disposable on destroy.
 */
package org.belneren.mobile99dots.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.rxbinding4.view.RxView;

import icepick.Icepick;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import org.belneren.mobile99dots.M99Application;
import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.injection.M99Component;
import org.belneren.mobile99dots.utils.LocaleUtils;
import org.belneren.mobile99dots.utils.ManagePermissions;
import org.belneren.mobile99dots.utils.Util;
import org.matomo.sdk.Tracker;

public class BaseActivity extends AppCompatActivity implements ConnectivityReceiver.OnConnectivityChangeListener {

    /**
     * Static application context, set in every onCreate so it can be read without an activity.
     * clearAppContext resets it to null.
     */
    private static Context appContext;

    /**
     * onDestroy disposes whatever subscription a subclass stores here.
     */
    public Disposable disposable;

    private BroadcastReceiver connectivityReceiver;
    BottomSheetDialog bottomSheetDialog;
    private View errorView;
    private Button retryButton;
    private View mainView;
    private FrameLayout contentContainer;
    FirebaseCrashlytics crashlytics;
    /**
     * Registration happens at field initialisation because the Activity Result API requires it
     * before the activity is started.
     */
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onPermissionResult
    );

    @Override
    protected void attachBaseContext(Context base) {
        // The saved language is applied to the base context before the activity loads any
        // resources.
        super.attachBaseContext(LocaleUtils.Companion.applySavedLanguage(base));
    }

    @Override
    public void onConnectivityChanged(Boolean aBoolean) {
        try {
            // On reconnect, the connected message replaces the offline sheet only if a sheet is
            // showing. On loss, the offline sheet is shown unless a sheet is already showing.
            if(aBoolean){
                if(bottomSheetDialog.isShowing()){
                    showConnectedMessage();
                }
            }else{
                if(!bottomSheetDialog.isShowing()){
                    bottomSheetDialog.setContentView(R.layout.not_connected_internet_layout);
                    bottomSheetDialog.show();
                }
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    private void showConnectedMessage() {
        bottomSheetDialog.setContentView(R.layout.connected_internet_layout);
        bottomSheetDialog.show();
        // A one-shot Timer dismisses the connected message after 750 ms and then cancels itself.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                bottomSheetDialog.dismiss();
                timer.cancel();
            }
        }, 750);
    }


    /**
     * A null permission means there is nothing to request. Otherwise the system prompt is launched
     * only when the permission is not yet granted, and the result goes to onPermissionResult.
     */
    protected void requestPermissionIfNeeded(){
        ManagePermissions managePermissions = ManagePermissions.INSTANCE;
        String permission = managePermissions.getNotificationPermission();
        if(permission != null){
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(permission);
            if(!managePermissions.hasAllPermissions(this, permissions)){
                permissionLauncher.launch(permission);
            }
        }

    }

    public static Context getAppContext(){
        return appContext;
    }

    public void clearAppContext(){
        appContext = null;
    }

    public M99Application getApp() {
        return (M99Application) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // This is refreshed on every activity creation, so getAppContext returns a value once any
        // BaseActivity has been created.
        appContext = getApplicationContext();
        crashlytics = FirebaseCrashlytics.getInstance();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //handles Connectivity changes
        connectivityReceiver = new ConnectivityReceiver();
        ((ConnectivityReceiver) connectivityReceiver).setOnConnectivityChangeListener(this);
        bottomSheetDialog = new BottomSheetDialog(this);
        // The sheet cannot be cancelled by the user. Only connectivity changes replace it, and the
        // connected message's timer dismisses it.
        bottomSheetDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes to the manifest parent. If the parent must be recreated in a new task, a
                // fresh back stack is built; otherwise the activity navigates up within the
                // current task.
                Intent upIntent = NavUtils.getParentActivityIntent(BaseActivity.this);
                if (NavUtils.shouldUpRecreateTask(BaseActivity.this, upIntent)) {
                    TaskStackBuilder.create(BaseActivity.this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                } else {
                    NavUtils.navigateUpTo(BaseActivity.this, upIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is live only while the activity is resumed. unregisterConnectivityReceiver
        // ignores the exception thrown when the receiver is not registered.
        unregisterConnectivityReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerConnectivityReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Crash report context for the current activity.
        crashlytics.setCustomKey(
                "current_activity", getClass().getCanonicalName() == null ? "class not found" : getClass().getCanonicalName()
        );
        crashlytics.setCustomKey("activity_intent_extras", Util.intentExtrasToString(getIntent()));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public M99Component getComponent() {
        return ((M99Application) getApplication()).getComponent();
    }

    public Tracker getTracker() {
        return ((M99Application) getApplication()).getTracker();
    }

    /**
     * Hides the soft keyboard
     */
    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every subclass layout is placed inside root_container's content container. Inflating it
        // with a null parent drops the layout_ attributes on its root.
        super.setContentView(R.layout.root_container);
        contentContainer = findViewById(R.id.ll_content_container);
        mainView = LayoutInflater.from(this).inflate(layoutResID, null);
        contentContainer.addView(mainView);


        DrawerLayout dlLayout = findViewById(R.id.drawer_layout);
        // The drawer is locked closed, so it cannot be swiped open.
        dlLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        TextView tvVersion = findViewById(R.id.tv_app_version);
        tvVersion.setText("v2.3.0");
        Toolbar toolbar = findViewById(R.id.base_activity_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // change the color of the status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    public void showContent() {
        // This requires showError to have run first, because errorView and mainView are set up in
        // showError and setContentView.
        errorView.setVisibility(View.GONE);
        mainView.setVisibility(View.VISIBLE);
    }

    public Observable<Object> showDefaultError() {
        return showError(getString(R.string.something_went_wrong));
    }

    public Observable<Object> showError(String errorMessage) {
        // The error view is inflated and added once, then reused; later calls only change its
        // text.
        if (errorView == null) {
            errorView = LayoutInflater.from(this).inflate(R.layout.include_error, contentContainer, false);
            contentContainer.addView(errorView);
            retryButton = (Button) errorView.findViewById(R.id.btn_retry);
        }
        TextView errorTextView = errorView.findViewById(R.id.tv_error_report);
        errorTextView.setText(errorMessage);

        mainView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Each retry click emits an item and switches back to the content. The caller subscribes
        // to this Observable to rerun its work.
        return RxView.clicks(retryButton)
                .flatMap((Unit aVoid) -> Observable.<Object>just(aVoid))
                .doOnNext(o -> showContent());
    }

    public Observable<Object> showThrowableError(final Throwable throwable) {
        // Timeouts, unknown hosts and refused connections get a fixed connection message and are
        // not reported. Other errors are reported, and their network error text is shown.
        if (throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return showError("Could not connect to 99DOTS");
        } else {
            Util.reportError(throwable);
            return showError(Util.toNetworkError(this, throwable).getMessage());
        }
    }


    protected void unregisterConnectivityReceiver() {
        try{
            unregisterReceiver(connectivityReceiver);
        }catch(IllegalArgumentException e){
            //do nothing
        }
    }


    private void registerConnectivityReceiver(){
        // Listens for the system connectivity broadcast; this registration is paired with the
        // unregister in onPause.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) );
    }

    protected void showDiscardDialog(Runnable runnable) {
        // The discard button runs the given action, and the cancel button only closes the dialog.
        new MaterialDialog.Builder(BaseActivity.this).title(getResources().getString(R.string.base_activity_discard))
                .content(getResources().getString(R.string.base_activity_go_back_error_message))
                .negativeText(getResources().getString(R.string.base_activity_discard))
                .onNegative((dialog, which) -> runnable.run())
                .neutralText(getResources().getString(R.string.cancel))
                .onNeutral((dialog, which) -> dialog.dismiss())
                .show();
    }

    private void onPermissionResult(Boolean isGranted){
        // A denial shows the app's permission-denied dialog; a grant needs no further action.
        if(!isGranted){
            ManagePermissions.INSTANCE.showPermissionDeniedDialog(this);
        }
    }
}
