package com.brarario.core.contract.movemoney.models

import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A Recipient that can be used to create a Transfer
 * @property id the Id String of the Recipient
 * @property activityType the activity type of the Recipient
 * @property minimumAmount is the minimum amount that can be sent to the recipient
 * @property maximumAmount is the maximum amount that can be sent to the recipient
 * @property earliestAvailableDate is the date at which the recipient is ready to use
 * @property latestAvailableDate is the latest date at which the recipient can be used, or null if none is given
 * @property deliverySpeedOptions is the list of delivery methods that this transfer can be received by
 * @property recurringSupported indicates whether the recipient supports recurring activities. True if recurring, False if not recurring.
 * @property memoSupported indicates whether the recipient supports memo activities. True if memo, False if not memo.
 * @property earliestAvailableDateRecurring is the date from which the recipient is allowed to be used with recurring payments. This field is a nullable.
 */
@Parcelize
@Serializable
data class Recipient @JvmOverloads constructor(
  val id: String,
  val activityType: String,
  @Serializable(with = BigDecimalSerializer::class)
  val minimumAmount: BigDecimal,
  @Serializable(with = BigDecimalSerializer::class)
  val maximumAmount: BigDecimal,
  @Serializable(with = LocalDateSerializer::class)
  val earliestAvailableDate: LocalDate,
  @Serializable(with = LocalDateSerializer::class)
  val latestAvailableDate: LocalDate?,
  val deliverySpeedOptions: List<DeliveryMethod>?,
  val recurringSupported: Boolean,
  val memoSupported: Boolean,
  @Serializable(with = LocalDateSerializer::class)
  val earliestAvailableDateRecurring: LocalDate? = null,
) : Parcelable
