/*
 * Carries the card tracker's single cardID argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "cardID". When the key is absent, reading it gives "". When the
 * key is present with a null value, reading it throws IllegalArgumentException.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Args Object for the card tracker fragment
 *
 * A class to extract parameters from the Bundle
 */
data class CardTrackerFragmentArgs(
    val cardID: String = "",
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
                result.putString("cardID", this.cardID)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
                result.set("cardID", this.cardID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardTrackerFragmentArgs {
            // The class loader is set before anything is read, so values the bundle holds resolve
            // against this class's loader.
            bundle.classLoader = CardTrackerFragmentArgs::class.java.classLoader
 // An absent key falls back to the default "", but an explicit null is rejected.
 val __cardID : String            = if (bundle.containsKey("cardID")) {
                bundle.getString("cardID") ?: throw IllegalArgumentException("Argument \"cardID\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            return CardTrackerFragmentArgs(
                        cardID = __cardID
                    )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CardTrackerFragmentArgs {
            // Uses the same rule as fromBundle: an absent key gives "" and a stored null throws.
            val __cardID : String            = if (savedStateHandle.contains("cardID")) {
                savedStateHandle["cardID"] ?: throw IllegalArgumentException("Argument \"cardID\" is marked as non-null but was passed a null value")
            } else {
                ""
            }

            return CardTrackerFragmentArgs(
                        cardID = __cardID
                    )
        }
    }
}
