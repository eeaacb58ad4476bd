package com.brarario.feature.alerts.network.model

/**
 * The account an alert or subscription is about: the profile's account record (id, last four
 * digits, type, display name, status).
 */
typealias Account = com.brarario.feature.profile.network.model.Account
