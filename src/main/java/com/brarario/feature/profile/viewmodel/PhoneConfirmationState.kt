/*
 * Names whether a confirmed phone is new or edited, primary or secondary.
 */
package com.brarario.feature.profile.viewmodel

enum class PhoneConfirmationState {
    NEW_PHONE,
    NEW_SECONDARY_PHONE,
    EDIT_PRIMARY,
    EDIT_SECONDARY;

}
