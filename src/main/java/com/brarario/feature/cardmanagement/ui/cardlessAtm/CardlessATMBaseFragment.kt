/*
 * Shared base for the cardless ATM screens: a close menu action that pops the navigation back
 * stack, a builder that turns a DialogEvent into a dialog with up to three buttons, and a reset of
 * the host activity's app bar. The menu callbacks run only once a subclass enables the options
 * menu, and the close item goes through back(), which subclasses may override. Every dialog button
 * runs the event's listener and then dismisses the dialog.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.utils.createSpannablePhoneNumberInText
import com.brarario.feature.cardmanagement.utils.events.DialogEvent
import app.torrevio.TorreVio
import window.AppBarHostActivity

abstract class CardlessATMBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Pops one destination off the navigation back stack; it is open so a subclass can change
     * where the close action leads.
     */
    open fun back() {
        findNavController().popBackStack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items that other menus already added, so only this screen's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.card_details_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is handled here; other ids fall through to the default handling,
        // which returns its own result.
        return if (item.itemId == R.id.action_close) {
            back()

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun showDialog(dialogEventObj: DialogEvent) {
        TorreVio.Builder(requireContext()).apply {
            // Title and message are set only when present, so null fields leave the builder's own
            // values in place.
            dialogEventObj.title?.let { title = it }
            dialogEventObj.message?.let { message = it }
            // When the event asks for it, the callback marks the phone number string resource as a
            // span inside the message text; otherwise it leaves the text alone.
            messageCallback = {
                if (dialogEventObj.hasSpannablePhoneNumber) {
                    it.createSpannablePhoneNumberInText(
                        context = requireContext(),
                        phoneNumber = getString(R.string.clickable_phone_number)
                    )
                }
            }
            isCancelable = dialogEventObj.isDismissible
            // A button is added only when its listener is set, in positive, neutral, negative
            // order; an event with just a positive listener shows a single button.
            dialogEventObj.onClickListenerPositive?.let {
                addButtonText(label = dialogEventObj.buttonTextPositive) { button, dialog ->
                    invokePositiveClick(dialogEventObj, button, dialog)
                }
            }
            dialogEventObj.onClickListenerNeutral?.let {
                addButtonText(label = dialogEventObj.buttonTextNeutral) { button, dialog ->
                    invokeNeutralClick(dialogEventObj, button, dialog)
                }
            }
            dialogEventObj.onClickListenerNegative?.let {
                addButtonText(label = dialogEventObj.buttonTextNegative) { button, dialog ->
                    invokeNegativeClick(dialogEventObj, button, dialog)
                }
            }
        }
            .build().show(childFragmentManager, "DIALOG")
    }

    /**
     * Runs the event's listener with the tapped button and then always dismisses, so no button
     * leaves the dialog open.
     */
    private fun invokePositiveClick(event: DialogEvent, button: Button, dialog: TorreVio) {
        event.onClickListenerPositive?.onClick(button)
        dialog.dismiss()
    }

    private fun invokeNeutralClick(event: DialogEvent, button: Button, dialog: TorreVio) {
        event.onClickListenerNeutral?.onClick(button)
        dialog.dismiss()
    }

    private fun invokeNegativeClick(event: DialogEvent, button: Button, dialog: TorreVio) {
        event.onClickListenerNegative?.onClick(button)
        dialog.dismiss()
    }

    fun updateAppBar(@Suppress("SameParameterValue") appBarTitle: String) {
        // If the host is not an AppBarHostActivity, this yields null and the whole update is
        // skipped.
        val appBar = (activity as? AppBarHostActivity)?.appBar
        appBar?.apply {
            setExpanded(false)
            toolbar?.navigationIcon = null
            type = FTDSCollapsingAppBar.Type.STANDARD
            centerIcon = null
            centerIconContentDescription = ""
            elevation = 0f
            title = appBarTitle
            subtitle = ""
        }
    }
}
