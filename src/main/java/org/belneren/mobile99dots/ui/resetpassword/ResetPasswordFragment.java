/*
 * Checks the two password fields on save and, if they pass, sends the new password with the user
 * name through DataManager. A successful response also stores the new password and the reset flag
 * in UserManager and closes the activity. A failed response or an error shows a toast and leaves
 * the form open.
 */
package org.belneren.mobile99dots.ui.resetpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.api.DataManager;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.PasswordObj;
import org.belneren.mobile99dots.models.RestResponse;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.ui.main.MatomoHelper;

/**
 * New password, entered twice, sent through DataManager.changePassword for the signed-in user.
 */
public class ResetPasswordFragment extends BaseFragment {

    @Inject
    DataManager dataManager;

    @Inject
    UserManager userManager;

    @Inject
    MatomoHelper matomoHelper;

    private CustomTextInputLayout newPasswordLayout;
    private CustomTextInputLayout confirmPasswordLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, before the save listener exists, so the fields are set before
        // any click can use them.
        getComponent().inject(this);
        newPasswordLayout = view.findViewById(R.id.til_new_password);
        confirmPasswordLayout = view.findViewById(R.id.til_confirm_password);
        Button saveButton = view.findViewById(R.id.btn_reset_password);
        saveButton.setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        String newPassword = newPasswordLayout.getEditText().getText().toString();
        String confirmPassword = confirmPasswordLayout.getEditText().getText().toString();
        // Old errors are cleared first, so only the check that fails this time shows one.
        newPasswordLayout.setError(null);
        confirmPasswordLayout.setError(null);
        // Checks stop at the first failure. An empty new password marks that field, and a
        // non-empty one that differs from the confirmation marks the confirmation field.
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordLayout.setError(getString(R.string.error_field_required));
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            confirmPasswordLayout.setError(getString(R.string.reset_password_mismatch));
            return;
        }
        matomoHelper.trackSaveClick("Reset Password", getString(R.string._reset_password));
        // The lambda captures newPassword, so onPasswordChanged stores exactly the string that was
        // sent.
        disposable = dataManager.changePassword(new PasswordObj(newPassword, userManager.getUsername()))
                .subscribe(response -> onPasswordChanged(response, newPassword), this::onError);
    }

    private void onPasswordChanged(RestResponse<String> response, String newPassword) {
        // Local state changes only after the server reports success.
        if (response.getSuccess()) {
            userManager.setPassword(newPassword);
            userManager.setPasswordReset(true);
            Toast.makeText(requireContext(), R.string.reset_password_done, Toast.LENGTH_LONG).show();
            requireActivity().finish();
        } else {
            // The server's message is used when it is present and non-empty; otherwise the generic
            // text is shown.
            String message = response.getError() != null && !TextUtils.isEmpty(response.getError().getMessage())
                    ? response.getError().getMessage() : getString(R.string.something_went_wrong);
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    private void onError(Throwable throwable) {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
    }
}
