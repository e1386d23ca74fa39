/*
 * Picks which runtime permissions apply on the running API level and checks whether they are
 * granted. After a denial, it shows a dialog that can send the user to the app's system settings
 * page. The check helpers keep no state and read results through ContextCompat. The dialog's Grant
 * button cancels the dialog before launching the settings intent.
 */
package org.belneren.mobile99dots.utils

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import org.belneren.mobile99dots.R

object ManagePermissions {

    // Permissions Helpers
    private fun sumPermissionResults(activity: Activity, permissions: List<String>): Int =
        permissions.map { permission ->
            ContextCompat.checkSelfPermission(activity, permission)
        }.sum()

    /**
     * GRANTED is 0 and DENIED is -1, so the sum is 0 only when every permission is granted. Three
     * granted and one denied sum to -1. An empty list sums to 0 and counts as granted.
     */
    fun hasAllPermissions(activity: Activity, permissions: List<String>): Boolean =
        sumPermissionResults(activity, permissions) == PackageManager.PERMISSION_GRANTED

    /**
     * API 33 (TIRAMISU) and later use READ_MEDIA_IMAGES for image access, and earlier versions use
     * READ_EXTERNAL_STORAGE.
     */
    fun getMediaReadPermission(): String =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            READ_MEDIA_IMAGES
        } else {
            READ_EXTERNAL_STORAGE
        }



    /**
     * Appends WRITE_EXTERNAL_STORAGE to the caller's list in place, only up to API 32.
     */
    fun addLegacyStoragePermission(permissions: MutableList<String>) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissions.add(WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Returns true on API 33+ without any check. Below that, it is true only when
     * WRITE_EXTERNAL_STORAGE is granted.
     */
    fun hasStoragePermission(context: Context): Boolean =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ||
                ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * POST_NOTIFICATIONS applies from API 33. Below that this returns null, and callers must skip
     * the request.
     */
    fun getNotificationPermission(): String? =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            POST_NOTIFICATIONS
        } else null



    // Permissions UI
    fun showPermissionDeniedDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        with(builder) {
            setTitle(context.getString(R.string.denied_permission_title))
            setMessage(context.getString(R.string.denied_permission_message))
            setPositiveButton("Grant") { dialog, _ -> openAppSettings(context, dialog) }
            setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> dismissDialog(dialog) }
            show()
        }
    }

    private fun openAppSettings(context: Context, dialog: DialogInterface) {
        // Navigate to app settings
        dialog.cancel()
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent, and the package URI
        // opens this app's details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    private fun dismissDialog(dialog: DialogInterface) {
        // Dismiss dialog
        dialog.dismiss()
    }
}
