package com.brarario.feature.zelle.fragments

/**
 * Each tag equals its own constant name, so the two never collide.
 */
private const val BOTTOM_SHEET_TAG = "BOTTOM_SHEET_TAG"
private const val DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG = "DELETE_RECIPIENT_SUCCESS_BOTTOM_SHEET_TAG"
