/*
 * Chooses the screen to open after login by asking the injected userManager once whether a user is
 * logged in.
 */
package org.belneren.mobile99dots.ui.helper

import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import org.belneren.mobile99dots.data.UserManager
import org.belneren.mobile99dots.ui.NewLoginActivity
import org.belneren.mobile99dots.ui.main.MainActivity

class ActivityHelper @Inject constructor(
    private val userManager: UserManager
) {
    fun navigateAfterLogin(activity: AppCompatActivity) {
        val isLoggedInUser = userManager.isLoggedIn()
        // Exactly one branch matches, so each call starts one activity and never finishes the
        // caller.
        when {
            isLoggedInUser -> activity.startActivity(MainActivity.createIntent(activity))
            !isLoggedInUser -> activity.startActivity(NewLoginActivity.createIntent(activity))
        }
    }
}
