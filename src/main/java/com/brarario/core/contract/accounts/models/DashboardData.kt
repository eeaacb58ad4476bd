/*
 * Holds the optional sections of an account dashboard (customer, accounts, products, transactions,
 * rewards and customer type), is read through kotlinx serialization, and is parceled by hand
 * rather than generated. writeToParcel and Creator.createFromParcel must keep the same field order
 * and the same presence flags, or reading back misaligns every later field. getBalances turns the
 * accounts section into a list of Balance values.
 */
package com.brarario.core.contract.accounts.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.core.contract.dto.Balance

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so serialized input that omits a section still decodes, with
 * that section left null.
 */
@Serializable
data class DashboardData(
    val customer: CustomerResource? = null,
    val accounts: AccountResource? = null,
    val life360: Life360Resource? = null,
    val newProducts: List<Product>? = null,
    val recentTransactions: TransactionResource? = null,
    val upcomingTransactions: TransactionResource? = null,
    val rewards: RewardsResource? = null,
    val customerType: String? = null,
) : Parcelable {
    /**
     * Returns null when accounts or its resource list is null, an empty list for an empty
     * resource, and otherwise one Balance per account item in the same order.
     */
    fun getBalances(): List<Balance>? {
        return accounts?.resource?.map { accountItem ->
            Balance(
                accountId = accountItem.accountId,
                ledger = accountItem.ledgerBalance,
                display = accountItem.displayBalance,
                available = accountItem.availableBalance,
            )
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable section is written as an int flag, 0 for absent and 1 for present followed by
     * its data. For example, customer null and accounts set writes 0, then 1, then the accounts
     * data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customer!!.writeToParcel(parcel, flags)
        }
        if (accounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accounts!!.writeToParcel(parcel, flags)
        }
        if (life360 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            life360!!.writeToParcel(parcel, flags)
        }
        if (newProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as its size followed by each Product. Two products write 1, 2,
            // p0, p1, and an empty list writes 1, 0, which reads back as an empty list rather than
            // null.
            val __newProductsSize = newProducts!!.size
            parcel.writeInt(__newProductsSize)
            for (__newProductsIndex in 0 until __newProductsSize) {
                val v = newProducts!!.get(__newProductsIndex)
                v.writeToParcel(parcel, flags)
            }
        }
        if (recentTransactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recentTransactions!!.writeToParcel(parcel, flags)
        }
        if (upcomingTransactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            upcomingTransactions!!.writeToParcel(parcel, flags)
        }
        if (rewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewards!!.writeToParcel(parcel, flags)
        }
        // writeString stores null itself, so customerType needs no presence flag.
        parcel.writeString(customerType)
    }

    class Creator : Parcelable.Creator<DashboardData> {
        override fun createFromParcel(parcel: Parcel): DashboardData {
            // Arguments are positional and each readInt consumes the flag written for that field,
            // so they must follow the constructor order and the write order.
            return DashboardData(
                if (parcel.readInt() == 0) null else parcelableCreator<CustomerResource>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AccountResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Life360Resource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else run {
                    val listSize = parcel.readInt()
                    ArrayList<Product>(listSize).apply {
                        repeat(listSize) {
                            add(Product.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<TransactionResource>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<TransactionResource>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RewardsResource.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DashboardData?> {
            return arrayOfNulls<DashboardData?>(size)
        }
    }

    companion object {
        /**
         * Android looks up a static CREATOR field to rebuild the object, which is why it is
         * exposed with JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardData> = Creator()
    }
}
