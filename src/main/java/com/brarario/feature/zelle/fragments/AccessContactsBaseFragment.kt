/*
 * Offers subclasses a dialog that sends the user to this app's page in the system settings.
 * showAppPermissionDialog builds a cancelable dialog whose confirm button calls openAppSettings
 * and then dismisses the dialog, while the cancel button's handler is empty.
 */
package com.brarario.feature.zelle.fragments

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.LayoutRes
import app.torrevio.TorreVio
import com.brarario.feature.zelle.R as ZelleResources

open class AccessContactsBaseFragment(@LayoutRes contentLayout: Int) :
    BaseFragment(contentLayout) {

    fun showAppPermissionDialog() {
        val dialogBuilder = TorreVio.Builder(requireContext())
        dialogBuilder.title = getString(ZelleResources.string.permissions_app_settings_title)
        dialogBuilder.message = getString(ZelleResources.string.permissions_app_settings_description)
        dialogBuilder.cancelable = true
        dialogBuilder.addButtonText(
            label = getString(ZelleResources.string.permissions_app_settings_button)
        ) { _, dialog ->
            openAppSettings()
            dialog.dismiss()
        }
        dialogBuilder.addDestructiveButtonText("Cancel") { _, _ -> }
        dialogBuilder.build().show(childFragmentManager, "DIALOG")
    }

    fun openAppSettings() {
        // The "package:<name>" URI built from the activity's package name selects this app's
        // details page, and FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        // requireActivity throws if the fragment is not attached.
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireActivity().packageName, null)
        ).also { myAppSettings ->
            myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(myAppSettings)
        }
    }
}
