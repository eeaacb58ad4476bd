package com.brarario.domain.digitalmessaging.cta

/**
 * Adding and later looking up the footer by tag must both use this constant.
 */
const val MESSAGING_FOOTER_TAG = "MESSAGING_FOOTER_TAG"
