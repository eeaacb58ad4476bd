/*
 * Lists the alert contact channels; each constant holds, in contactType, a string resource id for
 * its subscription title.
 */
package com.brarario.feature.alerts.network.model

import com.brarario.feature.profile.R

enum class AlertContactType(val contactType: Int) {
    PRIMARY_EMAIL_CONTACT(R.string.alert_subscribed_primary_email_address_title),
    SECONDARY_EMAIL_CONTACT(R.string.alert_subscribed_secondary_email_address_title),
    PUSH_CONTACT(R.string.alert_subscribed_push_notification_title),
    SMS_CONTACT(R.string.alert_subscribed_sms_title)
}
