/*
 * Routes a click to one of many screen handlers, picked by an index fixed when the listener is
 * built. Each instance holds an index and a target, and onClick casts the target to the type that
 * index expects, so whoever creates the listener must pair the two correctly. Some branches run
 * their work inline between Dynatrace Callback.onClick_ENTER and onClick_EXIT calls. The rest pass
 * the target and the clicked view to a static handler on the target's class.
 */
package app.clicks

import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.internal.y0_2
import checkbox.FTDSCheckBox
import com.dynatrace.android.callback.Callback
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.accountopen.ui.fragments.AccountOpenHostFragment
import com.brarario.feature.balancetransfer.fragments.BTViewActivityFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment
import com.brarario.feature.gbs.ui.adapters.GoalsTabRecyclerAdapter
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment
import com.brarario.feature.idproof.ui.statementfilter.StatementFilterFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment
import com.brarario.feature.preconditionsui.fragment.RememberDeviceFragment
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment
import com.brarario.feature.profile.fragments.address.AddressFormFragment
import com.brarario.feature.profile.fragments.email.EditEmailFragment
import com.brarario.feature.profile.fragments.income.EditIncomeFragment
import com.brarario.feature.profile.fragments.phone.PhoneNumberFormFragment
import com.brarario.feature.zelle.fragments.PreferencesFragment
import com.brarario.feature.zelle.fragments.RecentTransactionsFragment
import com.brarario.feature.zelle.fragments.SelectRecipientsNoPermissionFragment
import com.brarario.feature.zelle.fragments.ViewRecipientFragment
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder
import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage
import messaging.MessagingClient
import textinput.FTDSTextInputLayout

/**
 * A click listener that routes each click to the handler selected by [index].
 */
class ClickDispatcher(
    @JvmField val index: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    /**
     * The view may be null; it is never read here and is only passed on to Callback.onClick_ENTER
     * or to the static handlers. A target of the wrong type for the index fails its cast with
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        // Indexes 0 to 25 each have their own branch; every other value, including negatives,
        // falls to the else branch.
        when (index) {
            0 -> {
                // The cast runs before onClick_ENTER, so a wrong target type throws before any
                // enter call is made and no unmatched exit follows.
                val checkBox = target as FTDSCheckBox
                Callback.onClick_ENTER(view)
                try {
                    // UNCHECKED becomes CHECKED, while both CHECKED and INDETERMINATE become
                    // UNCHECKED, so clicking an indeterminate box clears it rather than checking
                    // it.
                    checkBox.state = when (checkBox.state) {
                        FTDSCheckBox.State.UNCHECKED -> FTDSCheckBox.State.CHECKED
                        FTDSCheckBox.State.CHECKED,
                        FTDSCheckBox.State.INDETERMINATE,
                        -> FTDSCheckBox.State.UNCHECKED
                    }
                } finally {
                    // The finally block runs even when the branch throws, so every onClick_ENTER
                    // that was reached gets exactly one onClick_EXIT; each inline branch below
                    // uses the same pattern.
                    Callback.onClick_EXIT()
                }
            }
            1 -> {
                val fragment = target as LoginFragment
                Callback.onClick_ENTER(view)
                try {
                    LoginFragment.handleClick(fragment)
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            2 -> {
                // Branches 2 to 21 make no Callback calls here; each one passes the cast target
                // and the clicked view to a static handler on that target's class.
                AccountOpenHostFragment.onAppBarNavigationClick(target as AccountOpenHostFragment, view)
            }
            3 -> {
                BTViewActivityFragment.onBackButtonClick(target as BTViewActivityFragment, view)
            }
            4 -> {
                ChangePinFragment.onEndIconClicked(target as ChangePinFragment, view)
            }
            5 -> {
                BaseFragment.onNavigationIconClicked(target as BaseFragment, view)
            }
            6 -> {
                GoalsTabRecyclerAdapter.HasGoalsLayoutHolder.onCreateGoalClick(
                    target as GoalsTabRecyclerAdapter,
                    view,
                )
            }
            7 -> {
                GoalEditFragment.onConfirmClick(target as GoalEditFragment, view)
            }
            8 -> {
                SmartSavingsThresholdFragment.onReviewButtonClick(target as SmartSavingsThresholdFragment, view)
            }
            9 -> {
                StatementFilterFragment.onResetSelectionClicked(target as StatementFilterFragment, view)
            }
            10 -> {
                ExternalAccountAddFragment.onContinueButtonClick(target as ExternalAccountAddFragment, view)
            }
            11 -> {
                PayeeDetailsFragment.viewActivityClickHandler(target as PayeeDetailsFragment, view)
            }
            12 -> {
                RememberDeviceFragment.onContinueButtonClick(target as RememberDeviceFragment, view)
            }
            13 -> {
                SelectOTPFragment.onPhoneNumberUsageCardClick(target as SelectOTPFragment, view)
            }
            14 -> {
                AddressFormFragment.onStartDateClick(target as AddressFormFragment, view)
            }
            15 -> {
                EditEmailFragment.onErrorIconClick(target as EditEmailFragment, view)
            }
            16 -> {
                EditIncomeFragment.onSubmitClick(target as EditIncomeFragment, view)
            }
            17 -> {
                PhoneNumberFormFragment.onInputLayoutClick(target as PhoneNumberFormFragment, view)
            }
            18 -> {
                PreferencesFragment.onTermsAndConditionsClick(target as PreferencesFragment, view)
            }
            19 -> {
                RecentTransactionsFragment.openAllTransactions(target as RecentTransactionsFragment, view)
            }
            20 -> {
                SelectRecipientsNoPermissionFragment.onScanQRCodeClick(
                    target as SelectRecipientsNoPermissionFragment,
                    view,
                )
            }
            21 -> {
                ViewRecipientFragment.onSendMoneyClick(target as ViewRecipientFragment, view)
            }
            22 -> {
                val activity = target as ConversationActivity
                Callback.onClick_ENTER(view)
                try {
                    // TextUtils.isEmpty treats both null and an empty string as empty, so in
                    // either case no command is created and the click does nothing beyond the
                    // enter and exit calls.
                    val conversationId = activity.h
                    if (!TextUtils.isEmpty(conversationId)) {
                        // The task is created through the shared MessagingClient instance's
                        // command factory, its callback is assigned, and only then is execute
                        // called.
                        val task = MessagingClient.getInstance().controller.commandFactory.create(conversationId)
                        task.callback = y0_2(5, conversationId)
                        task.execute()
                    }
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            23 -> {
                val message = target as AmsEnterMessage
                Callback.onClick_ENTER(view)
                try {
                    message.w()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            24 -> {
                val holder = target as AmsConsumerViewHolder
                Callback.onClick_ENTER(view)
                try {
                    val selection = holder.t
                    // If the holder has no selection or the selection is not active, nothing
                    // happens. Otherwise the result of the selection's handleClick, given the
                    // holder's c as an Int, is passed to the holder's n.
                    if (selection != null && selection.isActive()) {
                        holder.n(selection.handleClick(holder.c.toInt(), holder, null))
                    }
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            25 -> {
                val message = target as BaseEnterMessage
                Callback.onClick_ENTER(view)
                try {
                    message.g()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            else -> {
                // Any index not matched above lands here, so the target must then be an
                // FTDSTextInputLayout or the cast throws.
                val layout = target as FTDSTextInputLayout
                Callback.onClick_ENTER(view)
                try {
                    FTDSTextInputLayout.onIconClick(layout)
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
