/*
 * Full-screen prompt telling the user an app update is available and linking to the Play Store.
 * The update type passed through createIntent decides whether the update is required. When it is
 * required, the critical message is shown, the cancel link stays hidden and back presses are
 * swallowed. Otherwise the cancel link is underlined and shown, and back works normally.
 */
package org.belneren.mobile99dots.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.LoginResponse;
import org.belneren.mobile99dots.utils.Util;

public class AppUpdateActivity extends BaseActivity {

    private static final String EXTRA_UPDATE_TYPE = "UPDATE_TYPE";

    @BindView(R.id.tv_cancel_update)
    TextView tvCancelUpdate;

    @BindView(R.id.tv_update_desc)
    TextView tvUpdateDesc;

    @BindView(R.id.btn_go_to_store)
    Button btnGoToStore;

    private String updateType;
    private boolean updateRequired;

    public static Intent createIntent(Context context, String updateType) {
        Intent intent = new Intent(context, AppUpdateActivity.class);
        intent.putExtra(EXTRA_UPDATE_TYPE, updateType);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        // Binding comes after setContentView so that the bound views already exist.
        ButterKnife.bind(this);
        updateType = getIntent().getStringExtra(EXTRA_UPDATE_TYPE);
        // Only the exact REQUIRED name makes the update required. A null or any other value, for
        // example an optional type, leaves the screen dismissible.
        updateRequired = LoginResponse.UpdateRequirement.REQUIRED.toString().equals(updateType);
        showUpdateMessage();
        setupListeners();
    }

    private void setupListeners() {
        btnGoToStore.setOnClickListener(this::openStore);
        tvCancelUpdate.setOnClickListener(this::onCancelUpdateClick);
    }

    private void openStore(View view) {
        startActivity(Util.playStoreIntent());
    }

    private void onCancelUpdateClick(View view) {
        // This goes through the overridden onBackPressed, so the screen closes only when the
        // update is not required.
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calling the superclass directly skips the required-update check in this class's
                // onBackPressed.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // While the update is required, back presses do nothing and the user stays on this screen.
        if (!updateRequired) {
            super.onBackPressed();
        }
    }

    private void showUpdateMessage() {
        if (updateRequired) {
            tvUpdateDesc.setText(R.string.main_activity_update_available_critical_message);
        } else {
            // OR-ing in the underline flag keeps the TextView's other paint flags intact.
            tvCancelUpdate.setPaintFlags(tvCancelUpdate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvCancelUpdate.setVisibility(View.VISIBLE);
            tvUpdateDesc.setText(R.string.main_activity_update_available_message);
        }
    }
}
