package com.brarario.feature.accountopen.ui.fragments

/**
 * Each key string equals its constant name; readers must match it exactly.
 */
const val CUSTOMER_SEGMENT_KEY = "CUSTOMER_SEGMENT_KEY"
const val PRODUCT_OFFER_KEY = "PRODUCT_OFFER_KEY"
