package com.brarario.core.contract.accounts.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = QuickActionTypeSerializer::class)
public enum class QuickActionType {
    @SerialName(VALUE_VIEW_DOCUMENTS)
    VIEW_DOCUMENTS,

    @SerialName(VALUE_TRANSFER_FUNDS)
    TRANSFER_FUNDS,

    @SerialName(VALUE_ACCOUNT_ROUTING_NUMBERS)
    ACCOUNT_ROUTING_NUMBERS,

    @SerialName(VALUE_SCHEDULED_SAVINGS)
    SCHEDULED_SAVINGS,

    @SerialName(VALUE_CARDLESS_ATM)
    CARDLESS_ATM,

    @SerialName(VALUE_HARDSHIP_ASSISTANCE)
    HARDSHIP_ASSISTANCE,

    @SerialName(VALUE_BALANCE_TRANSFER)
    BALANCE_TRANSFER,

    @SerialName(VALUE_PAY_MY_ADVANCE)
    PAY_MY_ADVANCE,

    @SerialName(VALUE_INITIATE_MY_ADVANCE)
    INITIATE_MY_ADVANCE,

    @SerialName(VALUE_MANAGE_CARD)
    MANAGE_CARD,

    @SerialName(VALUE_MAKE_PAYMENT)
    MAKE_PAYMENT,

    @SerialName(VALUE_DISCLOSURE_ERROR_RESOLUTION)
    DISCLOSURE_ERROR_RESOLUTION,

    @SerialName(VALUE_ORDER_CHECKS)
    ORDER_CHECKS,

    @SerialName(VALUE_SEND_WITH_ZELLE)
    SEND_WITH_ZELLE,

    @SerialName(VALUE_SMART_SAVINGS)
    SMART_SAVINGS,

    @SerialName(VALUE_CHECK_DEPOSIT)
    CHECK_DEPOSIT,

    UNKNOWN
}

/**
 * These must stay compile-time constants because annotation arguments require them. Editing one
 * changes which payload text matches the constant.
 */
private const val VALUE_VIEW_DOCUMENTS = "View Documents"
private const val VALUE_TRANSFER_FUNDS = "Transfer Funds"
private const val VALUE_ACCOUNT_ROUTING_NUMBERS = "Account & Routing Numbers"
private const val VALUE_SCHEDULED_SAVINGS = "Scheduled Savings"
private const val VALUE_CARDLESS_ATM = "Cardless ATM"
private const val VALUE_HARDSHIP_ASSISTANCE = "Hardship Assistance"
private const val VALUE_BALANCE_TRANSFER = "Balance Transfer"
private const val VALUE_PAY_MY_ADVANCE = "Pay MyAdvance"
private const val VALUE_INITIATE_MY_ADVANCE = "Initiate MyAdvance"
private const val VALUE_MANAGE_CARD = "Manage Card"
private const val VALUE_MAKE_PAYMENT = "Make Payment"
private const val VALUE_DISCLOSURE_ERROR_RESOLUTION = "Disclosure/Error Resolution"
private const val VALUE_ORDER_CHECKS = "Order Checks"
/**
 * The ® sign is part of the value, so matching text must carry it too.
 */
private const val VALUE_SEND_WITH_ZELLE = "Send Money with Zelle®"
private const val VALUE_SMART_SAVINGS = "Smart Savings"
private const val VALUE_CHECK_DEPOSIT = "Check Deposit"
