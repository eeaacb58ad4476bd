/*
 * Shared base for the feature's screens. On view creation it sets the app bar title and navigation
 * icon, hides the bottom navigation, enables the options menu when a menu resource is set, and
 * opens the package-named shared preferences. It also offers helpers for bottom sheets, dialogs,
 * the keyboard and navigation. ZelleStateViewModel and ZrcViewModel are scoped to the
 * zelle_host_navigation graph, so screens in that graph share them; ZrcViewModel is built from
 * ZelleStateViewModel's state plus a ZelleGlobalStateViewModel found by scanning the activity's
 * store. The contacts-permission flow runs from the intro sheet through accessContacts to the
 * system prompt or an app-settings dialog, and ends on the select-recipients screen or its
 * no-permission variant.
 */
package com.brarario.feature.zelle.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import appbar.FTDSAppBarHost
import bottomnavigation.FTDSBottomNavigationHost
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.components.ContactCircle
import com.brarario.feature.zelle.enums.Loading
import com.brarario.feature.zelle.extensions.fullName
import com.brarario.feature.zelle.extensions.recipientDisplayName
import com.brarario.feature.zelle.interfaces.ZelleBaseFragment
import com.brarario.feature.zelle.model.AcceptRequestResponse
import com.brarario.feature.zelle.model.ActivityType
import com.brarario.feature.zelle.model.ZelleConstants
import com.brarario.feature.zelle.model.ZelleScamAwarenessViewType
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.network.ZelleReadyContactsRepository
import com.brarario.feature.zelle.usecases.GetZelleReadyContactsUseCase
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import com.brarario.feature.zelle.utils.normalizedToken
import com.brarario.feature.zelle.viewmodel.ConfirmationSheetViewModel
import com.brarario.feature.zelle.viewmodel.TransactionBaseViewModel
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel
import com.brarario.feature.zelle.viewmodel.ZelleStateViewModel
import com.brarario.feature.zelle.viewmodel.ZrcViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import compat.ColorResources
import app.torrevio.TorreVio
import edgeinsets.FragmentRefCallbacks
import thumbnail.ThumbnailBitmapLoader
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import models.sheet.FTDSBottomSheetOptions
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment

/**
 * Holds the same text that showZelleIntroBottomSheet uses as its tag, so findFragmentByTag with
 * this constant returns the intro sheet while it is attached.
 */
const val FEATURE_INTO_TAG = "ZELLE_INTRO_DIALOG"

/**
 * Abstract, so every screen subclasses it and passes its layout through the constructor.
 * Subclasses can override titleResource, menuResource, navigationIconResource, closeScreen,
 * onBackNav and navigateToTransactionDetails.
 */
abstract class BaseFragment : Fragment, ZelleBaseFragment {

    /**
     * Fragment inflates the layout id. shouldSetMenu gates onCreateOptionsMenu, and
     * useWindowHelper gates whether windowHelper is created in onViewCreated.
     */
    constructor(
        @LayoutRes contentLayoutId: Int,
        shouldSetMenu: Boolean = true,
        useWindowHelper: Boolean = false,
    ) : super(contentLayoutId) {
        this.shouldSetMenu = shouldSetMenu
        this.useWindowHelper = useWindowHelper
    }

    val shouldSetMenu: Boolean
    val useWindowHelper: Boolean

    private var bottomSheetTipDialog: FTDSBottomSheetDialogFragment? = null
    /**
     * Set only when useWindowHelper is true. Reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var windowHelper: FragmentRefCallbacks
    /**
     * Null until onViewCreated. Because the scam-alert helpers use safe calls, before that point
     * they write nothing and the last-shown date reads as null.
     */
    private var sharedPref: SharedPreferences? = null

    /**
     * Scoped to the navigation graph, so every fragment inside zelle_host_navigation gets the same
     * instance while that graph is on the back stack.
     */
    val zelleStateViewModel by navGraphViewModels<ZelleStateViewModel>(R.id.zelle_host_navigation)
    /**
     * Built on first access, which must come after the fragment is attached to a NavController.
     * findNavController runs here, and requireContext runs inside create.
     */
    val zrcViewModel by lazy {
        val navGraphViewModelStoreOwner =
            findNavController().getViewModelStoreOwner(R.id.zelle_host_navigation)
        val factory =
            object : ViewModelProvider.Factory {
                // ViewModelProvider calls this only when the graph's store has no ZrcViewModel
                // yet, so the first fragment to ask supplies the dependencies and later fragments
                // reuse that instance. The unchecked cast relies on get below asking for exactly
                // ZrcViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val getZelleReadyContactsUseCase =
                        GetZelleReadyContactsUseCase(ZelleReadyContactsRepository())
                    val sharedPreferences =
                        requireContext().getSharedPreferences(
                            requireContext().packageName,
                            Context.MODE_PRIVATE,
                        )
                    val zelleStateData = zelleStateViewModel.zelleStateData
                    val zelleReadyState = zelleStateViewModel.zrcState
                    // Null when the activity holds no ZelleGlobalStateViewModel; it is passed to
                    // ZrcViewModel as is.
                    val globalState = globalStateViewModel?.zelleGlobalState
                    @Suppress("UNCHECKED_CAST")
                    return ZrcViewModel(
                        getZelleReadyContactsUseCase = getZelleReadyContactsUseCase,
                        sharedPref = sharedPreferences,
                        zelleState = zelleStateData,
                        globalState = globalState,
                        zrcState = zelleReadyState,
                        zellefeatureFlagUtils = ZelleFeatureFlagUtils(),
                    ) as T
                }
            }

        ViewModelProvider(
                owner = navGraphViewModelStoreOwner,
                factory = factory,
            ).get(ZrcViewModel::class.java)
    }

    /**
     * Walks every key in the activity's ViewModelStore and returns the first
     * ZelleGlobalStateViewModel found, or null. This finds the instance without knowing its key,
     * and it only reads the store, so it never creates one.
     */
    val globalStateViewModel: ZelleGlobalStateViewModel? by lazy {
        requireActivity()
            .viewModelStore
            .keys()
            .firstOrNull { key ->
                requireActivity().viewModelStore.get(key) is ZelleGlobalStateViewModel
            }
            ?.let { (requireActivity().viewModelStore.get(it) as ZelleGlobalStateViewModel?) }
    }

    open var titleResource: Int? = R.string.title_zelle

    open var menuResource: Int? = R.menu.mmz_close_menu

    /**
     * onViewCreated hands this to setNavigationIcon. A subclass that sets it to null gets a null
     * drawable, which clears the toolbar's navigation icon.
     */
    @DrawableRes open var navigationIconResource: Int? = 2131231009

    /**
     * Sets only the confirmation text of an already inflated sheet view; the overload below
     * resolves a string resource first.
     */
    fun configureLoadingSheet(
        contentView: View,
        text: String,
    ) {
        contentView.findViewById<TextView>(R.id.confirmationTextView).text = text
    }

    fun configureLoadingSheet(
        contentView: View,
        @StringRes resourceId: Int,
    ) {
        val message = getString(resourceId)
        contentView.findViewById<TextView>(R.id.confirmationTextView).text = message
    }

    /**
     * With READ_CONTACTS granted, it goes straight to recipient selection. Otherwise, if a
     * rationale should be shown, the user has denied before and the settings dialog appears. If
     * not, the system prompt is launched and permissionRequestLauncher handles the answer.
     */
    private fun accessContacts() {
        val activity = requireActivity()

        when (ColorResources.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)) {
            PackageManager.PERMISSION_GRANTED -> showPermissionRequiredContent()
            else ->
                when (hasPreviouslyDeniedPermission()) {
                    true -> showAppPermissionDialog()
                    else -> launchRequestPermission()
                }
        }
    }

    /**
     * Options for a sheet with a header icon and a given content layout; showZelleIntroBottomSheet
     * is its caller in this class.
     */
    private fun buildBottomSheet(
        titleText: String,
        contentViewId: Int,
    ): FTDSBottomSheetOptions =
        FTDSBottomSheetOptions.Builder(
                requireContext(),
                headerRightIconDrawable = 2131231050,
                titleText = titleText,
                contentViewResId = contentViewId
            ).build()

    /**
     * Used by showConfirmationSheet and showPaymentUpdatedSheet, which differ only in the tag they
     * show the sheet under.
     */
    private fun buildBottomSheetConfirmation(titleText: String): FTDSBottomSheetOptions =
        FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = titleText,
                contentViewResId = R.layout.confirmation_sheet_content_view
            ).build()

    /**
     * Unlike the other builders, takes a string resource and resolves it here.
     */
    private fun buildBottomSheetLoading(
        @StringRes titleText: Int
    ): FTDSBottomSheetOptions =
        FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = resources.getString(titleText),
                contentViewResId = R.layout.loading_sheet_content_view
            ).build()

    /**
     * A null id yields null without any resource lookup; otherwise the drawable is loaded with no
     * theme.
     */
    private fun getDrawableResource(@DrawableRes drawable: Int?): Drawable? =
        drawable?.let { resources.getDrawable(it, null) }

    private fun getStringResource(@StringRes resId: Int?): String? =
        resId?.let { getString(it) }

    /**
     * True when the user has denied READ_CONTACTS before without choosing not to be asked again;
     * accessContacts uses this to pick the settings dialog over the system prompt.
     */
    private fun hasPreviouslyDeniedPermission(): Boolean =
        shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)

    /**
     * The cast requires the host activity to implement FTDSBottomNavigationHost; any other
     * activity makes it throw ClassCastException.
     */
    private fun hideBottomNavigation() {
        val activity = requireActivity() as FTDSBottomNavigationHost
        activity.bottomNavigation.visibility = View.GONE
    }

    /**
     * Looks up the sheet by the same tag showLoadingSheet uses; if none is attached, nothing
     * happens.
     */
    fun hideLoadingSheet() {
        val tag = getString(R.string.loading_sheet_tag)
        val sheet = childFragmentManager.findFragmentByTag(tag)
        (sheet as? FTDSBottomSheetDialogFragment)?.dismiss()
    }

    private fun launchRequestPermission() {
        permissionRequestLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Opens this app's details page in system settings, addressed by a package URI.
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private fun openAppSettings() {
        val intent =
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(
                    "package",
                    requireActivity().packageName,
                    null,
                ),
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The main button opens settings and then dismisses the dialog; Cancel has an empty handler.
     */
    private fun showAppPermissionDialog() {
        val torreVioBuilder = TorreVio.Builder(requireContext())
        torreVioBuilder.title = getString(R.string.permissions_app_settings_title)
        torreVioBuilder.message = getString(R.string.permissions_app_settings_description)
        torreVioBuilder.cancelable = true

        torreVioBuilder.addButtonText(
            getString(R.string.permissions_app_settings_button),
        ) { _, dialog ->
            openAppSettings()
            dialog.dismiss()
        }

        torreVioBuilder.addDestructiveButtonText("Cancel") { _, _ -> }

        torreVioBuilder.build().show(childFragmentManager, "DIALOG")
    }

    /**
     * Sets contactZrcLoading to NEW before moving to the no-permission screen; the granted path in
     * showPermissionRequiredContent does the same before going to recipient selection.
     */
    private fun showPermissionDenied() {
        zelleStateViewModel.zrcState.contactZrcLoading = Loading.NEW
        navigateToDestination(R.id.mmzSelectRecipientsNoPermissionFragment)
    }

    private fun showPermissionRequiredContent() {
        zelleStateViewModel.zrcState.contactZrcLoading = Loading.NEW
        navigateToDestination(R.id.mmzSelectRecipientsFragment)
    }

    /**
     * Registered in a property initialiser, so it runs during construction, before the fragment
     * reaches CREATED, as the Activity Result API requires.
     */
    private val permissionRequestLauncher =
        registerForActivityResult(RequestPermission()) { isGranted ->
            when (isGranted) {
                true -> showPermissionRequiredContent()
                else -> showPermissionDenied()
            }
        }

    /**
     * Does nothing when the response or its payment is null. Details from
     * viewModel.acceptTransaction take priority, and each falls back to the payment. For example,
     * with no runtime contact the initials come from the payment's display name and token, and the
     * name shown is payment.recipientDisplayName.
     */
    fun acceptConfirmationViewLoaded(
        acceptRequestResponse: AcceptRequestResponse?,
        viewModel: TransactionBaseViewModel,
        contentView: View,
        dialog: FTDSBottomSheetDialogFragment,
    ) {
        acceptRequestResponse?.payment?.let { payment ->
            val runtimeContact = viewModel.acceptTransaction
            val contactInitials =
                runtimeContact?.initials
                    ?: Formatters.getInitials(payment.recipientDisplayName, payment.token)
            val contactThumbnail = runtimeContact?.thumbnail

            val contactCircleView = contentView.findViewById<ContactCircle>(R.id.contactCircle)
            contactCircleView.initials = contactInitials
            contactCircleView.imageResource = contactThumbnail?.let { ThumbnailBitmapLoader.loadBitmap(requireContext(), it) }
            // Zelle-ready status is looked up by the normalized payment token, even when a runtime
            // contact exists.
            contactCircleView.isZelleReady = zelleStateViewModel.zrcState.isZelleReady(
                    payment.token?.normalizedToken,
                )

            contentView.findViewById<TextView>(R.id.amount).text = payment.formattedAmount
            contentView.findViewById<TextView>(R.id.action).text = getString(R.string.sent_to)
            contentView.findViewById<TextView>(R.id.recipientNameTextView).text =
                runtimeContact?.fullName ?: payment.recipientDisplayName

            // setEnrolledAs may return null, and the text is then empty.
            contentView.findViewById<TextView>(R.id.enrolledAs).text =
                viewModel
                    .setEnrolledAs(
                        payment.recipientDisplayName,
                        runtimeContact?.fullName,
                    )
                    ?.resolve(requireContext())
                    .orEmpty()

            contentView.findViewById<TextView>(R.id.token).text =
                Formatters.formatToken(payment.recipientToken.orEmpty())

            // getConfirmationText gets the runtime contact when there is one, otherwise the
            // payment. The pair it returns is wrapped in a StringResource and resolved against the
            // context.
            contentView.findViewById<TextView>(R.id.messageTextView).text =
                viewModel
                    .getConfirmationText(
                        runtimeContact ?: payment,
                    )
                    .let { StringResource(it.first, it.second) }
                    .resolve(requireContext())
            contentView.findViewById<TextView>(R.id.confirmationTextView).text =
                getString(R.string.transaction_details_to_transaction_id)
            contentView.findViewById<TextView>(R.id.confirmationId).text =
                payment.transactionId

            val closeButton = contentView.findViewById<Button>(R.id.confirmationButton)
            closeButton.setOnClickListener {
                dialog.dismiss()
            }
            expandConfirmationDialog(dialog)
        }
    }

    open fun closeScreen() {
        // Pops back to mmzZelleFragment and keeps it, since inclusive is false. If it is not on
        // the back stack, popBackStack returns false and nothing is popped.
        Navigation.findNavController(requireView()).popBackStack(R.id.mmzZelleFragment, false)
    }

    /**
     * Takes effect only once the dialog's view is attached. The bottom sheet behavior sits on the
     * CoordinatorLayout params of that view's parent, so with no view or no parent the state stays
     * unchanged.
     */
    fun expandConfirmationDialog(dialog: FTDSBottomSheetDialogFragment) {
        dialog.view?.let { view ->
            val parent = view.parent

            if (parent != null) {
                val params = (parent as View).layoutParams as CoordinatorLayout.LayoutParams
                (params.behavior as? BottomSheetBehavior<*>)?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Shows a dialog telling the user that the feature is not enabled.
     *
     * @param onDismiss - Invoked when the dialog is closed via the OK button.
     */
    fun featureDisabled(onDismiss: (() -> Unit)? = null) {
        val builder = TorreVio.Builder(requireContext())
        builder.title = "Feature Not Enabled"
        builder.message = "Please try again at a later time"

        builder.addButton(R.string.alert_ok_button) { _, _ ->
            onDismiss?.invoke()
        }
        builder.build().show(childFragmentManager, "feature-not-enabled")
    }

    open fun onBackNav() {
        findNavController().navigateUp()
    }

    fun removeKeyboard(editText: TextInputEditText) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
        editText.clearFocus()
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * With shouldSetMenu false, nothing is inflated. Otherwise the existing items are cleared
     * first, so the menu holds only menuResource's items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (shouldSetMenu) {
            super.onCreateOptionsMenu(menu, inflater)
            menu.clear()
            menuResource?.let { inflater.inflate(it, menu) }
        }
    }

    /**
     * The close item is handled through closeScreen and reported as consumed; any other item is
     * passed on to Fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.mmz_close_menu -> {
                closeScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Dismisses the full-screen spinner each time the screen pauses, before the superclass runs
     * its own pause.
     */
    override fun onPause() {
        FTDSSpinner.FullScreen.dismiss()
        super.onPause()
    }

    /**
     * The app bar and bottom-navigation casts run here, once the activity is available.
     * setHasOptionsMenu is called only when menuResource is non-null, so a subclass that sets it
     * to null gets no options-menu callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAppBarTitle(titleResource)
        setNavigationIcon(navigationIconResource)
        hideBottomNavigation()
        menuResource?.let { setHasOptionsMenu(true) }

        if (useWindowHelper) {
            windowHelper = FragmentRefCallbacks(requireActivity(), this)
        }

        // Opens the same file in the same mode as zrcViewModel's factory and
        // setFeatureIntroScreenAccessed, so all three see one preference store.
        sharedPref =
            requireContext().getSharedPreferences(
                requireContext().packageName,
                Context.MODE_PRIVATE,
            )
    }

    fun showConfirmationSheet(@StringRes text: Int) {
        val bottomSheetOptions = buildBottomSheetConfirmation(getString(text))
        FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions)
            .show(childFragmentManager, getString(R.string.send_request_confirmation_tag))
    }

    fun showRestrictedTokenDialog() {
        val torreVioBuilder = TorreVio.Builder(requireContext())
        torreVioBuilder.title = getString(R.string.user_restricted_token_headline)
        torreVioBuilder.message = getString(R.string.user_restricted_token_message)
        torreVioBuilder.addButton(R.string.alert_ok_button) { _, _ -> }
        torreVioBuilder.build().show(childFragmentManager, "restricted-token-dialog")
    }

    fun showMatchRecipientRestricted() {
        val torreVioBuilder = TorreVio.Builder(requireContext())
        torreVioBuilder.title = getString(R.string.recipient_restricted_headline)
        torreVioBuilder.message = getString(R.string.recipient_restricted_message)
        torreVioBuilder.addButton(R.string.cancel_button) { _, _ -> }
        torreVioBuilder.build().show(childFragmentManager, "restricted-recipient-dialog")
    }

    /**
     * Prevents stacking loading sheets. If a sheet under the loading tag is already resumed,
     * nothing happens. If one exists but is not resumed, it is shown again only when not visible,
     * and text is ignored, so its title stays as first built. With no sheet, a new one is built
     * from text.
     */
    fun showLoadingSheet(@StringRes text: Int) {
        val tag = getString(R.string.loading_sheet_tag)
        val loadingSheetFragment =
            childFragmentManager.findFragmentByTag(tag) as? FTDSBottomSheetDialogFragment
        if (loadingSheetFragment?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            if (loadingSheetFragment != null) {
                if (!loadingSheetFragment.isVisible) {
                    loadingSheetFragment.show(childFragmentManager, tag)
                }
            } else {
                val bottomSheetOptions = buildBottomSheetLoading(text)
                FTDSBottomSheetDialogFragment
                    .newInstance(bottomSheetOptions)
                    .show(childFragmentManager, tag)
            }
        }
    }

    fun showPaymentUpdatedSheet(@StringRes text: Int) {
        val bottomSheetOptions = buildBottomSheetConfirmation(getString(text))
        FTDSBottomSheetDialogFragment
            .newInstance(bottomSheetOptions)
            .show(childFragmentManager, getString(R.string.payment_updated_confirmation_tag))
    }

    fun showKeyboard(editText: TextInputEditText) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.requestFocus()
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        imm.showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT,
        )
    }

    /**
     * Both casts require the host activity to be an FTDSAppBarHost; a null resource gives a null
     * title.
     */
    override fun setAppBarTitle(text: Int?) {
        (requireActivity() as FTDSAppBarHost).appBar.title = getStringResource(text)
        (requireActivity() as FTDSAppBarHost).appBar.setExpanded(
            true,
            false,
        )
    }

    /**
     * Written with apply, so the flag is visible in memory right away and saved to disk in the
     * background.
     */
    private fun setFeatureIntroScreenAccessed() {
        val sharedPreferences =
            requireContext().getSharedPreferences(
                requireContext().packageName,
                Context.MODE_PRIVATE,
            )
        with(sharedPreferences.edit()) {
            putBoolean(ZelleConstants.ZELLE_FEATURE_INTRO_SCREEN_ACCESSED, true)
            apply()
        }
    }

    /**
     * If the toolbar is null, the icon, the description and the listener are all skipped.
     */
    override fun setNavigationIcon(icon: Int?) {
        val collapsingAppBar = (requireActivity() as FTDSAppBarHost).appBar
        collapsingAppBar.toolbar?.setNavigationIcon(
            getDrawableResource(icon),
        )
        collapsingAppBar.toolbar?.navigationContentDescription = getString(R.string.back)
        // Taps arriving after the fragment's view is gone are ignored.
        collapsingAppBar.toolbar?.setNavigationOnClickListener { if (view != null) onBackNav() }
    }

    /**
     * Writes nothing while sharedPref is still null, that is, before onViewCreated.
     */
    fun setScamAlertChecked() {
        val editor = sharedPref?.edit()
        editor?.putBoolean(zelleScamAlertDialogChecked, true)
        editor?.apply()
    }

    /**
     * A null transaction is ignored. PAYMENT_SPLIT goes to the split-details action and every
     * other type to transaction details; both receive the transaction under the "transaction" key
     * the directions classes also use.
     */
    open fun navigateToTransactionDetails(transaction: ZelleTransaction?) {
        transaction ?: return

        val args = bundleOf("transaction" to transaction)

        val action =
            when (transaction.activityType) {
                ActivityType.PAYMENT_SPLIT -> R.id.action_to_mmzSplitTransactionDetails
                else -> R.id.action_to_mmzTransactionDetails
            }

        tryNavigate(action, args)
    }

    /**
     * All texts and visibilities come from the view model; only the contact image is loaded here,
     * and a null contactImage leaves imageResource null.
     */
    fun configureConfirmationSheet(
        contentView: View,
        dialog: FTDSBottomSheetDialogFragment,
        viewModel: ConfirmationSheetViewModel,
    ) {
        val contactCircleView: ContactCircle =
            contentView.findViewById<ContactCircle>(R.id.contactCircle)
        contactCircleView.initials = viewModel.initials
        contactCircleView.imageResource = viewModel.contactImage?.let {
                ThumbnailBitmapLoader.loadBitmap(
                    requireContext(),
                    it,
                )
            }
        contactCircleView.isZelleReady = viewModel.isZelleReady()

        contentView.findViewById<TextView>(R.id.amount).text = viewModel.amountText
        contentView.findViewById<TextView>(R.id.action).text = requireContext().getString(viewModel.actionText)
        contentView.findViewById<TextView>(R.id.recipientNameTextView).text =
            viewModel.recipientNameTextViewText

        contentView.findViewById<TextView>(R.id.enrolledAs).apply {
            text = viewModel.enrolledAsStringResource?.resolve(requireContext())
            visibility = viewModel.enrolledAsTextViewVisibility
        }

        contentView.findViewById<TextView>(R.id.token).text = viewModel.tokenText
        contentView.findViewById<TextView>(R.id.messageTextView).apply {
            visibility = viewModel.messageTextViewVisibility
            text = viewModel.messageStringResource.resolve(requireContext())
        }

        contentView.findViewById<TextView>(R.id.confirmationTextView).text =
            requireContext().getString(viewModel.confirmationTextViewText)
        contentView.findViewById<TextView>(R.id.confirmationId).text = viewModel.confirmationId

        contentView.findViewById<Button>(R.id.confirmationButton).setOnClickListener {
            dialog.dismiss()
        }
        expandConfirmationDialog(dialog)
    }

    /**
     * The checkbox listener can only hide the error layout, through hideScamAwarenessError. The
     * button runs the caller's onButtonClick.
     */
    fun configureScamAwarenessSheet(
        zelleScamAwarenessViewType: ZelleScamAwarenessViewType,
        contentView: View,
        onButtonClick: () -> Unit,
    ) {

        val heading1 = contentView.findViewById<TextView>(R.id.scam_awareness_heading_1)
        heading1.visibility = zelleScamAwarenessViewType.heading1Visibility
        // Inside apply, this is the resource id, and getText resolves to the fragment's method,
        // which keeps styled text. When the id is null, the layout's own text stays.
        zelleScamAwarenessViewType.heading1ResourceId?.apply { heading1.text = getText(this) }
        contentView.findViewById<TextView>(R.id.scam_awareness_heading_2).apply {
            text = getText(zelleScamAwarenessViewType.heading2ResourceId)
        }

        contentView.findViewById<TextView>(R.id.scam_awareness_body).apply {
            text = getText(zelleScamAwarenessViewType.bodyTextResourceId)
        }

        contentView.findViewById<CheckBox>(R.id.scam_awareness_checkbox).apply {
            visibility = zelleScamAwarenessViewType.checkboxVisibility
            setOnClickListener { hideScamAwarenessError(contentView = contentView) }
        }

        contentView.findViewById<Button>(R.id.scam_awareness_confirmation_button).apply {
            text = getText(zelleScamAwarenessViewType.buttonTitleResourceId)
            setOnClickListener { onButtonClick() }
        }
    }

    /**
     * With contacts permission granted, only Got it is made visible; otherwise Access contacts and
     * Skip for now are. Each handler dismisses the sheet before it moves on.
     */
    fun configureZelleIntroSheet(
        contentView: View,
        dialog: FTDSBottomSheetDialogFragment,
    ) {
        // Records the intro as seen as soon as its content is configured, before any button is
        // tapped.
        setFeatureIntroScreenAccessed()

        val skipButton = contentView.findViewById<Button>(R.id.btn_skip_for_now)
        val accessButton = contentView.findViewById<Button>(R.id.btn_access_contacts)
        val gotItButton = contentView.findViewById<Button>(R.id.btn_got_it)

        when (ColorResources.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
            PackageManager.PERMISSION_GRANTED -> gotItButton.visibility = View.VISIBLE
            else -> {
                accessButton.visibility = View.VISIBLE
                skipButton.visibility = View.VISIBLE
            }
        }

        accessButton.setOnClickListener { onAccessContactsClick(dialog) }
        skipButton.setOnClickListener { navigateToNoPermission(dialog) }
        gotItButton.setOnClickListener { navigateToSelectRecipients(dialog) }
    }

    /**
     * Not cancelable, so back presses and taps outside do not close it. The dialog is also kept in
     * bottomSheetTipDialog.
     */
    fun showZelleIntroBottomSheet() {
        val bottomSheetOptions =
            buildBottomSheet(
                titleText = getString(R.string.zelle_tips),
                contentViewId = R.layout.fragment_zelle_feature_intro_bottom_sheet,
            )
        val dialog = FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions)
        dialog.isCancelable = false
        bottomSheetTipDialog = dialog
        bottomSheetTipDialog?.show(childFragmentManager, "ZELLE_INTRO_DIALOG")

    }

    /**
     * The suspected-fraud flag is set right after show is requested, even though the fragment
     * transaction that adds the sheet commits asynchronously.
     */
    fun showZelleScamAwarenessSheet(zelleScamAwarenessViewType: ZelleScamAwarenessViewType) {
        val bottomSheetOptions =
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = getString(zelleScamAwarenessViewType.titleResourceId),
                contentViewResId = R.layout.scam_awarness
            ).build()
        FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions).apply {
            isCancelable = zelleScamAwarenessViewType.isCancelable
            show(this@BaseFragment.childFragmentManager, zelleScamAwarenessViewType.tag)
            if (zelleScamAwarenessViewType == ZelleScamAwarenessViewType.SUSPECTED_FRAUD) {
                zelleStateViewModel.hasShownSuspectedFraudSheet = true
            }
        }
    }

    /**
     * Returns the text written by setLastTimeScamAlertShown, or null while sharedPref is unset.
     */
    fun getLastTimeScamAlertShownDate(): String? =
        sharedPref?.getString(zelleScamAlertDialogLastShown, "")

    /**
     * Returns true when no date is stored. Example: a frequency of 1.5 gives 2160 minutes, so a
     * last showing 36 hours ago, which is 2160 minutes, makes the alert due, while 35 hours does
     * not.
     */
    fun hasTimeSinceSAShownExceeded(launchDarklyFrequency: Double): Boolean {
        val currentDate = LocalDateTime.now()
        val lastScamAlertDialogDate: String? = getLastTimeScamAlertShownDate()
        if (lastScamAlertDialogDate.isNullOrEmpty()) {
            return true
        }
        // Parses the LocalDateTime.toString text that setLastTimeScamAlertShown stores, which is
        // in the ISO form this parser reads.
        val lastShownDate = LocalDateTime.parse(lastScamAlertDialogDate)
        // Frequency is given in days; one day has 1440 minutes.
        val minutesFrequency: Double = launchDarklyFrequency * 1440
        // Counts whole minutes and drops any partial minute.
        val durationBetween = ChronoUnit.MINUTES.between(lastShownDate, currentDate)
        return durationBetween >= minutesFrequency
    }

    /**
     * Stores local date-time without a zone, so the interval is measured in the device's local
     * clock.
     */
    fun setLastTimeScamAlertShown() {
        val editor = sharedPref?.edit()
        val now = LocalDateTime.now()
        editor?.putString(zelleScamAlertDialogLastShown, now.toString())
        editor?.apply()
    }

    private fun onAccessContactsClick(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
        accessContacts()
    }

    private fun navigateToNoPermission(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
        navigateToDestination(R.id.mmzSelectRecipientsNoPermissionFragment)
    }

    private fun navigateToSelectRecipients(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
        navigateToDestination(R.id.mmzSelectRecipientsFragment)
    }

    /**
     * Hides the error only when the click left the box checked; unchecking leaves the error layout
     * as it is.
     */
    private fun hideScamAwarenessError(contentView: View) {
        val checkBox = contentView.findViewById<CheckBox>(R.id.scam_awareness_checkbox)
        if (checkBox.isChecked) {
            contentView.findViewById<LinearLayout>(R.id.errorMessageLayout).visibility = View.GONE
        }
    }

    /**
     * Preference keys shared by setScamAlertChecked and the last-shown helpers; renaming them
     * makes values already stored unreachable.
     */
    private val zelleScamAlertDialogChecked = "ZelleScamAlertDialogChecked"
    private val zelleScamAlertDialogLastShown = "ZelleScamAlertDialogLastShown"
}
