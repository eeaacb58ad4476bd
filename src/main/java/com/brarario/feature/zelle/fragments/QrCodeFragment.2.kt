package com.brarario.feature.zelle.fragments

/**
 * Tag strings shared across this package; each value must stay distinct.
 */
const val SUCCESSFUL_RECIPIENT_FOUND_TAG = "SUCCESSFUL_RECIPIENT_FOUND_TAG"

const val ERROR_DIALOG = "ERROR_DIALOG"

const val IMAGE_TAG = "image_permission"
