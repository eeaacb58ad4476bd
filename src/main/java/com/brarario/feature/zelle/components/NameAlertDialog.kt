package com.brarario.feature.zelle.components

import android.content.Context
import app.torrevio.TorreVio
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.enums.ContactCircleType
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.MatchedRecipientStatus
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.utils.Formatters

/**
 * A dialog alerts the user that there is a name discrepancy and allow the user to confirm if they
 * wish to continue or go back.
 */
class NameAlertDialog() {

    /**
     * Everything is in the companion, so callers use it without an instance.
     */
    companion object {

        /**
         * Builds a recipient name alert dialog in preparation for sending or requesting money
         *
         * @param   context         Application context or activity context.
         * @param   recipients      Selected recipients and matched recipient.
         * @param   flags           Flags indicating name alert dialog should present for requesting
         *                          money and for adding new recipient.
         * @param   zrcState        Zelle ready state used for the recipient's contact circle.
         * @param   events          Events for users' choice to continue or go back.
         */
        fun build(
            context: Context,
            recipients: NameAlertRecipients,
            flags: NameAlertDialogFlags,
            zrcState: ZelleReadyState,
            events: NameAlertEvents
        ): TorreVio {

            val alertBuilder = TorreVio.Builder(context)

            with(alertBuilder) {
                setTitle(
                    getTitle(context)
                )

                // The inner apply is ContactCircle.apply(recipient, type, state), not the scope
                // function. The view is only used to render the icon drawable.
                val icon = ContactCircle(context).apply {
                        apply(recipients.selectedRecipient, ContactCircleType.DIALOG_BOX, zrcState)
                    }.getIllustrationDrawable()
                messageCallback = { it.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null) }

                setMessage(
                    getMessage(
                        context,
                        recipients.matchedRecipient,
                        flags.requestMoney,
                        flags.addRecipient
                    )
                )

                // Each button reports the choice first, then dismisses the dialog. The first
                // button continues.
                addButtonText(
                    getFirstButtonTitle(
                        context,
                        flags.requestMoney
                    )
                )
                { _, dialog -> events.onContinue(); dialog.dismiss() }
                // The second button goes back and reports onCancel.
                addButtonText(
                    getSecondButtonTitle(context)
                ) { _, dialog -> events.onCancel();dialog.dismiss() }
                isCancelable = false
            }

            return alertBuilder.build()
        }

        /**
         * The title of the first button depends on whether money is requested or sent.
         */
        fun getFirstButtonTitle(
            context: Context,
            requestMoney: Boolean
        ): String {

            return if (requestMoney) {
                context.resources.getString(R.string.recipient_name_alert_primary_action_title_request)
            } else {
                context.resources.getString(R.string.recipient_name_alert_primary_action_title_send)
            }
        }

        fun getMessage(
            context: Context,
            matchedRecipient: MatchedRecipient,
            requestMoney: Boolean,
            addRecipient: Boolean
        ): String {

            // Uses the email wording only for an EMAIL token. Any other type, or no token at all,
            // gets the phone wording.
            val tokenType = matchedRecipient.token?.let {
                if (matchedRecipient.token?.type == TokenType.EMAIL) {
                    context.resources.getString(R.string.recipient_name_alert_email_token_type)
                } else {
                    context.resources.getString(R.string.recipient_name_alert_phone_token_type)
                }
            } ?: context.resources.getString(R.string.recipient_name_alert_phone_token_type)

            val actionToken = if (addRecipient) {
                context.resources.getString(R.string.recipient_name_alert_add_recipient_action)
            } else {
                context.resources.getString(R.string.recipient_name_alert_select_recipient_action)
            }

            // With no token, an empty string is formatted.
            val token = matchedRecipient.token?.value ?: ""
            val formattedToken = Formatters.formatToken(token)
            // Uses the first name, falling back to the business name, then to an empty string. It
            // fills two format arguments.
            val nameToken = matchedRecipient.firstName ?: matchedRecipient.businessName ?: ""

            // Request and send use the same argument order and differ only in the string resource.
            return if (requestMoney) {
                context.resources.getString(
                    R.string.recipient_name_alert_message_request,
                    tokenType,
                    actionToken,
                    formattedToken,
                    nameToken,
                    nameToken
                )
            } else {
                context.resources.getString(
                    R.string.recipient_name_alert_message_send,
                    tokenType,
                    actionToken,
                    formattedToken,
                    nameToken,
                    nameToken
                )
            }
        }

        /**
         * The second button has a title of "go back"
         */
        fun getSecondButtonTitle(context: Context): String {
            return context.resources.getString(R.string.go_back)
        }

        fun getTitle(context: Context): String {
            return context.resources.getString(R.string.recipient_name_alert_title)
        }

        /**
         * The alert is shown when the recipient was found and the user has not seen the name
         * alert for it yet.
         */
        fun showNameAlertDialog(matchedRecipient: MatchedRecipient): Boolean {
            // A null hasSeenRecipientNameAlert counts as not seen. Both conditions must hold for
            // the alert to show.
            return with(matchedRecipient) {
                statusCode != MatchedRecipientStatus.RECIPIENT_NOT_FOUND &&
                        hasSeenRecipientNameAlert != true
            }
        }
    }

    /**
     * Groups the build arguments so the two recipients, the two flags and the two callbacks cannot
     * be swapped.
     */
    data class NameAlertRecipients(
        val selectedRecipient: Recipient,
        val matchedRecipient: MatchedRecipient
    )

    data class NameAlertDialogFlags(
        val requestMoney: Boolean,
        val addRecipient: Boolean
    )

    data class NameAlertEvents(
        val onContinue: () -> Unit,
        val onCancel: () -> Unit
    )
}
