/*
 * Holds one external bank account as received from JSON and passes it between Android components
 * as a Parcel. The parcel format is defined only by the order of writes in writeToParcel, and
 * CREATOR must read the fields back in that same order. Non-null text fields are read with !!, so
 * a parcel missing one of them throws on unpacking.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcel
import android.os.Parcelable

import app.serialization.BigDecimalSerializer

import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.enums.ExternalAccountTypeSerializer

import java.math.BigDecimal

import kotlinx.serialization.Serializable

/**
 * Custom serializers handle the enum and BigDecimal fields, which kotlinx serialization has no
 * built-in format for.
 */
@Serializable
class ExternalAccount(
  val id: String,
  val institutionName: String,
  val accountStatus: String,
  @Serializable(with = ExternalAccountTypeSerializer::class)
  val accountType: ExternalAccountType,
  @Serializable(with = BigDecimalSerializer::class)
  val availableBalance: BigDecimal,
  val accountNickName: String?,
  val isHostAccount: String?,
  val accountGroup: String?,
  val realTimeVerificationStatus: String?,
  val realTimeRemainingAttempts: Int?,
  val trialDepositRemainingAttempts: Int?,
  val routingNumber: String,
  val displayAccountNumber: String,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order here is the wire format, so adding, removing or reordering a field means changing
   * createFromParcel identically, or every later field is read misaligned.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(institutionName)
    dest.writeString(accountStatus)
    // The enum writes itself and is read back through ExternalAccountType.CREATOR at the matching
    // position.
    accountType.writeToParcel(dest, flags)
    // BigDecimal goes through Java serialization and is cast back to BigDecimal on read.
    dest.writeSerializable(availableBalance)
    dest.writeString(accountNickName)
    dest.writeString(isHostAccount)
    dest.writeString(accountGroup)
    dest.writeString(realTimeVerificationStatus)
    // Nullable ints are written as a presence flag followed by the value
    if (realTimeRemainingAttempts != null) {
      dest.writeInt(1)
      dest.writeInt(realTimeRemainingAttempts)
    } else {
      dest.writeInt(0)
    }
    if (trialDepositRemainingAttempts != null) {
      dest.writeInt(1)
      dest.writeInt(trialDepositRemainingAttempts)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(routingNumber)
    dest.writeString(displayAccountNumber)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExternalAccount> = object : Parcelable.Creator<ExternalAccount> {
      override fun createFromParcel(parcel: Parcel): ExternalAccount {
        // For the nullable ints, 3 attempts are stored as 1 then 3, while null is stored as just
        // 0, so the reader consumes the second int only when the flag is non-zero.
        return ExternalAccount(
          id = parcel.readString()!!,
          institutionName = parcel.readString()!!,
          accountStatus = parcel.readString()!!,
          accountType = ExternalAccountType.CREATOR.createFromParcel(parcel),
          availableBalance = parcel.readSerializable() as BigDecimal,
          accountNickName = parcel.readString(),
          isHostAccount = parcel.readString(),
          accountGroup = parcel.readString(),
          realTimeVerificationStatus = parcel.readString(),
          realTimeRemainingAttempts = if (parcel.readInt() == 0) null else parcel.readInt(),
          trialDepositRemainingAttempts = if (parcel.readInt() == 0) null else parcel.readInt(),
          routingNumber = parcel.readString()!!,
          displayAccountNumber = parcel.readString()!!
        )
      }
      override fun newArray(size: Int): Array<ExternalAccount?> {
        return arrayOfNulls(size)
      }
    }
  }
}
