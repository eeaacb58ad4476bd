/*
 * Maps each alert type a user can subscribe to onto two Android string resource IDs, one for a
 * heading and one for explanatory text. The enum has no behaviour of its own. The values are only
 * references, and they must be resolved through Android resources before they can be shown. They
 * come from the profile feature's generated R class, not from an R class in this package.
 */
package com.brarario.feature.alerts.network.model

import com.brarario.feature.profile.R

/**
 * title and description are integer resource IDs, not text, and they are fixed when the app is
 * built. Two constants can share the same pair, so an ID cannot be mapped back to one constant.
 */
enum class SubscriptionAlertType(val title: Int, val description: Int) {
    ATM_TRANSACTION(
        title = R.string.alert_subscribed_atm_transaction_title,
        description = R.string.alert_subscribed_atm_transaction_desc
    ),
    BP_BILL_RECEIVED(
        title = R.string.alert_subscribed_bp_bill_received_title,
        description = R.string.alert_subscribed_bp_bill_received_desc
    ),
    BP_PAYMENT_DUE(
        title = R.string.alert_subscribed_bp_payment_due_title,
        description = R.string.alert_subscribed_bp_payment_due
    ),
    PAYMENT_DUE(
        title = R.string.alert_subscribed_payment_due_title,
        description = R.string.alert_subscribed_bp_payment_due_desc
    ),
    BP_PAYMENT_MADE(
        title = R.string.alert_subscribed_bp_payment_made_title,
        description = R.string.alert_subscribed_bp_payment_made_desc
    ),
    BP_BILL_ACTIVATION_SUCCESS(
        title = R.string.alert_subscribed_bp_bill_activation_success_title,
        description = R.string.alert_subscribed_bp_bill_activation_success_desc
    ),
    BP_RECURRING_PAYMENT_EXPIRED(
        title = R.string.alert_subscribed_bp_recurring_payment_expired_title,
        description = R.string.alert_subscribed_bp_recurring_payment_expired_desc
    ),
    BP_EBILL_PAST_DUE(
        title = R.string.alert_subscribed_bp_ebill_past_due_title,
        description = R.string.alert_subscribed_bp_ebill_past_due_desc
    ),
    BP_BILL_PAY_REQUIRED(
        title = R.string.alert_subscribed_bp_bill_pay_required_title,
        description = R.string.alert_subscribed_bp_bill_pay_required_desc
    ),
    SECURITY_ALERT(
        title = R.string.alert_subscribed_security_alert_title,
        description = R.string.alert_subscribed_security_alert_desc
    ),
    /**
     * Below and above are separate constants with separate strings, so each direction has its own
     * text.
     */
    BALANCE_THRESHOLD_BELOW(
        title = R.string.alert_subscribed_balance_threshold_below_title,
        description = R.string.alert_subscribed_balance_threshold_below_desc
    ),
    BALANCE_THRESHOLD_ABOVE(
        title = R.string.alert_subscribed_balance_threshold_above_title,
        description = R.string.alert_subscribed_balance_threshold_above_desc
    ),
    CURRENT_BALANCE(
        title = R.string.alert_subscribed_current_balance_title,
        description = R.string.alert_subscribed_current_balance_desc
    ),
    PURCHASE(
        title = R.string.alert_subscribed_purchase_title,
        description = R.string.alert_subscribed_purchase_desc
    ),
    THRESHOLD_PURCHASE(
        title = R.string.alert_subscribed_threshold_purchase_title,
        description = R.string.alert_subscribed_threshold_purchase_desc
    ),
    /**
     * Its resource names do not follow the pattern of the other BP_ constants, so searching for
     * resources by this constant's name will not find them.
     */
    BP_EXPECTED_BILL_NOT_RECEIVED(
        title = R.string.alert_subscribed_expected_bill_pay_not_received_title,
        description = R.string.alert_subscribed_bill_not_received_desc
    ),
    /**
     * The constants from here to CHECK_IMAGE_STATEMENT use resources carrying the document prefix
     * and a full _description suffix rather than _desc.
     */
    OVERDRAFT_NOTICE(
        title = R.string.alert_subscribed_document_overdraft_notice_title,
        description = R.string.alert_subscribed_document_overdraft_notice_description
    ),
    STATEMENT_AVAILABLE(
        title = R.string.alert_subscribed_document_statement_available_title,
        description = R.string.alert_subscribed_document_statement_available_description
    ),
    BANK_NOTICES(
        title = R.string.alert_subscribed_document_bank_notices_title,
        description = R.string.alert_subscribed_document_bank_notices_description
    ),
    TAX_DOCUMENTS(
        title = R.string.alert_subscribed_document_tax_documents_title,
        description = R.string.alert_subscribed_document_tax_documents_description
    ),
    CHECK_IMAGE_STATEMENT(
        title = R.string.alert_subscribed_document_check_image_statement_title,
        description = R.string.alert_subscribed_document_check_image_statement_description
    ),
    /**
     * Uses both of STATEMENT_AVAILABLE's resource IDs, so the two constants show identical text,
     * and editing either string changes both.
     */
    DOCUMENT_AVAILABLE(
        title = R.string.alert_subscribed_document_statement_available_title,
        description = R.string.alert_subscribed_document_statement_available_description
    ),
    /**
     * The transaction constants from here to PUSH_CONTACT name their description resources with a
     * _title_description suffix, which matters when strings are added or renamed.
     */
    INTERNATIONAL_PURCHASE(
        title = R.string.alert_subscribed_transaction_international_purchase_title,
        description = R.string.alert_subscribed_transaction_international_purchase_title_description
    ),
    PHONE_OR_ONLINE_PURCHASE(
        title = R.string.alert_subscribed_transaction_online_purchase_title,
        description = R.string.alert_subscribed_transaction_online_purchase_title_description
    ),
    GAS_PURCHASE(
        title = R.string.alert_subscribed_transaction_gas_purchase_title,
        description = R.string.alert_subscribed_transaction_gas_purchase_title_description
    ),
    PUSH_CONTACT(
        title = R.string.alert_subscribed_transaction_push_contact_title,
        description = R.string.alert_subscribed_transaction_push_contact_title_description
    ),
    /**
     * Its title and description come from the recommended early-pay resources, not from resources
     * named after the constant.
     */
    AUTO_ALERT(
        title = R.string.alert_subscribed_recommended_early_pay_title,
        description = R.string.alert_subscribed_recommended_early_pay_description
    ),
}
