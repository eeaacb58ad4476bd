/*
 * Builds the navigation action from the funds availability screen to the review screen, carrying
 * one RCDReviewDTO. The companion factory wraps the DTO in the data class, and Navigation reads
 * actionId and arguments when the action is followed.
 */
package com.brarario.feature.checkdeposit.presentation.fundsAvailability.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.domain.model.RCDReviewDTO
import java.io.Serializable

class RCDFundsAvailabilityFragmentDirections private constructor() {
  data class ActionFundsAvailabilityToReviewFragment(
    public val rcdReviewDTO: RCDReviewDTO
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fundsAvailability_to_ReviewFragment
    public override val arguments: Bundle
      @SuppressWarnings("CheckReturnValue")
      get() {
        val result = Bundle()
        // The DTO's type is checked at run time, and Parcelable wins over Serializable. If it is
        // neither, the exception is thrown only when arguments is read, not when the action is
        // built.
        if (Parcelable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
          result.putParcelable("rcdReviewDTO", this.rcdReviewDTO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
          result.putSerializable("rcdReviewDTO", this.rcdReviewDTO as Serializable)
        } else {
          throw UnsupportedOperationException(RCDReviewDTO::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionFundsAvailabilityToReviewFragment(rcdReviewDTO: RCDReviewDTO): NavDirections
        = ActionFundsAvailabilityToReviewFragment(rcdReviewDTO)
  }
}
