/*
 * Describes partner single-sign-on destinations as a Parcelable sealed hierarchy, where each
 * subclass supplies an SSO URL, partner id, success URL and string resources for the title,
 * success and error messages. getFullUrl parses the SSO URL and appends every entry of queryParams
 * as a query parameter. By default queryParams holds only the partner id, while Brokerage also
 * adds its account id when one is set. The companion holds shared keys and the query-parameter
 * names.
 */
package com.brarario.feature.dashboard

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed class PartnerConfig: Parcelable {
    abstract val ssoUrl: String
    abstract val partnerId: String
    abstract val title: Int
    abstract val successMsg: Int
    abstract val errorMsg: Int
    abstract val successUrl: String

    /**
     * Open so subclasses can add parameters; the base map has one entry, PartnerSpId mapped to
     * partnerId.
     */
    open val queryParams: Map<String, String>
        get() = mapOf(PARTNER_ID_PARAMETER to partnerId)

    fun getFullUrl(): String {
        val builder = Uri.parse(ssoUrl).buildUpon()
        queryParams.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    @Parcelize
    class IdAlert(
        override val ssoUrl: String,
        override val partnerId: String,
        @StringRes override val title: Int = R.string.sso_id_alert_title,
        @StringRes override val successMsg: Int = R.string.dashboard_card_id_alert_subtitle,
        @StringRes override val errorMsg: Int = R.string.error_partner_site_dialog_message,
        override val successUrl: String = "https://online.bank.example/ib/#/login"
    ) : PartnerConfig()

    @Parcelize
    class Life360(
        override val ssoUrl: String,
        override val partnerId: String,
        override val successUrl: String,
        @StringRes override val title: Int = R.string.life_360,
        @StringRes override val successMsg: Int = R.string.life_360_success,
        @StringRes override val errorMsg: Int = R.string.life_360_error,
    ) : PartnerConfig()

    @Parcelize
    class Brokerage(
        override val ssoUrl: String,
        override val partnerId: String,
        @StringRes override val title: Int = R.string.mma_sso_brokerage_title,
        @StringRes override val successMsg: Int = R.string.dashboard_card_id_alert_subtitle,
        @StringRes override val errorMsg: Int = R.string.error_partner_site_dialog_message,
        override val successUrl: String = "https://online.bank.example/ib/#/login"
    ) : PartnerConfig() {
        /**
         * Left out of the parcel, so it is null again after unparceling; it must be set before
         * getFullUrl for the account id to appear.
         */
        @IgnoredOnParcel
        var accountId: String? = null

        override val queryParams: Map<String, String>
            get() = buildMap {
                put(PARTNER_ID_PARAMETER, partnerId)
                // A mutable var cannot be smart-cast, so the read below uses !! after this null
                // check.
                if (accountId != null) {
                    put(ACCOUNT_ID_PARAMETER, accountId!!)
                }
            }
    }

    @Parcelize
    class Katabat(
        override val ssoUrl: String,
        override val partnerId: String,
        @StringRes override val title: Int = R.string.sso_katabat_title,
        @StringRes override val successMsg: Int = R.string.sso_katabat_success,
        @StringRes override val errorMsg: Int = R.string.sso_katabat_error,
        override val successUrl: String = "https://online.bank.example/ib/#/login"
    ) : PartnerConfig()

    companion object {
        const val PARTNER_CONFIG_KEY = "PARTNER_CONFIG_KEY"
        const val ID_ALERT_PARTNER_CONFIG_KEY = "ID_ALERT_PARTNER_CONFIG_KEY"
        const val LIFE_360_PARTNER_CONFIG_KEY = "LIFE_360_PARTNER_CONFIG_KEY"
        const val HARDSHIP_PARTNER_CONFIG_KEY = "HARDSHIP_PARTNER_CONFIG_KEY"
        const val BROKERAGE_PARTNER_CONFIG_KEY = "BROKERAGE_PARTNER_CONFIG_KEY"
        const val PARTNER_ID_PARAMETER = "PartnerSpId"
        const val ACCOUNT_ID_PARAMETER = "accountId"
    }
}
