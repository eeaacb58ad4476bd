/*
 * Describes a confirm-to-cancel dialog as four string resources: a title, a message, a destructive
 * button label and a close button label. These dialogs can be moved through a Parcel. The
 * companion offers preset builders. The first five share the same title and button labels and
 * differ only in their message. The three automatic-payment builders also pass the account name
 * and number as format arguments to the message. writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource

data class DialogViewData(
    val title: StringResource,
    val message: StringResource,
    val destructiveButtonTitle: StringResource,
    val closeButtonTitle: StringResource
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogViewData> {
            // Reads four StringResource values in the order writeToParcel writes them, each
            // through StringResource's own creator, so this layout also depends on how
            // StringResource parcels itself.
            override fun createFromParcel(parcel: Parcel) = DialogViewData(
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<DialogViewData>(size)
        }

        /**
         * Every field here uses the one-argument StringResource constructor, so none of these
         * simple cancel messages receive format arguments.
         */
        fun cancelPaymentData() = DialogViewData(
            StringResource(R.string.confirm_transfer_cancel_title),
            StringResource(R.string.confirm_payment_cancel_message),
            StringResource(R.string.exit),
            StringResource(R.string.mm_nevermind_text)
        )

        fun cancelTransferData() = DialogViewData(
            StringResource(R.string.confirm_transfer_cancel_title),
            StringResource(R.string.confirm_transfer_cancel_message),
            StringResource(R.string.exit),
            StringResource(R.string.mm_nevermind_text)
        )

        fun cancelAdvanceData() = DialogViewData(
            StringResource(R.string.confirm_transfer_cancel_title),
            StringResource(R.string.confirm_advance_cancel_message),
            StringResource(R.string.exit),
            StringResource(R.string.mm_nevermind_text)
        )

        fun cancelAddPayeeData() = DialogViewData(
            StringResource(R.string.confirm_transfer_cancel_title),
            StringResource(R.string.confirm_add_payee_cancel_message),
            StringResource(R.string.exit),
            StringResource(R.string.mm_nevermind_text)
        )

        /**
         * Despite the name, the message resource used here is the one for modifying an external
         * account.
         */
        fun cancelAddExternalAccount() = DialogViewData(
            StringResource(R.string.confirm_transfer_cancel_title),
            StringResource(R.string.confirm_modify_external_account_cancel_message),
            StringResource(R.string.exit),
            StringResource(R.string.mm_nevermind_text)
        )

        /**
         * accountName and accountNumber become the message's format arguments in that order; for
         * example, "Checking" and "1234" become listOf("Checking", "1234").
         */
        fun cancelAutomaticOneTimePayment(
            accountName: String,
            accountNumber: String
        ) = DialogViewData(
            title = StringResource(R.string.transaction_cancel_transaction),
            message = StringResource(
                R.string.confirm_automatic_payment_cancel_message,
                listOf(accountName, accountNumber)
            ),
            destructiveButtonTitle = StringResource(R.string.cancel_automatic_payment_one_time),
            closeButtonTitle = StringResource(R.string.keep_automatic_payment)
        )

        /**
         * This differs from the one-time variant in its title, message and destructive label. The
         * close label keep_automatic_payment is shared by all three automatic-payment presets.
         */
        fun cancelAutomaticPaymentRecurring(
            accountName: String,
            accountNumber: String
        ) = DialogViewData(
            title = StringResource(R.string.confirm_automatic_payment_cancel_title),
            message = StringResource(
                R.string.confirm_automatic_payment_message,
                listOf(accountName, accountNumber)
            ),
            destructiveButtonTitle = StringResource(R.string.cancel_automatic_payment),
            closeButtonTitle = StringResource(R.string.keep_automatic_payment)
        )

        /**
         * Reuses the cancel title resource as the destructive button label, so the title and that
         * button show the same text.
         */
        fun cancelAndSetupAutomaticPayments(
            accountName: String,
            accountNumber: String
        ) = DialogViewData(
            title = StringResource(R.string.confirm_automatic_payment_cancel_title),
            message = StringResource(
                R.string.confirm_cancel_setup_automatic_payment_message,
                listOf(accountName, accountNumber)
            ),
            destructiveButtonTitle = StringResource(R.string.confirm_automatic_payment_cancel_title),
            closeButtonTitle = StringResource(R.string.keep_automatic_payment)
        )
    }

    override fun describeContents() = 0

    /**
     * Each StringResource writes itself in turn, and this sequence fixes the order in which
     * CREATOR reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        message.writeToParcel(dest, flags)
        destructiveButtonTitle.writeToParcel(dest, flags)
        closeButtonTitle.writeToParcel(dest, flags)
    }
}
