/*
 * Carries the data for creating a goal (savings accounts, a chosen account, progress, and an image
 * URL and key) between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images: the account list first, then goalId, then the
 * account and progress, each behind a 0/1 presence flag, then the two strings.
 */
package com.brarario.feature.gbs.model

import android.os.Parcel
import android.os.Parcelable

data class CreateGoalInfo(
    val savingsAccounts:List<Account> = listOf(),
    val goalId:String? = null,
    val account: Account?= null,
    val progress: Int? = null,
    val presignedUrl:String? = null,
    val goalImageKey:String? = null): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateGoalInfo> = object : Parcelable.Creator<CreateGoalInfo> {
            override fun createFromParcel(source: Parcel): CreateGoalInfo {
                // The account list is stored as its size followed by each account's own parcel data
                val count = source.readInt()
                val accounts = ArrayList<Account>(count)
                for (i in 0 until count) {
                    // Each Account reads its own fields from the current parcel position, so
                    // Account's write and read order must also match.
                    accounts.add(Account.CREATOR.createFromParcel(source))
                }
                return CreateGoalInfo(
                    savingsAccounts = accounts,
                    goalId = source.readString(),
                    account = if (source.readInt() == 0) null else Account.CREATOR.createFromParcel(source),
                    progress = if (source.readInt() == 0) null else source.readInt(),
                    presignedUrl = source.readString(),
                    goalImageKey = source.readString()
                )
            }

            override fun newArray(size: Int): Array<CreateGoalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(savingsAccounts.size)
        for (item in savingsAccounts) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(goalId)
        // The flag tells the reader whether to call Account.CREATOR, since a null account has no
        // fields to write.
        if (account == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            account.writeToParcel(dest, flags)
        }
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(progress)
        }
        dest.writeString(presignedUrl)
        dest.writeString(goalImageKey)
    }
}
