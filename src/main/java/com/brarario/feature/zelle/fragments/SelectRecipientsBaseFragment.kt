/*
 * Drives the shared part of choosing a payment recipient: it builds one activity-scoped view
 * model, routes a picked contact either to the add-recipient screen or into that view model, and
 * reacts to the view model's error and match-result LiveData with dialogs. Subclasses supply
 * setMatchedRecipientAndNavigate, which every successful match path calls to move the flow on.
 * handleErrors and handleOnMatchRecipientResult observe with viewLifecycleOwner, so they must be
 * called once a view exists. Dialog buttons that back out call resetRecipients, returning the view
 * model to an unselected state.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.MenuItem
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.components.NameAlertDialog
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.MatchedRecipientStatus
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.RecipientRepository
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.shouldHandleInvalidNumberEmail
import com.brarario.feature.zelle.utils.shouldPushAddRecipient
import com.brarario.feature.zelle.viewmodel.SelectRecipientViewModel
import app.torrevio.TorreVio
import app.viewmodel2.activityViewModelBuilder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base fragment shared by the recipient selection screens.
 */
abstract class SelectRecipientsBaseFragment(contentLayout: Int) : AccessContactsBaseFragment(contentLayout) {

    /**
     * Activity scoped View Model for controlling shared view state across all [SelectRecipientsBaseFragment]
     * and its fragments.
     */
    val selectRecipientViewModel: SelectRecipientViewModel by activityViewModelBuilder {
        // The flag provider's scope lives as long as the view model, not the activity.
        val scope = MainScope()
        // The use case and the view model receive the same zelleStateData object. addCloseable
        // ties the scope's cancellation to the view model being cleared, so the flag provider's
        // coroutines stop with it.
        SelectRecipientViewModel(
            zelleState = zelleStateViewModel.zelleStateData,
            globalState = globalStateViewModel?.zelleGlobalState,
            matchRecipientUseCase = MatchRecipientUseCase(
                RecipientRepository(),
                ManageRecipientsRepository(),
                zelleStateViewModel.zelleStateData
            ),
            featureFlagProvider = ZelleFeatureFlagProvider(scope)
        ).apply { addCloseable { scope.cancel() } }
    }

    /**
     * A null recipient (the toolbar add action) opens an empty add-recipient screen. A given
     * recipient goes to that screen only when one of the two checks flags it; otherwise it becomes
     * the selected recipient in the view model.
     */
    fun addNewRecipient(recipient: Recipient?) {

        if (recipient == null) {
            navigateToDestination(R.id.action_selectRecipientsFragment_to_addNewRecipientFragment)
        } else {
            val contactToAddName = recipient.name
            // A missing name is checked as an empty string. Either check alone is enough to send
            // the user to the add screen.
            if (shouldPushAddRecipient(contactToAddName ?: "") || shouldHandleInvalidNumberEmail(recipient)) {
                val recipientDataBundle = Bundle().apply {
                    // The recipient travels as a Parcelable under the key "receipt", so Recipient
                    // must stay Parcelable.
                    putParcelable("receipt", recipient)
                }
                tryNavigate(
                    R.id.action_selectRecipientsFragment_to_addNewRecipientFragment,
                    recipientDataBundle
                )
            } else selectRecipientViewModel.setSelectedRecipient(recipient)
        }
    }

    /**
     * Implemented by subclasses to continue the flow with the matched recipient.
     */
    abstract fun setMatchedRecipientAndNavigate(matchedRecipient: MatchedRecipient)

    /**
     * Only builds the dialog; the caller shows it. Its single button clears the selection before
     * dismissing.
     */
    fun buildIneligibleRecipientDialog(): TorreVio {
        return TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.alert_title)
            setMessage(R.string.ineligible_recipient)
            addButton(R.string.alert_positive_button) { _, dialog ->
                selectRecipientViewModel.resetRecipients()
                dialog.dismiss()
            }
        }.build()
    }

    /**
     * Handle displaying an error dialog when an error string is present in our VM
     */
    fun handleErrors() {
        selectRecipientViewModel.error.observe(viewLifecycleOwner) {
            // A null wrapper, or one whose content getContentIfNotHandled does not return, ends
            // the callback without showing a dialog.
            val msg = it?.getContentIfNotHandled() ?: return@observe
            TorreVio.Builder(requireContext()).apply {
                title = getString(R.string.alert_title)
                message = msg
                addButtonText(getString(R.string.alert_positive_button)) { _, _ ->
                    // do nothing
                }
            }.build().show(childFragmentManager, "select-recipient-error")
        }
    }

    fun handleOnMatchRecipientResult() {
        // A null result is ignored. For example, RECIPIENT_NAME_MISMATCH with showNameAlertDialog
        // true shows the name alert: Continue calls setMatchedRecipientAndNavigate, Cancel calls
        // resetRecipients.
        selectRecipientViewModel.matchedRecipientResult.observe(viewLifecycleOwner) { matchedRecipientResult ->
            if (matchedRecipientResult == null) return@observe
            // Without a selected recipient there is nothing to pair with the match, so the result
            // is dropped.
            val selectedRecipient = selectRecipientViewModel.getSelectedRecipient() ?: return@observe

            when (matchedRecipientResult.statusCode) {
                MatchedRecipientStatus.RECIPIENT_MATCHED,
                MatchedRecipientStatus.RECIPIENT_NAME_MISMATCH -> {
                    if (NameAlertDialog.showNameAlertDialog(matchedRecipientResult)) {
                        val recipients =
                            NameAlertDialog.NameAlertRecipients(selectedRecipient, matchedRecipientResult)

                        val flags =
                            NameAlertDialog.NameAlertDialogFlags(selectRecipientViewModel.getRequestMoney(), false)

                        val events = NameAlertDialog.NameAlertEvents(
                            onContinue = {
                                setMatchedRecipientAndNavigate(matchedRecipientResult)
                            },
                            onCancel = {
                                selectRecipientViewModel.resetRecipients()
                            }
                        )

                        val alertDialog = NameAlertDialog.build(
                            requireContext(),
                            recipients,
                            flags,
                            zelleStateViewModel.zrcState,
                            events
                        )

                        // showNow adds the dialog synchronously instead of scheduling the
                        // transaction.
                        alertDialog.showNow(childFragmentManager, "name-alert-dialog")

                    } else {
                        // When no name alert is needed, a matched or mismatched result proceeds
                        // directly.
                        setMatchedRecipientAndNavigate(matchedRecipientResult)
                    }
                }
                // Restricted recipients get their own handling instead of the generic ineligible
                // dialog.
                MatchedRecipientStatus.RECIPIENT_RESTRICTED -> {
                    showMatchRecipientRestricted()
                }
                MatchedRecipientStatus.RECIPIENT_NOT_FOUND -> {
                    matchRecipientNotFound(matchedRecipientResult)
                }
                else -> {
                    // Every status not listed above, including unknown ones, falls through to the
                    // ineligible dialog.
                    buildIneligibleRecipientDialog().show(childFragmentManager, "ineligible-recipient-dialog")
                }
            }
        }
    }

    fun matchRecipientNotFound(matchedRecipientResult: MatchedRecipient) {
        // getRequestMoney decides the branch: true for requesting money, false otherwise.
        val shouldDisplayDialog = selectRecipientViewModel.getRequestMoney() //Request Money flow only

        // Requesting money from an unmatched recipient stops here. The dialog's only button resets
        // the selection, so the flow cannot continue from it.
        if (shouldDisplayDialog) {
            val dialog = TorreVio.Builder(requireContext()).apply {
                setTitle(R.string.request_money_name_alert_not_enrolled)
                setMessage(R.string.request_money_name_alert_not_enrolled_instructions)
                addButtonText(resources.getString(R.string.cancel_button)) { _, dialog ->
                    selectRecipientViewModel.resetRecipients()
                    dialog.dismiss()
                }
            }.build()
            dialog.showNow(childFragmentManager, "name-alert-dialog")
        } else {
            // Outside the request flow, the not-found result is handed to the subclass like a
            // successful match.
            setMatchedRecipientAndNavigate(matchedRecipientResult)
        }
    }

    /**
     * Both add-recipient menu items open the blank add screen and return true to consume the
     * click; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.addNewRecipient, R.id.mmzAddNewRecipient -> {
            addNewRecipient(null)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
