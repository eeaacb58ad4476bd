package com.brarario.feature.movemoney.model

import android.os.Parcel
import android.os.Parcelable
import logging.Logger
import java.time.Instant

/**
 * Process-wide in-memory cache keyed by string. Entries carry their own expiry instant.
 */
object MoveMoneyCache : Parcelable {

    init {
        // This cache is created once, statically, so log it.
        Logger.log("Setting up a new cache.")
    }

    /** The guts of our state cache. */
    private val contents: MutableMap<String, CachedData<Parcelable>> = mutableMapOf()

    /** Retrieves cached data from state, or null if it is missing or expired. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> get(key: String): T? {
        // Log it, just because.
        Logger.log("Retrieving cached data from state: $key")

        // Attempt to fetch data.
        val data = contents[key] ?: return null

        // If the data is still valid, return it.
        if (!data.expires.isBefore(Instant.now())) {
            // An entry stays valid up to and including its exact expiry instant.
            Logger.log("Cache data is valid until ${data.expires}. Returning cached results.")
            // Unchecked cast: a wrong T is not caught here but fails where the caller uses the
            // result. A stored null value also comes back as null, the same as a missing key.
            return data.data as T
        }
        // Otherwise, get dumped, sad data.
        else {
            Logger.log("Cached data is past TTL (${data.expires}), currently ${Instant.now()}: erasing $key")
            // Expired entries are dropped only when read. Until then they still count toward
            // count() and removeAll's log.
            contents.remove(key)

            // We got nothing.
            return null
        }
    }

    /** Stores a piece of data to state for later reference. */
    fun set(key: String, value: Parcelable?, timeToLive: Long) {
        // timeToLive is in seconds: stored at 12:00:00 with 300, it expires at 12:05:00. A
        // negative value yields an already-expired entry.
        val expires = Instant.now().plusSeconds(timeToLive)
        val data = CachedData<Parcelable>(expires, value)
        Logger.log("Storing data to cache: $key. Data will expire at ${data.expires}.")
        // Replaces any existing entry for the key and resets its expiry.
        contents[key] = data
    }

    /** Removes data by key from state. */
    fun remove(key: String): CachedData<Parcelable>? {
        Logger.log("Clearing cached data for key: $key")
        return contents.remove(key)
    }

    /** Blows away the entire cache. */
    fun removeAll() {
        Logger.log("Found ${contents.count()} cache entries. Removing them from cache.")
        contents.clear()
    }

    /** Gets the current count of key/value pairs in cache. */
    fun count() = contents.count()

    //region : Parcelable

    override fun describeContents(): Int = 0

    /**
     * Only a marker int is written, so the cached contents never travel in a parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing to store, so just write a marker int.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MoveMoneyCache> = object : Parcelable.Creator<MoveMoneyCache> {
        override fun createFromParcel(parcel: Parcel): MoveMoneyCache {
            // We can just read the int, and return the current instance, since
            // it was a singleton to start.
            @Suppress("UNUSED_VARIABLE")
            val placeholder = parcel.readInt()
            // Always returns the singleton, so a reader gets this process's contents, not the
            // writer's.
            return this@MoveMoneyCache
        }

        override fun newArray(size: Int): Array<MoveMoneyCache?> {
            return arrayOfNulls(size)
        }
    }

    //endregion : Parcelable
}
