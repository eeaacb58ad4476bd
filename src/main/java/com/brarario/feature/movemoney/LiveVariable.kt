package com.brarario.feature.movemoney

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

/**
 * A wrapper class around a save-state-able variable that enables updates to the variable to
 * be easily observable.
 *
 * [LiveVariable] provides the same functionality as using a [SavedStateHandle] with a
 * [LiveData], but without the boilerplate code necessary.
 *
 * A [SavedStateHandle] is a map for storing values in a [ViewModel]. It is used to restore
 * UI state across process death.
 *
 * The [T] value of the [LiveVariable] is required to be "parcelable", i.e., [T] needs to be
 * one of: an [Int], [Boolean], [Long], [String], [Float], [Double], [CharSequence], [Byte],
 * [Char], [Bundle], [Parcelable], [Serializable], [Size], [SizeF] or any [Array] or [List]
 * of any supported value.
 *
 * @param state a [SavedStateHandle] that the value is stored in.
 * @param key a key used to identify this value in the [SavedStateHandle].
 * @param defaultValue the default value of this parcelable variable. Upon creation, the
 * [defaultValue] will be stored.
 */
class LiveVariable<T : Any?>(
    private val state: SavedStateHandle,
    private val key: String,
    private val defaultValue: T? = null
) {
    /**
     * The value stored in this [LiveVariable].
     */
    var value: T?
        /**
         * Get the value stored in this [LiveVariable].
         * @return the value, or null if not found.
         */
        get() = state.get(key)

        /**
         * Set [t] to be the new value of this [LiveVariable].
         */
        set(t) {
            // Writing through the handle also updates liveData, which getLiveData ties to the same
            // key, so observers see the change.
            state[key] = t
        }

    /**
     * The [LiveData] that stores this [LiveVariable].
     */
    val liveData: LiveData<T?> = state.getLiveData(
        key,
        defaultValue
    )

    /**
     * This runs after liveData is built; defaultValue is stored only when no value is already
     * held under key, so a restored value is kept.
     */
    init {
        if (!state.contains(key)) value = defaultValue
    }

    /**
     * Observe changes to the [LiveVariable], passing changes to [observer].
     * @param owner the [LifecycleOwner] that controls the observer [observer].
     * @param observer the [Observer] to receive events.
     */
    fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // The observer stops receiving updates once owner is destroyed.
        liveData.observe(owner, observer)
    }

    /**
     * Remove [observer] from being called.
     * @param observer the [Observer] that is currently registered.
     */
    fun removeObserver(observer: Observer<in T?>) {
        liveData.removeObserver(observer)
    }

    /**
     * Reset this [LiveVariable] to its initial value.
     */
    fun reset() {
        // Written through the handle so observers of liveData are notified of the reset.
        state[key] = defaultValue
    }
}
