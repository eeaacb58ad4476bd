/*
 * Applies a subscribed-alert details view state to its fragment each time it is invoked. A null
 * state is ignored. Otherwise each section of the screen is refreshed from the state in turn,
 * ending with the save button's visibility and click handling.
 */
package com.brarario.feature.alerts.ui.fragments

import android.view.View
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsViewState

internal class SubscribedAlertDetailsStateHandler(private val fragment: SubscribedAlertDetailsFragment) :
    Function1<SubscribedAlertDetailsViewState?, Unit> {
    override fun invoke(viewState: SubscribedAlertDetailsViewState?) {
        viewState?.let { state ->
            val titleText = state.titleText?.let { fragment.getString(it) } ?: ""
            fragment.setupAppBar(titleText, true, true) {
                fragment.viewModel.resetAlertSubscription()
            }
            
            // When there is no description, the description view is left as it is here.
            state.descriptionText?.let { fragment.setupDescription(it) }
            fragment.setupTooltipCell(state.tooltipInfo)
            fragment.setupStartDateCell(
                state.requiresStartDate,
                state.startDateDisplayString
            )
            
            fragment.setupSwitch(state)
            fragment.setupAlertSpecificComponents(
                state,
                state.subscriptionStatus
            )
            fragment.setupContactsList(state.contactMethods)
            fragment.setupTransactionTypesList(state.transactionMethods)
            
            // Setup the save button visibility and click listener
            fragment.binding.subscribedAlertSaveAlertButton.apply {
                visibility = if (state.saveButtonVisible) View.VISIBLE else View.GONE
                // The listener is replaced for each new state, so a click acts on the latest state
                // the handler received.
                setOnClickListener {
                    onSaveButtonClick(state, fragment, it)
                }
            }
        }

    }

    companion object{
        /**
         * When the state has no subscription type, the click does nothing. The clicked view is not
         * used.
         */
        fun onSaveButtonClick(state:SubscribedAlertDetailsViewState, fragment: SubscribedAlertDetailsFragment, it:View){
            state.subscriptionType?.let { subscriptionType ->
                fragment.onSaveAlertClicked(subscriptionType)
            }
        }
    }


}
