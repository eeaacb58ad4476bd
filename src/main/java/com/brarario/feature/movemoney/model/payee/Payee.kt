/*
 * Models a payee that can be decoded through kotlinx.serialization and passed between Android
 * components as a Parcelable. Serialization uses custom serializers for the payee type, last
 * payment amount and last payment date. Parceling is hand-written: writeToParcel emits fields in a
 * fixed order, and the nested Creator reads them back in that same order to rebuild the object.
 * Nullable nested objects, the Boolean and the enum are each preceded by an int flag, 0 for null
 * and 1 for present. Two display helpers and an extension property derive text and a flag from the
 * stored fields.
 */
package com.brarario.feature.movemoney.model.payee

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import com.brarario.feature.movemoney.enums.PayeeType
import com.brarario.feature.movemoney.enums.PayeeTypeSerializer
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Payee(
    val accountNumber: String? = null,
    val id: String? = null,
    val name: String? = null,
    val cesAccountType: String? = null,
    val phoneNumber: String? = null,
    var address: PayeeAddress? = null,
    val nickname: String? = null,
    val paymentCutoffTime: String? = null,
    val nearestNewPaymentDate: String? = null,
    val categoryTypeId: String? = null,
    val fisPayeeType: String? = null,
    val electronicBillingEnabled: Boolean? = null,
    @Serializable(with = PayeeTypeSerializer::class)
    val payeeType: PayeeType? = null,
    val recurringPayment: Payment? = null,
    val eBillReminder: BillingReminder? = null,
    val eBillRule: BillingRule? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val lastPaymentAmount: BigDecimal? = null,
    @Serializable(with = LocalDateSerializer::class)
    val lastPaymentDate: LocalDate? = null,
) : Parcelable {

    /**
     * Falls back from nickname to name; when both are null the result is "N/A".
     */
    fun getDisplayName(): String = nickname ?: name ?: "N/A"

    /**
     * Returns null when there is no address; otherwise joins name and address string with ", " and
     * skips a null name, so name "Acme" with address "1 Main St" gives "Acme, 1 Main St".
     */
    fun getDisplayAddress(): String? = address?.let {
        listOfNotNull(name, it.toAddressString()).joinToString(", ")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.accountNumber)
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.cesAccountType)
        dest.writeString(this.phoneNumber)
        // createFromParcel reads this present flag before the nested object, so both sides must
        // keep the same flag convention and position.
        if (this.address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.address!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.nickname)
        dest.writeString(this.paymentCutoffTime)
        dest.writeString(this.nearestNewPaymentDate)
        dest.writeString(this.categoryTypeId)
        dest.writeString(this.fisPayeeType)
        // The Boolean takes two ints, a flag and then 1 for true or 0 for false, so null, false
        // and true stay distinct after reading.
        if (this.electronicBillingEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.electronicBillingEnabled) 1 else 0)
        }
        if (this.payeeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name and restored with valueOf, so renaming a constant makes
            // parcels written with the old name fail to read.
            dest.writeString(this.payeeType.name)
        }
        if (this.recurringPayment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.recurringPayment.writeToParcel(dest, flags)
        }
        if (this.eBillReminder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.eBillReminder.writeToParcel(dest, flags)
        }
        if (this.eBillRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.eBillRule.writeToParcel(dest, flags)
        }
        // These two values are written with no flag; a null goes through writeSerializable and is
        // read back by readSerializable and cast to a nullable type.
        dest.writeSerializable(this.lastPaymentAmount)
        dest.writeSerializable(this.lastPaymentDate)
    }

    class Creator : Parcelable.Creator<Payee> {
        /**
         * Constructor arguments are positional and must follow the exact write order, so adding or
         * reordering a field needs the same change in writeToParcel, here and in the constructor.
         */
        override fun createFromParcel(parcel: Parcel): Payee =
            Payee(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PayeeAddress>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PayeeType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BillingReminder.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BillingRule.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as LocalDate?
            )

        override fun newArray(size: Int): Array<Payee?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Payee> = Creator()
    }
}

/**
 * True for any fisPayeeType other than "PERSONAL", including null.
 */
val Payee.isGlobal: Boolean
  get() = fisPayeeType != "PERSONAL"
