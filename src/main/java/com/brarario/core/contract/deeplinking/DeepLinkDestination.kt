/*
 * Enumerates deep link destinations, each carrying the full URI string that
 * deepLinkThroughHostActivityNavGraph puts before any query arguments when it builds a navigation
 * request.
 */
package com.brarario.core.contract.deeplinking

enum class DeepLinkDestination(val uriPath: String) {
    ZELLE_LANDING("https://www.bank.example/mobile/zelle/main"),
    ZELLE_SEND_MONEY("https://www.bank.example/mobile/zelle/send"),
    ZELLE_REQUEST_MONEY("https://www.bank.example/mobile/zelle/request"),
    ZELLE_PREFERENCES("https://www.bank.example/mobile/zelle/preferences/main"),
    ZELLE_ENROLL("https://www.bank.example/mobile/zelle/preferences/enroll"),
    PROFILE_EDIT_PHONE("https://www.bank.example/mobile/profile/personalinfo/phone/editphone"),
    PROFILE_EDIT_EMAIL("https://www.bank.example/mobile/profile/personalinfo/email/editemail"),
    PROFILE_ENROLLMENTS("https://www.bank.example/mobile/profile/enrollments"),
    PROFILE_SCHEDULE_APPOINTMENT("https://www.bank.example/mobile/profile/support/schedule"),
    PROFILE_FIND_LOCATIONS("https://www.bank.example/mobile/profile/locations"),
    PROFILE_OPEN_ACCOUNT("https://www.bank.example/mobile/profile/openaccount"),
    PROFILE_MANAGE_ALERTS("https://www.bank.example/mobile/profile/manage/alerts"),
    /**
     * Only uriPath is read from these entries, so enum order and names do not affect the built
     * URI.
     */
    CHECK_DEPOSIT_LANDING("https://www.bank.example/mobile/check_deposit/host/landing"),
    MANAGE_CARDS("https://www.bank.example/mobile/cardmanagement"),
    MOVE_MONEY_TRANSFER("https://www.bank.example/mobile/movemoney/transfer"),
    MOVE_MONEY_PAYMENT("https://www.bank.example/mobile/movemoney/payment"),
    BALANCE_TRANSFER("https://www.bank.example/mobile/balancetransfer"),


    /**
     * Its value is a bare word rather than a URI, unlike every other entry.
     */
    UNKNOWN("UNKNOWN");

    /**
     * The empty companion object gives extension functions a DeepLinkDestination.Companion
     * receiver to attach to.
     */
    companion object
}
