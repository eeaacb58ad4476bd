/*
 * Base for profile-flow fragments that drives the host activity's app bar, options menu, bottom
 * navigation and status dialogs. onViewCreated must run first: it stores navController, turns on
 * the options menu and hides the bottom navigation. setupAppBar records showExitIcon, which
 * getMenuResource reads when the menu is built. Picking the exit item calls exitProfile, which
 * leaves the flow and restores the app bar and bottom navigation. Several methods hard-cast the
 * activity to FTDSAppBarHost, while the bottom-navigation host is optional.
 */
package com.brarario.feature.common.fragments

import alert.FTDSAlertView
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import appbar.FTDSAppBarHost
import bottomnavigation.FTDSBottomNavigationHost
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.common.extensions.setTextWithLink
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.profile.R
import com.brarario.feature.profile.util.addBackAction
import app.torrevio.TorreVio

open class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Saved by setupAppBar next to the back listeners it installs.
     */
    private var additionalOnBackPressAction: (() -> Unit)? = null
    /**
     * Assigned in onViewCreated, so any use before that, such as exitProfile, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private var showExitIcon: Boolean = false
    private fun getMenuResource(): Int {
        return if (showExitIcon) R.menu.menu_exit else R.menu.menu_blank
    }

    /**
     * A PreconditionActivity host is finished outright. Otherwise the back stack is popped up to
     * and including profile_navigation. In both cases the app bar and bottom navigation are reset
     * afterwards.
     */
    fun exitProfile() {
        val context = requireActivity()
        if (context is PreconditionActivity<*>) {
            context.finish()
        } else {
            navController.popBackStack(R.id.profile_navigation, true)
        }
        resetAppBarAndBottomNav()
    }

    fun hideSoftKeyboard(view: View) {
        // The keyboard is hidden only when the view actually takes focus.
        val hasFocus = view.requestFocus()
        if (hasFocus) {
            val imm: InputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from an earlier inflation from piling up.
        menu.clear()
        inflater.inflate(getMenuResource(), menu)
        // Safe calls skip tinting when the inflated menu has no exit_flow item or that item has no
        // icon.
        menu.findItem(R.id.exit_flow)?.icon?.setTint(
            ContextCompat.getColor(requireContext(), R.color.ColorToolbarTintColor)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            exitProfile()
            // Returning true consumes the selection.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        navController = Navigation.findNavController(view)
        // Hidden here and shown again by resetAppBarAndBottomNav.
        setBottomNavVisibility(View.GONE)
    }

    fun resetAppBarAndBottomNav() {
        val activity = requireActivity() as FTDSAppBarHost
        activity.setDefaultAppBarOptions()
        setBottomNavVisibility(View.VISIBLE)
    }

    fun setAppBarTitle(title: String) {
        (requireActivity() as FTDSAppBarHost).appBar.title = title
    }

    /**
     * Does nothing when the activity is not an FTDSBottomNavigationHost.
     */
    open fun setBottomNavVisibility(visibility: Int) {
        (requireActivity() as? FTDSBottomNavigationHost)?.bottomNavigationView?.visibility = visibility
    }

    fun setupAppBar(
        title: String,
        showBackIcon: Boolean,
        showExitIcon: Boolean,
        additionalOnBackPressAction: (() -> Unit)? = null
    ) {
        val appBar = (requireActivity() as FTDSAppBarHost).appBar
        appBar.title = title
        appBar.centerIcon = null
        // Expands the app bar without animation.
        appBar.setExpanded(true, false)

        if (showBackIcon) {
            appBar.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)

            appBar.toolbar?.navigationIcon?.setTint(
                resources.getColor(
                    R.color.ColorToolbarTintColor,
                    null
                )
            )
            // Runs the extra action, then navigates up, but only while the fragment still has a
            // view.
            appBar.toolbar?.setNavigationOnClickListener {
                view?.let { view: View ->
                    additionalOnBackPressAction?.invoke()
                    Navigation.findNavController(view).navigateUp()
                }
            }
        } else {
            // Removes any back arrow an earlier screen left behind.
            appBar.toolbar?.navigationIcon = null
        }

        // Takes effect only the next time the options menu is built.
        this.showExitIcon = showExitIcon
        this.additionalOnBackPressAction = additionalOnBackPressAction

        view?.addBackAction { additionalOnBackPressAction?.invoke() }
    }

    fun setupIntermittentOutageAlert(alert: FTDSAlertView, flag: FeatureStatusFlag) {
        alert.visibility = View.VISIBLE
        alert.showCloseButton = false
        alert.type = FTDSAlertView.Type.WARNING
        alert.leftIcon = ContextCompat.getDrawable(requireContext(), R.drawable.exclamation_triangle)
        alert.title = flag.titleText(requireContext(), FeatureStatus.INTERMITTENT_OUTAGE)
        alert.message = flag.messageText(requireContext(), FeatureStatus.INTERMITTENT_OUTAGE)
    }

    fun showStatusDialog(flag: FeatureStatusFlag, status: FeatureStatus) {
        // A missing title or message becomes empty, and if either is blank no dialog is shown.
        val title = flag.titleText(requireContext(), status) ?: ""
        val message = flag.messageText(requireContext(), status) ?: ""
        if (title.isNotBlank() && message.isNotBlank()) {
            val builder = TorreVio.Builder(requireContext()).apply {
                this.title = title
                addButton(R.string.got_it) { _, _ -> }
                cancelable = false

                // For OLB_REDIRECT, the first "examplebank.example" in the message becomes a link
                // that opens the website with ACTION_VIEW. Other statuses show plain text.
                if (status == FeatureStatus.OLB_REDIRECT) {
                    messageCallback = {
                        it.setTextWithLink(message, "examplebank.example") {
                            val url = "https://www.examplebank.example"
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        }
                    }
                } else {
                    this.message = message
                }
            }
            // The flag's key serves as the dialog's fragment tag.
            builder.build().show(parentFragmentManager, flag.key)
        }
    }

    companion object {
        // Created lazily on first use and shared afterwards
        fun getEncryptedSharedPref(appContext: Context): SharedPreferences? {
            if (encryptedSharedPref == null) {
                // Later calls return this instance and ignore the appContext they pass.
                encryptedSharedPref = EncryptedSharedPreferences.create(
                    "secret_shared_prefs_bio",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    appContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
            return encryptedSharedPref
        }

        /**
         * Lives in the companion object, so all fragments in the process share it.
         */
        private var encryptedSharedPref: SharedPreferences? = null
    }
}
