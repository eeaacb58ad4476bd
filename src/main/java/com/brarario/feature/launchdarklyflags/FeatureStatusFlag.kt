/*
 * Describes each feature flag's remote key, default status text and Android string resources, and
 * turns a FeatureStatus into the title and message text the UI shows for that feature. Each
 * subclass supplies up to five context-based strings, and null marks a part that feature lacks.
 * titleText and messageText pick which of those strings to use, or a shared status string, based
 * on the status passed in. Callers can walk the companion's list to handle every flag in one pass.
 */
package com.brarario.feature.launchdarklyflags

import android.content.Context
import com.brarario.feature.profile.R

/**
 * Sealed, so every kind of flag is one of the seven nested data classes, and a `when` over them
 * can cover all cases.
 */
sealed class FeatureStatusFlag {
    /**
     * Each subclass defaults its key to a fixed flag name and its defaultValue to "ENABLED", which
     * is the same text as the ENABLED status name.
     */
    abstract val key: String
    abstract val defaultValue: String

    /**
     * This is the only flag that has a card message and lacks an action and featureName. So its
     * redirect titles fall back to name(), and its ENABLED message is the alerts subtitle rather
     * than null.
     */
    data class ManageAlerts(
        override val key: String = "digital-client-profile-alerts-manage-alerts-state",
        override val defaultValue: String = "ENABLED"
    ) : FeatureStatusFlag() {
        override fun name(context: Context) = context.getString(R.string.manage_alerts)
        override fun message(context: Context) = context.getString(R.string.alerts_manage_alerts_card_subtitle)
        override fun action(context: Context): String? = null
        override fun featureName(context: Context): String? = null
        override fun issueAction(context: Context): String? = null
    }

    data class EmailUpdate(
        override val key: String = "digital-client-profile-update-email-address-state",
        override val defaultValue: String = "ENABLED"
    ) : FeatureStatusFlag() {
        override fun name(context: Context) = context.getString(R.string.email_address)
        override fun message(context: Context): String? = null
        override fun action(context: Context) = context.getString(R.string.update_email_address_action)
        override fun featureName(context: Context) = context.getString(R.string.update_email_address_feature_name)
        override fun issueAction(context: Context): String? = null
    }

    data class PhoneUpdate(
        override val key: String = "digital-client-profile-update-phone-number-state",
        override val defaultValue: String = "ENABLED"
    ) : FeatureStatusFlag() {
        override fun name(context: Context) = context.getString(R.string.phone_number)
        override fun message(context: Context): String? = null
        override fun action(context: Context) = context.getString(R.string.update_phone_number_action)
        override fun featureName(context: Context) = context.getString(R.string.update_phone_number_feature_name)
        override fun issueAction(context: Context): String? = null
    }

    /**
     * Besides the three enrollment and password flags, this is the only flag with an issueAction,
     * which the intermittent-outage message fills in. Email, phone and alerts have none.
     */
    data class UserIDUpdate(
        override val key: String = "digital-client-profile-update-user-id-status",
        override val defaultValue: String = "ENABLED"
    ) : FeatureStatusFlag() {
        override fun name(context: Context) = context.getString(R.string.user_id)
        override fun message(context: Context): String? = null
        override fun action(context: Context) = context.getString(R.string.update_user_id_action)
        override fun featureName(context: Context) = context.getString(R.string.update_user_id_feature_name)
        override fun issueAction(context: Context): String? = context.getString(R.string.update_user_id_issue_action)
    }

    data class PasswordUpdate(
        override val key: String = "digital-client-profile-update-password-status",
        override val defaultValue: String = "ENABLED"
    ) : FeatureStatusFlag() {
        override fun name(context: Context) = context.getString(R.string.password)
        override fun message(context: Context): String? = null
        override fun action(context: Context) = context.getString(R.string.update_password_action)
        override fun featureName(context: Context) = context.getString(R.string.update_password_feature_name)
        override fun issueAction(context: Context) = context.getString(R.string.update_password_issue_action)
    }

    data class PaperlessEnrollment(
        override val key: String = "digital-client-profile-enrollments-paperless-status",
        override val defaultValue: String = "ENABLED"
    ) : FeatureStatusFlag() {
        override fun name(context: Context) = context.getString(R.string.paperless_statements)
        override fun message(context: Context): String? = null
        override fun action(context: Context) = context.getString(R.string.paperless_action)
        override fun featureName(context: Context) = context.getString(R.string.paperless_feature_name)
        override fun issueAction(context: Context) = context.getString(R.string.paperless_issue_action)
    }

    data class OverdraftCoverageEnrollment(
        override val key: String = "digital-client-profile-enrollments-overdraft-coverage-status",
        override val defaultValue: String = "ENABLED"
    ) : FeatureStatusFlag() {
        override fun name(context: Context) = context.getString(R.string.overdraft_coverage_name)
        override fun message(context: Context): String? = null
        override fun action(context: Context) = context.getString(R.string.overdraft_coverage_action)
        override fun featureName(context: Context) = context.getString(R.string.overdraft_coverage_feature_name)
        override fun issueAction(context: Context) = context.getString(R.string.overdraft_coverage_issue_action)
    }

    /**
     * These five hooks hold only a feature's own text. The status-based wording lives in titleText
     * and messageText below.
     */
    abstract fun name(context: Context): String?

    abstract fun message(context: Context): String?

    abstract fun action(context: Context): String?

    abstract fun featureName(context: Context): String?

    abstract fun issueAction(context: Context): String?

    fun titleText(context: Context, status: FeatureStatus): String? {
        // Example: for ManageAlerts with OLB_REDIRECT, featureName is null, so the
        // unavailable-title pattern is formatted with name(). For EmailUpdate it uses the feature
        // name string instead. Any status not listed yields null.
        return when (status) {
            FeatureStatus.ENABLED -> name(context)
            FeatureStatus.PLANNED_MAINTENANCE -> context.getString(R.string.maintenance_in_progress)
            // An intermittent outage keeps the normal feature name as the title. Only the message
            // changes, and it names the issue action.
            FeatureStatus.INTERMITTENT_OUTAGE -> name(context)
            FeatureStatus.OLB_REDIRECT,
            FeatureStatus.HELP_CENTER_REDIRECT,
            FeatureStatus.UNEXPECTED_SERVICE -> context.getString(R.string.feature_unavailable_title).format(featureName(context) ?: name(context))
            else -> null
        }
    }

    /**
     * Only ENABLED returns the subclass's own message, which is null for every flag except
     * ManageAlerts. The other listed statuses use shared strings, filled in with featureName,
     * action or issueAction where the pattern takes one.
     */
    fun messageText(context: Context, status: FeatureStatus): String? {
        return when (status) {
            FeatureStatus.ENABLED -> message(context)
            FeatureStatus.PLANNED_MAINTENANCE -> context.getString(R.string.planned_maintenance_message).format(featureName(context))
            FeatureStatus.OLB_REDIRECT -> context.getString(R.string.olb_redirect_message).format(action(context))
            FeatureStatus.HELP_CENTER_REDIRECT -> context.getString(R.string.help_center_redirect_message)
            FeatureStatus.UNEXPECTED_SERVICE -> context.getString(R.string.unexpected_service_message)
            // issueAction is null for ManageAlerts, EmailUpdate and PhoneUpdate, so this formats
            // the pattern with a null argument for them.
            FeatureStatus.INTERMITTENT_OUTAGE -> context.getString(R.string.intermittent_outage_message).format(issueAction(context))
            else -> null
        }
    }

    companion object {
        /**
         * Holds one default instance of each of the seven subclasses, in declaration order. Each
         * instance keeps its default key and "ENABLED" default value.
         */
        val all: List<FeatureStatusFlag> = listOf(
            ManageAlerts(),
            EmailUpdate(),
            PhoneUpdate(),
            UserIDUpdate(),
            PasswordUpdate(),
            PaperlessEnrollment(),
            OverdraftCoverageEnrollment()
        )
    }
}
