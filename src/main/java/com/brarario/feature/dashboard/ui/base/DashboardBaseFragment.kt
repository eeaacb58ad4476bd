/*
 * Base fragment for dashboard screens that sets up the host activity's app bar, options menu and
 * dialogs. onViewCreated turns on the options menu, caches the NavController and clears the app
 * bar. Subclasses then call setupAppBar, which stores the exit-icon flag that getMenuResource
 * reads when the menu is next created. The exit menu item and the back icon both navigate up
 * through the cached controller. showDialog turns a DialogEvent into up to three buttons whose
 * clicks go through dialogClickAction.
 */
package com.brarario.feature.dashboard.ui.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.util.DialogEvent
import com.brarario.feature.preconditionsui.R as PreconditionsR
import app.torrevio.TorreVio

abstract class DashboardBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Only getMenuResource reads this, so a change made by setupAppBar shows when
     * onCreateOptionsMenu next runs; nothing here asks for that to happen.
     */
    private var showExitIcon = false
    /**
     * Stays null until onViewCreated, so navigate-up calls made before then do nothing.
     */
    private var navController: NavController? = null

    companion object {
        const val NAVIGATION_CONFIGURATION_KEY = "NAVIGATION_CONFIGURATION_KEY"

        /**
         * Held in the companion, so the first call creates it and every fragment instance reuses
         * it after that, whatever context later calls pass.
         */
        private var encryptedSharedPref: SharedPreferences? = null
        @Suppress("DEPRECATION")
        fun getEncryptedSharedPref(appContext: Context): SharedPreferences? {
            if (encryptedSharedPref == null) {
                encryptedSharedPref = EncryptedSharedPreferences.create(
                    "secret_shared_prefs_bio",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    appContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            }
            return encryptedSharedPref
        }

        /**
         * A null pair only dismisses the dialog. Otherwise the listener runs with the clicked
         * button, and the Boolean decides whether the dialog then closes: with true it runs the
         * listener and dismisses, with false it runs the listener and leaves the dialog open.
         */
        private fun dialogClickAction(
            pair: Pair<View.OnClickListener, Boolean>?,
            button: Button,
            dialogAction: TorreVio,
        ){
            if (pair != null){
                pair.first.onClick(button)
                if (pair.second) {
                    dialogAction.dismiss()
                }
            }else{
                dialogAction.dismiss()
            }

        }
    }

    private fun addDialogClickListeners(
        dialog: TorreVio.Builder,
        buttonText: Int?,
        listener: Pair<View.OnClickListener, Boolean>?,
    ) {
        // A null text adds no button, so its listener is never used.
        buttonText?.let {
            dialog.addButton(buttonText) { button, dialogAction ->
                dialogClickAction(
                    pair = listener,
                    button = button,
                    dialogAction = dialogAction,
                )
            }
        }
    }

    private fun getMenuResource() =
        if (showExitIcon) R.menu.menu_flow else PreconditionsR.menu.menu_blank

    /**
     * The safe cast makes this do nothing when the activity is not an FTDSAppBarHost. It clears
     * only STANDARD and AMOUNT titles, and it always clears the subtitle.
     */
    private fun updateAppBar() {
        (activity as? FTDSAppBarHost)?.apply {
            setDefaultAppBarOptions()
            when (appBar.type) {
                FTDSCollapsingAppBar.Type.STANDARD -> appBar.title = ""
                FTDSCollapsingAppBar.Type.AMOUNT -> appBar.setAmountTitle("")
            }
            appBar.subtitle = ""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes items that the activity or other fragments added, so only this
        // fragment's menu resource is shown.
        menu.clear()
        inflater.inflate(getMenuResource(), menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            PreconditionsR.id.exit_flow -> {
                navController?.navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is needed for the options menu callbacks to reach this fragment. findNavController
        // throws if the view is not inside a navigation host.
        setHasOptionsMenu(true)
        navController = Navigation.findNavController(view)
        updateAppBar()
    }

    fun setupAppBar(
        title: String? = "",
        showBackIcon: Boolean,
        showExitIcon: Boolean,
        isExpanded: Boolean = true,
        isAppBarVisible: Boolean = true
    ) {
        // Unlike updateAppBar, this is a hard cast, so it throws when the activity is not an
        // FTDSAppBarHost. A null title becomes an empty one.
        val appBar = (requireActivity() as FTDSAppBarHost).appBar
        appBar.title = title ?: ""
        appBar.centerIcon = null
        appBar.setExpanded(isExpanded, false)
        // Only a false value does anything here: it sets the elevation to 0, and a later true call
        // leaves the elevation as it is.
        if (!isAppBarVisible) {
            appBar.toolbar?.elevation = 0f
        }

        if (showBackIcon) {
            appBar.toolbar?.setNavigationIcon(R.drawable.ic_back)
            appBar.toolbar?.navigationIcon?.setTint(resources.getColor(R.color.core_blue, null))
            appBar.toolbar?.setNavigationOnClickListener {
                // Only navigate while the fragment still has its view
                if (view != null) {
                    navController?.navigateUp()
                }
            }
        } else {
            appBar.toolbar?.navigationIcon = null
        }

        this.showExitIcon = showExitIcon
    }

    fun showDialog(
        dialogEvent: DialogEvent,
        tag: String,
    ) {
        TorreVio.Builder(requireContext()).apply {
            setTitle(dialogEvent.title)
            setMessage(dialogEvent.body)
            cancelable = dialogEvent.isDismissible
            // Buttons are added in the order positive, neutral, negative, and each one only when
            // its text is non-null.
            addDialogClickListeners(
                dialog = this,
                buttonText = dialogEvent.buttonTextPositive,
                listener = dialogEvent.onClickListenerPositive,
            )
            addDialogClickListeners(
                dialog = this,
                buttonText = dialogEvent.buttonTextNeutral,
                listener = dialogEvent.onClickListenerNeutral,
            )
            addDialogClickListeners(
                dialog = this,
                buttonText = dialogEvent.buttonTextNegative,
                listener = dialogEvent.onClickListenerNegative,
            )
            build().show(
                childFragmentManager,
                tag,
            )
        }
    }

    fun showFeatureDisabledDialog() {
        TorreVio.Builder(requireContext()).apply {
            cancelable = false
            title = requireContext().getString(R.string.checklist_feature_unavailable)
            message = requireContext().getString(R.string.checklist_maintenance_message)
            addButtonText(
                requireContext().getString(PreconditionsR.string.dialog_okay),
            ) { _, _ ->
                // No extra action on the okay button
            }
            build().show(childFragmentManager, tag)
        }
    }
}
