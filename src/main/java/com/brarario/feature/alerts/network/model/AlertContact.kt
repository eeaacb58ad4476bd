package com.brarario.feature.alerts.network.model

/**
 * A way an alert reaches the customer (push, text, e-mail), as listed with a subscription or a
 * payment-due alert: the subscription contact record.
 */
typealias AlertContact = AlertSubscriptionContact
