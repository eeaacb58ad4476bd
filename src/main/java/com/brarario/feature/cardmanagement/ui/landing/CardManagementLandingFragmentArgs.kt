/*
 * Holds the landing fragment's three optional string arguments and converts them to and from a
 * Bundle or a SavedStateHandle under fixed keys. Every field defaults to null and every reader
 * maps a missing key to null, so absent values stay null through a round trip.
 */
package com.brarario.feature.cardmanagement.ui.landing

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CardManagementLandingFragmentArgs(
    val CMACCOUNTID: String? = null,
    val CMFEATURELINKNAME: String? = null,
    val CMCARDDATA: String? = null,
) : NavArgs {
    /**
     * Puts every key even when its value is null, so the bundle always contains all three keys.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("CM_ACCOUNT_ID", this.CMACCOUNTID)
        result.putString("CM_FEATURE_LINK_NAME", this.CMFEATURELINKNAME)
        result.putString("CM_CARD_DATA", this.CMCARDDATA)
        return result
    }

    /**
     * Writes the same three keys as toBundle, nulls included.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("CM_ACCOUNT_ID", this.CMACCOUNTID)
        result.set("CM_FEATURE_LINK_NAME", this.CMFEATURELINKNAME)
        result.set("CM_CARD_DATA", this.CMCARDDATA)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardManagementLandingFragmentArgs {
            bundle.setClassLoader(CardManagementLandingFragmentArgs::class.java.classLoader)
            // Checking for the key first means an absent key and a stored null both come back as
            // null.
            val accountId: String? = if (bundle.containsKey("CM_ACCOUNT_ID"))
                bundle.getString("CM_ACCOUNT_ID")
            else
                null
            val featureLinkName: String? = if (bundle.containsKey("CM_FEATURE_LINK_NAME"))
                bundle.getString("CM_FEATURE_LINK_NAME")
            else
                null
            val cardData: String? = if (bundle.containsKey("CM_CARD_DATA"))
                bundle.getString("CM_CARD_DATA")
            else
                null
            // Values are passed in constructor order: account ID, link name, card data.
            return CardManagementLandingFragmentArgs(accountId, featureLinkName, cardData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CardManagementLandingFragmentArgs {
            // Applies the same rule as fromBundle to the handle's stored values.
            val accountId: String? = if (savedStateHandle.contains("CM_ACCOUNT_ID"))
                savedStateHandle["CM_ACCOUNT_ID"]
            else
                null
            val featureLinkName: String? = if (savedStateHandle.contains("CM_FEATURE_LINK_NAME"))
                savedStateHandle["CM_FEATURE_LINK_NAME"]
            else
                null
            val cardData: String? = if (savedStateHandle.contains("CM_CARD_DATA"))
                savedStateHandle["CM_CARD_DATA"]
            else
                null
            return CardManagementLandingFragmentArgs(accountId, featureLinkName, cardData)
        }
    }
}
