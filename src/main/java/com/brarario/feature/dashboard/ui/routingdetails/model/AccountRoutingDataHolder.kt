/*
 * Holds an account's status, account number and routing number, and turns each number into a
 * labelled AccountDetailsItemData for display. It can be serialized with kotlinx.serialization and
 * also passed as an Android Parcelable. writeToParcel and Creator.createFromParcel handle the
 * three strings in the same fixed order: status, accountNumber, routingNumber. Changing one order
 * without the other would put values into the wrong fields.
 */
package com.brarario.feature.dashboard.ui.routingdetails.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.accounts.models.AccountDetailsItemData
import com.brarario.feature.dashboard.R
import kotlinx.serialization.Serializable

@Serializable
data class AccountRoutingDataHolder(
  val status: String? = null,
  val accountNumber: String? = null,
  val routingNumber: String? = null
) : Parcelable {

  /**
   * Returns null when accountNumber is null. A null context still produces an item, with a null
   * label.
   */
  fun getAccountNumberData(context: Context?): AccountDetailsItemData? {
    return accountNumber?.let {
      AccountDetailsItemData(
        secondaryText = context?.getString(R.string.account_number),
        mainText = it
      )
    }
  }

  /**
   * Works like getAccountNumberData but uses the routing number and its string resource.
   */
  fun getRoutingNumberData(context: Context?): AccountDetailsItemData? {
    return routingNumber?.let {
      AccountDetailsItemData(
        secondaryText = context?.getString(R.string.routing_number),
        mainText = it
      )
    }
  }

  class Creator : Parcelable.Creator<AccountRoutingDataHolder> {
    /**
     * Reads in the order writeToParcel writes. Null strings come back as null.
     */
    override fun createFromParcel(parcel: Parcel) = AccountRoutingDataHolder(
      status = parcel.readString(),
      accountNumber = parcel.readString(),
      routingNumber = parcel.readString()
    )

    override fun newArray(size: Int): Array<AccountRoutingDataHolder?> =
      arrayOfNulls(size)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism looks
     * for the creator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<AccountRoutingDataHolder> = Creator()
  }

  /**
   * Zero means the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(status)
    parcel.writeString(accountNumber)
    parcel.writeString(routingNumber)
  }
}
