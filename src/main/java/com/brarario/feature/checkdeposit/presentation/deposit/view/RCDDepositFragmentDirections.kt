/*
 * Describes the two navigation moves out of the deposit screen, one to the funds-availability
 * screen and one to the review screen, each carrying a single data object. Each move is a data
 * class pairing a fixed action id with that object, and its arguments getter packs the object into
 * a new Bundle under a fixed key. The receiving screen must read that same key ("rcdFundsDTO" or
 * "rcdReviewDTO"). Callers go through the companion factories, which return the plain
 * NavDirections interface.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.domain.model.RCDFundsAvailabilityDTO
import com.brarario.feature.checkdeposit.domain.model.RCDReviewDTO
import java.io.Serializable

/**
 * The private constructor leaves the companion factories and nested classes as the only entry
 * points.
 */
class RCDDepositFragmentDirections private constructor() {
    /**
     * Two instances with equal rcdFundsDTO values compare equal, because equality comes from the
     * single constructor property.
     */
    data class ActionDepositFragmentToFundsAvailabilityFragment(
            val rcdFundsDTO: RCDFundsAvailabilityDTO
    ) : NavDirections {
        /**
         * Ties this direction to one navigation action, so the navigation graph must define this
         * id for the move to resolve.
         */
        override val actionId: Int =
                R.id.action_depositFragment_to_fundsAvailabilityFragment

        /**
         * Builds a fresh Bundle on every read; Parcelable is tried before Serializable, and a DTO
         * class implementing neither throws UnsupportedOperationException at navigation time.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
                    __result.putParcelable("rcdFundsDTO", this.rcdFundsDTO as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
                    __result.putSerializable("rcdFundsDTO", this.rcdFundsDTO as Serializable)
                } else {
                    throw UnsupportedOperationException(RCDFundsAvailabilityDTO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    /**
     * Same structure as the funds-availability direction, but with its own action id and the key
     * "rcdReviewDTO".
     */
    data class ActionDepositFragmentToReviewFragment(
            val rcdReviewDTO: RCDReviewDTO
    ) : NavDirections {
        override val actionId: Int = R.id.action_depositFragment_to_reviewFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The declared DTO class picks the branch, so every call takes the same path.
                if (Parcelable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
                    __result.putParcelable("rcdReviewDTO", this.rcdReviewDTO as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
                    __result.putSerializable("rcdReviewDTO", this.rcdReviewDTO as Serializable)
                } else {
                    throw UnsupportedOperationException(RCDReviewDTO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    /**
     * Returning NavDirections rather than the concrete class gives callers only actionId and
     * arguments.
     */
    companion object {
        /**
         * Action to move from depositFragment to fundsAvailabilityFragment with [RCDFundsAvailabilityDTO]
         */
        fun actionDepositFragmentToFundsAvailabilityFragment(
            rcdFundsDTO: RCDFundsAvailabilityDTO
        ): NavDirections =
                ActionDepositFragmentToFundsAvailabilityFragment(rcdFundsDTO)

        /**
         * Action to move from depositFragment to reviewFragment with [RCDReviewDTO]
         */
        fun actionDepositFragmentToReviewFragment(
            rcdReviewDTO: RCDReviewDTO
        ): NavDirections = ActionDepositFragmentToReviewFragment(rcdReviewDTO)
    }
}
