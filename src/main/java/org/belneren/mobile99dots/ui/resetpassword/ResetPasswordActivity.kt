/*
 * Shows the reset-password screen with its title and hosts ResetPasswordFragment in
 * reset_password_container.
 */
package org.belneren.mobile99dots.ui.resetpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.belneren.mobile99dots.R
import org.belneren.mobile99dots.ui.BaseActivity

/**
 * Hosts ResetPasswordFragment, where the signed-in user sets a new password.
 */
class ResetPasswordActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ResetPasswordActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        setTitle(R.string._reset_password)
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment it already added, and replacing it again would reset it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.reset_password_container, ResetPasswordFragment())
                    .commit()
        }
    }
}
