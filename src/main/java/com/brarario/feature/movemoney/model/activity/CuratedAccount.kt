/*
 * Parcelable pairing of an account id and its display name.
 */
package com.brarario.feature.movemoney.model.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CuratedAccount(
        val id: String,
        val displayName: String
) : Parcelable
