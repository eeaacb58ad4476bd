/*
 * Shared base for card screens that own a layout. It shows and hides a full-screen spinner, routes
 * the close menu item and the toolbar navigation icon through back(), builds dialogs from a
 * ShowDialogEvent and resets the host app bar. Subclasses call these helpers themselves. back()
 * and updateAppBar() are open, so a screen can change where close leads or how the bar looks, and
 * both close paths follow the override.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock

import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.cardmanagement.AppResources
import com.brarario.feature.cardmanagement.utils.createSpannablePhoneNumberInText
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import app.torrevio.TorreVio
import progressindicator.FTDSSpinner
import window.AppBarHostActivity

/**
 * Base Fragment to share Functionalities
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    /**
     * Show Full Screen Progress Dialog
     */
    fun showProgressDialog() {
        // Show Progress Indicator
        FTDSSpinner.FullScreen.show(
            requireActivity(),
            FTDSSpinner.FullScreenOptions(
                spinnerColor = FTDSSpinner.Color.BRAND_PRIMARY,
                spinnerText = requireActivity().getString(AppResources.string.spinner_text_please_wait),
                background = ColorDrawable( // Use ColorDrawable to set the background
                    ContextCompat.getColor(
                        requireActivity(), com.brarario.feature.cardmanagement.R.color.neutralColor0
                    )
                )
            )
        )
    }

    /**
     * Pops one level in the navigation graph from this fragment; both the close menu item and the
     * app bar navigation icon end up here.
     */
    open fun back(){
        val navController = findNavController()
        navController.navigateUp()
    }

    /**
     * Hide Full Screen Progress Dialog
     */
    fun hideProgressDialog() {
        // Hide Progress Indicator
        FTDSSpinner.FullScreen.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already added by other menus, so only the card details menu
        // is shown.
        menu.clear()
        inflater.inflate(AppResources.menu.card_details_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true consumes the close action here; any other item falls through to the
            // default handling.
            AppResources.id.action_close -> {
                back()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Shows a dialog built from the provided [ShowDialogEvent]: title, message,
     * an optional positive button, dismissibility, an optional clickable phone number
     * in the message and an optional dismiss listener.
     *
     * @param showDialogEvent The event containing dialog title, message, button text, click listeners, and dismissibility.
     */
    fun showDialog(showDialogEvent: ShowDialogEvent) {
        // Using the child manager ties the dialog to this fragment's lifecycle rather than the
        // activity's.
        val fragmentManager: FragmentManager = childFragmentManager
        val dialog = TorreVio.Builder(requireContext())
            .setTitle(showDialogEvent.title)
            .setMessage(showDialogEvent.message)
            .setCancelable(showDialogEvent.isDismissible)
            .apply {
                // The positive button is added only when both its listener and its text are
                // present; if either is null the dialog has no such button.
                showDialogEvent.onClickListenerPositive?.let { clickListener ->
                    showDialogEvent.buttonTextPositive?.let {
                        addButton(it) { button, dialog ->
                            showDialogEvent.onClickListenerPositive?.onClick(button)
                            // Dismissal follows the listener call, so the listener runs while the
                            // dialog is still showing.
                            dialog.dismiss()
                        }
                    }
                }
            }
            .apply {
                // The phone number in the message becomes clickable only when the event asks for
                // it; otherwise the message is left unchanged.
                messageCallback = {
                    if (showDialogEvent.hasSpannablePhoneNumber) {
                        it.createSpannablePhoneNumberInText(
                            requireContext(),
                            getString(AppResources.string.clickable_phone_number)
                        )
                    }
                }
                // Runs on every dismissal, including the one that follows a positive button click.
                dismissListener = {
                    // The listener will be called when the dialog is dismissed
                    showDialogEvent.onDismissedListener?.invoke()
                }
            }
            .build()

        // The fixed tag means every dialog shown through this method is registered under the same
        // tag.
        dialog.show(fragmentManager, "DIALOG")
    }

    /**
     * Does nothing when the host activity is not an AppBarHostActivity or has no app bar.
     */
    open fun updateAppBar() {
        (activity as? AppBarHostActivity)?.appBar?.apply {
            // Collapse the app bar
            setExpanded(false)
            // Clears the title, subtitle, center icon and its description so nothing from a
            // previous screen remains, and shows a close icon whose click calls back().
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.setNavigationIcon(com.brarario.feature.cardmanagement.R.drawable.close)
            toolbar?.setNavigationOnClickListener { back() }
            centerIcon = null
            centerIconContentDescription = ""
            setElevation(0f)
            title = ""
            subtitle = ""
        }
    }
}
