package com.brarario.feature.accountsecurity.ui.fragments

/**
 * Must stay equal to the key that ProfileActionReviewContactToAddEmail puts in its bundle.
 */
private const val NAVIGATING_FROM_SMARTSHIELD = "navigatingFromSmartShield"
