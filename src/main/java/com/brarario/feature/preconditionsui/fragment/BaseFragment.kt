package com.brarario.feature.preconditionsui.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.torrevio.TorreVio
import appbar.FTDSAppBarHost
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.preconditions.PreconditionActivity
import com.brarario.feature.preconditionsui.DR_ATTRIBUTE
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.model.DRAttributesResponse
import com.brarario.feature.preconditionsui.utils.BOTTOM_SHEET_PHONE_NUMBER_USAGE
import com.brarario.feature.preconditionsui.utils.NavigationType
import com.brarario.feature.preconditionsui.utils.TorreVioFragmentData
import com.brarario.feature.preconditionsui.utils.addPhoneNumberOnlineBankingDialog
import com.brarario.feature.preconditionsui.utils.exitConfirmationDialog
import models.sheet.FTDSBottomSheetOptions
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

/**
 * Base of the precondition screens: app bar with an optional back arrow and exit item, the
 * full-screen loading spinner, and the dialogs described by [TorreVioFragmentData].
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Assigned in onViewCreated.
     */
    lateinit var navController: NavController

    private var showExitIcon = false

    /**
     * The session of the application.
     */
    val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        navController = Navigation.findNavController(view)
    }

    /**
     * The back arrow is shown on every screen but the first of the graph.
     */
    fun showBackIcon(): Boolean = navController.previousBackStackEntry != null

    /**
     * [additionalOnBackPressAction] runs before the back arrow leaves the screen.
     */
    fun setupAppBar(
        title: String,
        showBackArrow: Boolean,
        closeAppBar: Boolean,
        additionalOnBackPressAction: (() -> Unit)? = null
    ) {
        val appBar = (requireActivity() as FTDSAppBarHost).appBar
        appBar.title = title
        appBar.setExpanded(true, false)
        if (showBackArrow) {
            appBar.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
            appBar.toolbar?.setNavigationOnClickListener {
                view?.let {
                    additionalOnBackPressAction?.invoke()
                    Navigation.findNavController(it).navigateUp()
                }
            }
        } else {
            appBar.toolbar?.navigationIcon = null
        }
        showExitIcon = closeAppBar
        @Suppress("DEPRECATION")
        requireActivity().invalidateOptionsMenu()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(if (showExitIcon) R.menu.menu_exit else R.menu.menu_blank, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            showExitConfirmationDialog(exitConfirmationDialog)
            true
        } else {
            @Suppress("DEPRECATION")
            super.onOptionsItemSelected(item)
        }
    }

    fun hideSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Shows the full-screen spinner while [isLoading] is true, and removes it otherwise.
     */
    fun handleLoadingEvent(isLoading: Boolean) {
        if (isLoading) {
            FTDSSpinner.FullScreen.show(
                requireContext(),
                FTDSSpinner.FullScreenOptions(
                    FTDSSpinner.Color.BRAND_PRIMARY,
                    getString(R.string.loading_generic),
                    ColorDrawable(ContextCompat.getColor(requireContext(), R.color.overlayCustomWhite))
                )
            )
        } else {
            FTDSSpinner.FullScreen.dismiss()
        }
    }

    /**
     * Shows [data]. Its first button runs [onFirstButton] (when given) and then the navigation
     * that [data] carries; its second button only closes the dialog.
     */
    fun showDialog(data: TorreVioFragmentData, onFirstButton: (() -> Unit)? = null) {
        if (!isAdded || childFragmentManager.findFragmentByTag(data.tag) != null) return
        TorreVio.Builder(requireContext()).apply {
            setTitle(data.header)
            setMessage(data.body)
            cancelable = data.isCancelable
            addButton(data.button1Title) { _, dialog ->
                dialog.dismiss()
                onFirstButton?.invoke()
                data.navigationInformation?.let { info ->
                    when (info.type) {
                        NavigationType.PUSH -> navController.navigate(info.navigationDestinationID)
                        NavigationType.EXCLUSIVE_POP -> navController.popBackStack(info.navigationDestinationID, false)
                    }
                }
            }
            data.button2Title?.let { addButton(it) { _, dialog -> dialog.dismiss() } }
        }.build().show(childFragmentManager, data.tag)
    }

    /**
     * Asks before leaving the flow. The first button leaves it: with [logoutOnExit] the user is
     * logged out, otherwise the precondition is left incomplete. The second button stays.
     */
    fun showExitConfirmationDialog(data: TorreVioFragmentData, logoutOnExit: Boolean = false) {
        showDialog(data) {
            if (logoutOnExit) {
                authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
            }
            cancelMFAFlow()
        }
    }

    /**
     * Closes the precondition activity; the precondition is then reported incomplete.
     */
    fun cancelMFAFlow() {
        (activity as? PreconditionActivity<*>)?.finish() ?: activity?.finish()
    }

    fun showAddPhoneNumberOnlineBankingDialog() {
        showDialog(addPhoneNumberOnlineBankingDialog)
    }

    /**
     * Explains how the phone number is used, in a bottom sheet whose buttons [listener] handles.
     */
    fun showPhoneNumberUsageBottomSheet(listener: FTDSBottomSheetListener) {
        val options = FTDSBottomSheetOptions.Builder(
            requireContext(),
            headerRightIconDrawable = R.drawable.ic_close,
            titleText = getString(R.string.phone_number_usage_title),
            contentViewResId = R.layout.bottom_sheet_phone_number_usage
        ).build()
        if (listener is Fragment && listener !== this) {
            FTDSBottomSheetDialogFragment.newInstance(options).show(listener.childFragmentManager, BOTTOM_SHEET_PHONE_NUMBER_USAGE)
        } else {
            FTDSBottomSheetDialogFragment.newInstance(options).show(childFragmentManager, BOTTOM_SHEET_PHONE_NUMBER_USAGE)
        }
    }

    /**
     * After a device-registration code check: the personal-information question comes next when
     * the customer has a tax id or a date of birth on file ([actionId] leads there); without
     * either, the remember-device screen follows directly.
     */
    fun handleDRAttributeResponse(
        attributes: DRAttributesResponse,
        view: View,
        riskToken: String?,
        actionId: Int
    ) {
        handleLoadingEvent(false)
        val hasTaxId = attributes.hasTaxId == true
        val hasDob = attributes.hasDOB == true
        val drAttribute = when {
            hasTaxId && hasDob -> "dob_ssn"
            hasDob -> "dob"
            hasTaxId -> "ssn"
            else -> null
        }
        val controller = Navigation.findNavController(view)
        if (drAttribute != null) {
            controller.navigate(actionId, bundleOf("riskToken" to riskToken, DR_ATTRIBUTE to drAttribute))
        } else {
            controller.navigate(R.id.preconditions_remember_me_device, bundleOf("riskToken" to riskToken))
        }
    }

    companion object {
        /**
         * Leaves the flow (the default action of a dialog's first button).
         */
        @JvmStatic
        fun leaveFlow(fragment: BaseFragment): Any {
            fragment.cancelMFAFlow()
            return Unit
        }
    }
}
