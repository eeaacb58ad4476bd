/*
 * Provides a shared base for the screens of a nested navigation flow. Each subclass passes its
 * layout to the Fragment constructor and implements setObserveForAppBarInfo, then uses the helpers
 * for app bar setup, navigation, list items, alerts, bottom sheets and keyboard handling.
 * Navigation goes through the parent fragment's NavController, while a navigation view model
 * scoped to the grandparent records an exit destination when a new flow starts and consumes it
 * when the exit button pops back. Two flags carry state from navigation calls into
 * onCreateAnimation so the next transition can override the default animations. The hosting
 * activity must implement FTDSAppBarHost, otherwise the casts here throw.
 */
package com.brarario.feature.movemoney.fragments

import alert.FTDSAlertView
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import bottomnavigation.FTDSBottomNavigationHost
import app.torrevio.TorreVio
import com.brarario.feature.profile.util.addBackAction
import navbar.hideFTDSNavBar
import navbar.showFTDSNavBar
import com.dalvenia.mobilebanking.ftbcore.extensions.speakablePhoneNumber
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.utils.featureflags.MMBroadcastBanner
import com.brarario.feature.movemoney.utils.featureflags.getFTDSLeftIcon
import com.brarario.feature.movemoney.utils.featureflags.getFTDSType
import com.brarario.feature.movemoney.viewmodel.MMNavigationViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import com.dalvenia.mobilebanking.ftbcore.extensions.isOnBackStack
import listitem.FTDSListItemViewHolder
import models.listitem.FTDSListItem
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

/**
 * The layout id goes straight to Fragment, so the view is inflated from it without overriding
 * onCreateView.
 */
abstract class MoveMoneyBaseFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {
    /**
     * Lazy so the parent fragment is looked up only on first use, after attachment; the
     * NavController belongs to the parent, not to this fragment.
     */
    private val navHost: NavController by lazy { requireParentFragment().findNavController() }
    /**
     * Scoped to the grandparent, so every screen in the flow shares one instance and its recorded
     * exit destinations persist while moving between screens.
     */
    private val navigationViewModel by viewModels<MMNavigationViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Set when exiting the flow so onCreateAnimation replaces the default transition with the
     * slide-down animation.
     */
    private var forceSlideDownAnimationOnExit: Boolean = false
    /**
     * Set when a new flow is pushed; the next onCreateAnimation call on this fragment consumes it
     * and uses a fixed animation instead of the default.
     */
    private var forceStationaryAnimationOnReturnFromNewFlow: Boolean = false
    /**
     * Copied from the app bar info in setupAppBar; when true and no exit destination is recorded,
     * the exit button closes the whole navigation instead of returning to the dashboard.
     */
    var isDeeplinked: Boolean = false
    /**
     * Stored by setupAppBar and run again by the exit menu item before it exits.
     */
    var additionalOnBackPressAction: (() -> Unit)? = null


    /**
     * Called from onViewCreated, once the view exists, so subclasses can start observing and call
     * setupAppBar there.
     */
    abstract fun setObserveForAppBarInfo()

    /**
     * The close button is hidden so the banner stays on screen, and the title and message double
     * as their own content descriptions.
     */
    fun showBroadcastBanner(banner: MMBroadcastBanner, bannerBinding: FTDSAlertView) {
        bannerBinding.apply {
            showCloseButton = false
            type = banner.getFTDSType()
            leftIcon = AppCompatResources.getDrawable(requireContext(), banner.getFTDSLeftIcon())
            title = banner.title
            titleContentDescription = banner.title
            message = banner.message
            messageContentDescription = banner.message
            visibility = View.VISIBLE
        }
    }

    /**
     * initializes the [Toolbar] with the properties defined in the passed in [appBarInfo].
     * if [additionalOnBackPressAction] is set, then that lambda will be executed when the
     * toolbar's navigation button is pressed or if the physical back button is pressed.
     *
     * @see MMAppBarInfo
     */
    fun setupAppBar(
        appBarInfo: MMAppBarInfo,
        additionalOnBackPressAction: (() -> Unit)? = null
    ) {
        (requireActivity() as FTDSAppBarHost).appBar.apply {
            // Resets every app bar field first, so a subtitle or center icon left by a previous
            // screen does not carry over.
            type = FTDSCollapsingAppBar.Type.STANDARD
            title = appBarInfo.title.toString(context)
            subtitle = null
            centerIcon = null
            centerIconContentDescription = null
            toolbar?.setNavigationContentDescription(getString(R.string.cd_back_button))
        }
        // Without a back button the navigation icon is cleared; otherwise an icon and a click
        // listener are installed.
        if (!appBarInfo.hasBackButton) {
            (requireActivity() as FTDSAppBarHost).appBar.apply {
                toolbar?.navigationIcon = null
            }
        } else {
            (requireActivity() as FTDSAppBarHost).appBar.apply {
                toolbar?.setNavigationIcon(2131230912)
            }
            (requireActivity() as FTDSAppBarHost).appBar.apply {
                // The extra action always runs first; the activity back press, and so a pop,
                // follows only when backPopsBackStack is set, which lets a screen handle back
                // without leaving.
                toolbar?.setNavigationOnClickListener {
                    additionalOnBackPressAction?.invoke()
                    if (appBarInfo.backPopsBackStack) {
                        requireActivity().onBackPressed()
                    }
                }
            }
        }
        // Enabling the options menu makes onCreateOptionsMenu inflate the exit item; a false
        // hasExitButton leaves any earlier setting unchanged.
        if (appBarInfo.hasExitButton) {
            setHasOptionsMenu(true)
        }
        isDeeplinked = appBarInfo.isDeepLinked
        // Qualified with this@ because the parameter shadows the property of the same name.
        this@MoveMoneyBaseFragment.additionalOnBackPressAction = additionalOnBackPressAction
        // Registers the same action for the physical back button; if the view is not yet created,
        // only the toolbar gets it.
        view?.addBackAction(additionalOnBackPressAction)
    }

    fun navigateToDestination(destinationID: Int) {
        // Wraps a bare id in a NavigationDestination, leaving its other settings at their
        // defaults.
        navigateToDestination(NavigationDestination(destinationID))
    }

    fun navigateToDestination(
        destination: NavigationDestination
    ) {
        // Hides the keyboard before leaving so it does not stay up over the next screen.
        dismissKeyboard()
        val popUpTo = destination.popUpTo
        // anim resource ids: enter, exit, pop enter, pop exit
        val (animEnter, animExit, animPopEnter, animPopExit) = if (destination.newFlow) {
            // A new flow records its destination id so a later exit can pop back to and including
            // it, and it uses a different set of four animations from in-flow navigation.
            navigationViewModel.addExitButtonBackStackItem(destination.id)
            forceStationaryAnimationOnReturnFromNewFlow = true
            listOf(2130772037, 2130772038, 2130772038, 2130772032)
        } else {
            listOf(2130772034, 2130772035, 2130772033, 2130772036)
        }
        // A null popUpTo passes -1 with inclusive false, which pops nothing; a non-null id, say
        // R.id.x, becomes setPopUpTo(x, true) and removes x and everything above it before
        // navigating.
        this@MoveMoneyBaseFragment.navHost.navigate(
            destination.id,
            getBundleForPairs(destination.bundleOptions),
            NavOptions.Builder()
                .setPopUpTo(popUpTo ?: -1, popUpTo != null)
                .setEnterAnim(animEnter)
                .setExitAnim(animExit)
                .setPopEnterAnim(animPopEnter)
                .setPopExitAnim(animPopExit)
                .build()
        )
    }

    /**
     * Returns null when no pairs are given, so navigate receives no arguments. Otherwise each
     * value is stored by its runtime type: Int, Boolean and String directly, anything else as a
     * Parcelable. A repeated key overwrites the earlier value.
     */
    private fun getBundleForPairs(bundlePairs: List<Pair<String, Any?>>?) =
        bundlePairs?.let {
            Bundle(0).apply {
                for (pair in it) {
                    when (pair.second) {
                        is Int -> putInt(pair.first, pair.second as Int)
                        is Boolean -> putBoolean(pair.first, pair.second as Boolean)
                        is String -> putString(pair.first, pair.second as String)
                        else -> putParcelable(pair.first, pair.second as Parcelable)
                    }
                }
            }
        }

    /**
     * Pops only the top destination of the parent's back stack.
     */
    fun popSelf() {
        dismissKeyboard()
        navHost.popBackStack()
    }

    /**
     * Does nothing unless the id is on the back stack, so callers need not check first; inclusive
     * also removes the destination itself.
     */
    fun popToDestination(@IdRes destinationID: Int, inclusive: Boolean = false) {
        if (navHost.isOnBackStack(destinationID)) {
            dismissKeyboard()
            navHost.popBackStack(destinationID, inclusive)
        }
    }

    /**
     * Returns null and hides the view when item is null. Otherwise it binds the item into a list
     * item holder and installs an accessibility delegate with a labelled click action.
     */
    fun buildListItem(
        view: View,
        item: FTDSListItemDetails?,
        accessibilityTitle: StringResource = StringResource(R.string.cd_change),
        onClickListener: View.OnClickListener? = null
    ): FTDSListItemViewHolder? {
        // The early return skips the accessibility delegate, so hidden rows never get one.
        val viewHolder = if (item == null) {
            view.visibility = View.GONE
            return null
        } else {
            FTDSListItemViewHolder(view, null).apply {
                // Navigational items get the navigation style and become clickable, others are
                // made non-clickable; this later decides whether the accessibility click action is
                // added.
                if (item.navigational) {
                    applyType(FTDSListItemViewHolder.Type.NAVIGATION)
                    view.isClickable = true
                } else {
                    applyType(FTDSListItemViewHolder.Type.DEFAULT)
                    view.isClickable = false
                }

                // An empty message binds the title alone; otherwise the message is bound as well
                // and gets its own content description.
                if (item.message.isEmpty()) {
                    bindItem(
                        FTDSListItem(
                            null,
                            2131101468,
                            item.title.toString(context),
                            null,
                            null,
                            null,
                            null,
                            null,
                            item.iconID
                        ),
                        true
                    )
                } else {
                    bindItem(
                        FTDSListItem(
                            null,
                            2131101468,
                            item.title.toString(context),
                            null,
                            item.message.toString(context),
                            null,
                            null,
                            null,
                            item.iconID
                        ),
                        true
                    )
                    // The spoken text is built from the message by speakablePhoneNumber, with the
                    // account-ending-in string as its prefix.
                    binding.subtitleText.contentDescription =
                        item.message.toString(context).speakablePhoneNumber(getString(R.string.cd_account_ending_in))
                }
                // The listener goes on the inner content layout, not on the view that was passed
                // in.
                if (onClickListener != null) {
                    binding.contentLayout.setOnClickListener(onClickListener)
                }
            }
        }
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Only clickable nodes get the click action, labelled with accessibilityTitle,
                    // which defaults to the cd_change string.
                    if (info.isClickable) {
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                accessibilityTitle.toString(context)
                            )
                        )
                    }
                }
            }
        )
        return viewHolder
    }

    /**
     * Does nothing if the fragment has no context. The positive button always dismisses the dialog
     * first. For ERROR_EXIT_FLOW it then exits the flow, for ERROR_POP_SELF it pops this screen,
     * and only after that does it run proceedButtonAction. A null tag falls back to a fixed
     * default tag.
     */
    fun showAlertDialog(
        alertViewData: PopUpAlertViewData,
        proceedButtonAction: (() -> Unit)? = null,
        negativeButtonAction: (() -> Unit)? = null
    ) {
        context?.let { context ->
            TorreVio.Builder(context).apply {
                title = alertViewData.title.toString(context)
                setMessage(alertViewData.message.toString(context))
                isCancelable = alertViewData.dismissible

                addButtonText(alertViewData.positiveButtonText.toString(context)) { _, dialog ->
                    dialog.dismiss()
                    if (alertViewData.type == PopUpAlertType.ERROR_EXIT_FLOW) {
                        popToExitDestinationWithSlideDownAnimation()
                    } else if (alertViewData.type == PopUpAlertType.ERROR_POP_SELF) {
                        popSelf()
                    }
                    proceedButtonAction?.invoke()
                }

                // Applies the hyperlink, when one is set, to the message view handed to the
                // callback.
                messageCallback = {
                    alertViewData.hyperlinkProperties?.let { hyperlinkProperties ->
                        HyperlinkHandler().apply {
                            setupMessageTextLink(requireContext(), listOf(hyperlinkProperties), it)
                        }
                    }
                }

                // The second button is added only when negative text is given.
                alertViewData.negativeButtonText?.let {
                    addButtonText(it.toString(context)) { _, dialog ->
                        dialog.dismiss()
                        negativeButtonAction?.invoke()
                    }
                }
            }.build().show(getChildFragmentManager(), alertViewData.tag ?: "pop up alert view")
        }
    }

    /**
     * Returns the builder without building it, so callers can set further options first.
     */
    fun getBottomSheetBuilder(
        context: Context,
        viewData: BottomDrawerViewDataWithContentView
    ) = FTDSBottomSheetOptions.Builder(context).apply {
        titleText = viewData.title.toString(context)
        contentViewResId = viewData.contentViewID
        headerRightIconDrawable = viewData.rightIconDrawableID
    }

    /**
     * Shown through the grandparent's parent fragment manager, so the sheet belongs to the
     * fragment hosting the nested navigation rather than to this screen.
     */
    fun showBottomSheetOnParentView(
        options: FTDSBottomSheetOptions,
        bottomSheetCallback: FTDSBottomSheetListener,
        dialogTag: String
    ) = FTDSBottomSheetDialogFragment.newInstance(options).apply {
        listener = bottomSheetCallback
    }.show(requireParentFragment().requireParentFragment().parentFragmentManager, dialogTag)

    /**
     * HIDE_NOT_ALWAYS leaves a keyboard that was shown explicitly; a null focus token hides
     * nothing.
     */
    fun dismissKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expands the app bar without animation so each screen starts with it fully open.
        setObserveForAppBarInfo()
        (requireActivity() as FTDSAppBarHost).appBar.setExpanded(true, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.mm_exit_button_menu_item, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles only the exit item, running the extra back action before exiting; returning
        // false leaves other items to other handlers.
        if (item.itemId == R.id.mmExitFlow) {
            additionalOnBackPressAction?.invoke()
            popToExitDestinationWithSlideDownAnimation()
            return true
        }
        return false
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The stationary flag is cleared on first use, but the slide-down flag stays set, so every
        // later transition of this fragment also slides down.
        return if (forceStationaryAnimationOnReturnFromNewFlow) {
            forceStationaryAnimationOnReturnFromNewFlow = false
            AnimationUtils.loadAnimation(requireContext(), 2130772038)
        } else if (forceSlideDownAnimationOnExit) {
            AnimationUtils.loadAnimation(requireContext(), 2130772032)
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    /**
     * pops the back stack to the last exit destination; without one it pops to the dashboard,
     * or closes the move money navigation when deep linked or feature linked
     */
    fun popToExitDestinationWithSlideDownAnimation() {
        dismissKeyboard()
        forceSlideDownAnimationOnExit = true

        // Both branches first pop to and including the last recorded exit destination and drop it
        // from the view model. They differ only when none is recorded: a deep or feature linked
        // entry closes the navigation through the grandparent's controller, otherwise the stack
        // pops back to the dashboard and keeps it.
        if (isDeeplinked || navigationViewModel.isFeatureLinked()) {
            navigationViewModel.exitButtonBackStackItem?.let { destinationID ->
                findNavController().popBackStack(
                    destinationID,
                    true
                )
                navigationViewModel.apply {
                    removeLastExit()
                }
            } ?: run {
                requireParentFragment().requireParentFragment().findNavController().navigate(
                    R.id.close_mm_navigation,
                    null,
                    null
                )
            }
        } else {
            navigationViewModel.exitButtonBackStackItem?.let { destinationID ->
                findNavController().popBackStack(
                    destinationID,
                    true
                )
                navigationViewModel.apply {
                    removeLastExit()
                }
            } ?: run {
                navHost.popBackStack(R.id.mmDashboardFragment, false)
            }
        }
    }

    /**
     * Hides the keyboard whenever the screen stops, before the superclass call.
     */
    override fun onStop() {
        dismissKeyboard()
        super.onStop()
    }

    /**
     * Requires the activity to implement FTDSBottomNavigationHost; the hide helper below has the
     * same requirement.
     */
    fun showBottomNavigation() {
        (requireActivity() as FTDSBottomNavigationHost).showFTDSNavBar()
    }

    fun hideBottomNavigation() {
        (requireActivity() as FTDSBottomNavigationHost).hideFTDSNavBar()
    }
}
