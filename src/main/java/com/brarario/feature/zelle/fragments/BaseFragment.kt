package com.brarario.feature.zelle.fragments

/**
 * Keep this value stable, because fragment tag lookups compare this exact string.
 */
const val FEATURE_INTO_TAG = "ZELLE_INTRO_DIALOG"
