/*
 * Base class shared by card detail screens. It provides navigation helpers, app bar setup, a close
 * menu item, confirmation dialogs and a full-screen loading spinner. On view creation it sets up
 * the host's app bar and turns on the options menu, whose close item opens a dialog that can lead
 * to the card list. Dialogs are built either from a ShowDialogEvent or from plain arguments, and
 * both are shown in the child fragment manager under the tag "DIALOG". The spinner is dismissed
 * whenever the fragment pauses.
 */
package com.brarario.feature.cardmanagement.ui.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.torrevio.TorreVio
import appbar.FTDSCollapsingAppBar
import com.dalvenia.mobilebanking.ftbcore.extensions.makeClickableSpan
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.utils.createSpannablePhoneNumberInText
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import progressindicator.FTDSSpinner
import window.AppBarHostActivity

/**
 * Subclasses pass their layout resource, which Fragment inflates as the view.
 */
abstract class CardDetailBaseFragment(
    @LayoutRes layoutId: Int,
) : Fragment(layoutId) {
    /**
     * Pops one back stack entry. It is open so that subclasses can change what the toolbar's back
     * arrow does.
     */
    open fun back() {
        findNavController().popBackStack()
    }

    fun gotoAccountSummaryScreen() {
        findNavController().navigate(R.id.action_navigate_to_account_dashboard)
    }

    fun gotoManageCardScreen() {
        findNavController().navigate(R.id.action_navigate_to_cardDetail)
    }

    fun gotoCardDetailScreen() {
        findNavController().navigate(R.id.action_navigate_to_cardDetail)
    }
    fun gotoCardListScreen() {
        findNavController().navigate(R.id.cmAction_navigate_to_cardList)
    }

    /**
     * This acts only when the hosting activity implements AppBarHostActivity. Otherwise appBar is
     * null and every safe call below is skipped. It is open so subclasses can style the bar
     * differently, and onViewCreated calls it each time the view is created.
     */
    open fun updateAppBar() {
        val currentActivity = activity

        val appBar =
            when (currentActivity) {
                is AppBarHostActivity -> {
                    currentActivity.getAppBar()
                }
                else -> {
                    null
                }
            }

        // The bar is collapsed and set to the standard type with a back arrow. The center icon,
        // title and subtitle are blanked so nothing set by a previous screen stays visible.
        appBar?.setExpanded(false)
        appBar?.type = FTDSCollapsingAppBar.Type.STANDARD
        appBar?.toolbar?.setNavigationIcon(R.drawable.ic_ftds_tokens_back_24)
        // Clicks go through back(), so an override in a subclass also changes what the arrow does.
        appBar?.toolbar?.setNavigationOnClickListener {
            back()
        }
        appBar?.centerIcon = null
        appBar?.centerIconContentDescription = ""
        appBar?.elevation = 0f

        appBar?.title = ""
        appBar?.subtitle = ""
    }

    /**
     * The event's title and message are string resources passed to getString. Only a positive
     * button is ever added, and only when the event provides its text.
     */
    fun showDialogFromEvent(showDialogEvent: ShowDialogEvent) {
        val alertBuilder = TorreVio.Builder(requireContext())
            .apply {
                setTitle(showDialogEvent.title)
                setMessage(showDialogEvent.message)
                cancelable = showDialogEvent.isDismissible
                // The callback receives the message view. The phone-number span is applied first.
                // If the event also has spannableText, that branch runs next and sets the view's
                // text again to the message, with that part clickable and calling
                // onSpanClickListener on tap.
                messageCallback = {
                    if (showDialogEvent.hasSpannablePhoneNumber) {
                        val unFormattedCallToDisClosableNo: String = getString(R.string.clickable_phone_number)
                        it.createSpannablePhoneNumberInText(requireContext(), unFormattedCallToDisClosableNo)
                    }
                    showDialogEvent.spannableText?.run {
                        val messageText = getString(showDialogEvent.message)
                        it.text = messageText.makeClickableSpan(this) {
                            showDialogEvent.onSpanClickListener.invoke()
                        }
                        // Without LinkMovementMethod, the clickable span would not receive taps.
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                dismissListener = {
                    showDialogEvent.onDismissedListener.invoke()
                }
            }
            .apply {
                showDialogEvent.buttonTextPositive?.run {
                    // this@apply refers to the builder, because inside run the receiver is the
                    // button text. The click runs the event's listener and then dismisses the
                    // dialog.
                    this@apply.addButton(this) { button, dialog ->
                        showDialogEvent.onClickListenerPositive.onClick(button)
                        dialog.dismiss()
                    }
                }
            }
        alertBuilder.build().show(childFragmentManager, "DIALOG")
    }

    /**
     * An empty button text, which is the default, means that button is not added. For example,
     * onOptionsItemSelected passes only positive and negative texts and gets a two-button dialog.
     * Null listeners and a null onDismissed are simply skipped.
     */
    fun showDialog(
        title: String,
        message: String,
        buttonTextPositive: String = "",
        buttonTextNegative: String = "",
        buttonTextNeutral: String = "",
        isDismissible: Boolean = true,
        hasSpannablePhoneNumber: Boolean = false,
        onClickListenerPositive: View.OnClickListener? = null,
        onClickListenerNegative: View.OnClickListener? = null,
        onClickListenerNeutral: View.OnClickListener? = null,
        onDismissed: (() -> Unit)? = null,
    ) {
        val alertBuilder = TorreVio.Builder(requireContext())
            .apply {
                this.title = title
                this.message = message
                messageCallback = {
                    if (hasSpannablePhoneNumber) {
                        val unFormattedCallToDisClosableNo: String =
                            getString(R.string.clickable_phone_number)
                        it.createSpannablePhoneNumberInText(requireContext(), unFormattedCallToDisClosableNo)
                    }
                }
                this.dismissListener = { onDismissed?.invoke() }
                cancelable = isDismissible

                // Each added button calls its listener, if there is one, and then always dismisses
                // the dialog.
                if (buttonTextPositive.isNotEmpty()) {
                    this.addButtonText(buttonTextPositive) { button, dialog ->
                        onClickListenerPositive?.onClick(button)
                        dialog.dismiss()
                    }
                }
                if (buttonTextNegative.isNotEmpty()) {
                    this.addButtonText(buttonTextNegative) { button, dialog ->
                        onClickListenerNegative?.onClick(button)
                        dialog.dismiss()
                    }
                }
                if (buttonTextNeutral.isNotEmpty()) {
                    // The neutral slot is shown with the destructive button style.
                    this.addDestructiveButtonText(buttonTextNeutral) { button, dialog ->
                        onClickListenerNeutral?.onClick(button)
                        dialog.dismiss()
                    }
                }
            }
        alertBuilder.build().show(childFragmentManager, "DIALOG")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // super runs first, then the app bar is configured. Enabling the options menu leads
        // onCreateOptionsMenu to add the close item.
        super.onViewCreated(view, savedInstanceState)
        updateAppBar()
        // Enable options menu
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so items added by the activity or other fragments do not
        // remain beside the close item.
        menu.clear()
        inflater.inflate(R.menu.card_details_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item asks for confirmation in a dialog the user cannot cancel. "Yes" goes to
        // the card list, and "never mind" only closes the dialog. Returning true marks the item as
        // handled, and other items fall through to the default handling.
        return if (item.itemId == R.id.action_close) {
            showDialog(
                title =  getString(R.string.logout_warning),
                message = getString(R.string.cancel_message),
                buttonTextPositive = getString(R.string.yes),
                buttonTextNegative = getString(R.string.never_mind),
                isDismissible = false,
                onClickListenerPositive = {
                    gotoCardListScreen()
                },
                onClickListenerNegative = {
                }
            )
            true
        } else super.onOptionsItemSelected(item)
    }

    fun showProgressDialog() {
        // Shows a full-screen brand-colour spinner over the surface background colour. Pair it
        // with hideProgressDialog, which onPause also calls.
        FTDSSpinner.FullScreen.show(
            requireActivity(),
            FTDSSpinner.FullScreenOptions(
                spinnerColor = FTDSSpinner.Color.BRAND_PRIMARY,
                spinnerText = requireActivity().getString(R.string.spinner_loading_text),
                background =
                    ColorDrawable(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.ftds_tokens_color_semantic_surface_background,
                        ),
                    ),
            ),
        )
    }

    fun hideProgressDialog() {
        FTDSSpinner.FullScreen.dismiss()
    }

    override fun onPause() {
        // Any spinner is dismissed before pausing so it does not stay over the next screen or the
        // backgrounded app.
        hideProgressDialog()
        super.onPause()
    }
}
