/*
 * Maps each quick action to the fixed payload text it travels under, and maps such text back to an
 * action. The texts are private constants shared by the @SerialName annotations and the TEXTS map,
 * so the two must list the same strings. text reads the map, fromValue scans all entries comparing
 * that text or the constant name, and fromText turns fromValue's UNKNOWN result into null.
 */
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

    UNKNOWN;

    /** The payload text of this action, as the account's activeQuickActions carry it; "" for UNKNOWN. */
    public val text: String
        get() = TEXTS[this] ?: ""

    public companion object {
        /**
         * Built on the first read of text and then reused; a constant left out of this map gets ""
         * as its text, and fromValue can then find it only by name.
         */
        private val TEXTS: Map<QuickActionType, String> by lazy {
            mapOf(
                VIEW_DOCUMENTS to VALUE_VIEW_DOCUMENTS,
                TRANSFER_FUNDS to VALUE_TRANSFER_FUNDS,
                ACCOUNT_ROUTING_NUMBERS to VALUE_ACCOUNT_ROUTING_NUMBERS,
                SCHEDULED_SAVINGS to VALUE_SCHEDULED_SAVINGS,
                CARDLESS_ATM to VALUE_CARDLESS_ATM,
                HARDSHIP_ASSISTANCE to VALUE_HARDSHIP_ASSISTANCE,
                BALANCE_TRANSFER to VALUE_BALANCE_TRANSFER,
                PAY_MY_ADVANCE to VALUE_PAY_MY_ADVANCE,
                INITIATE_MY_ADVANCE to VALUE_INITIATE_MY_ADVANCE,
                MANAGE_CARD to VALUE_MANAGE_CARD,
                MAKE_PAYMENT to VALUE_MAKE_PAYMENT,
                DISCLOSURE_ERROR_RESOLUTION to VALUE_DISCLOSURE_ERROR_RESOLUTION,
                ORDER_CHECKS to VALUE_ORDER_CHECKS,
                SEND_WITH_ZELLE to VALUE_SEND_WITH_ZELLE,
                SMART_SAVINGS to VALUE_SMART_SAVINGS,
                CHECK_DEPOSIT to VALUE_CHECK_DEPOSIT,
            )
        }

        /** The action whose payload text is [value] (or whose constant name is [value]); UNKNOWN otherwise. */
        @JvmStatic
        public fun fromValue(value: String?): QuickActionType =
            entries.firstOrNull { it.text == value || it.name == value } ?: UNKNOWN

        /** Like [fromValue], but null for an unknown text. */
        @JvmStatic
        public fun fromText(text: String?): QuickActionType? =
            fromValue(text).takeIf { it != UNKNOWN }
    }
}

/**
 * These must stay compile-time constants because annotation arguments require them.
 */
private const val VALUE_VIEW_DOCUMENTS = "View Documents"
private const val VALUE_TRANSFER_FUNDS = "Transfer Funds"
private const val VALUE_ACCOUNT_ROUTING_NUMBERS = "Account & Routing Numbers"
private const val VALUE_SCHEDULED_SAVINGS = "Scheduled Savings"
/**
 * Matching is exact and case-sensitive: fromValue("Cardless ATM") and fromValue("CARDLESS_ATM")
 * both give CARDLESS_ATM, while "cardless atm" gives UNKNOWN.
 */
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
 * The ® sign is part of the text, so "Send Money with Zelle" without it resolves to UNKNOWN.
 */
private const val VALUE_SEND_WITH_ZELLE = "Send Money with Zelle®"
private const val VALUE_SMART_SAVINGS = "Smart Savings"
private const val VALUE_CHECK_DEPOSIT = "Check Deposit"
