/*
 * Declares one Nfc constant, NEW_FEATURE_CALLOUT_DIALOG, with no attached data.
 */
package com.brarario.core.contract

public enum class Nfc {
    NEW_FEATURE_CALLOUT_DIALOG
}
