package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
public data class Rewards(
  val rewardsPointsBalance: Int?,
  @Serializable(with = RewardsStateTypeSerializer::class)
  val state: State?,
  val eliteCustomer: Boolean?
) : Parcelable {
  @Parcelize
  public enum class State : Parcelable {
    /**
     * Only ENROLLED can make canShow true, and only with a non-null balance. A balance of 0 still
     * counts.
     */
    ENROLLED,
    ELIGIBLE_NOT_ENROLLED,
    NOT_ELIGIBLE,
    UNKNOWN
  }

  /** Tells if the rewards are in an enrolled state and contain a rewards points balance. */
  public val canShow: Boolean
    get() = this.rewardsPointsBalance != null && this.state == State.ENROLLED
}
