package com.brarario.feature.zelle.fragments

/**
 * Tag identifying the add-recipient success bottom sheet.
 */
private const val ADD_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG = "ADD_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG"
