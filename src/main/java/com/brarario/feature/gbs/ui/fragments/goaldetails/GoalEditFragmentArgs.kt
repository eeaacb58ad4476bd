/*
 * Holds the two arguments for the goal edit screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "goal" and "account". Each conversion checks at runtime whether
 * Goal and Account implement Parcelable or Serializable and uses the matching storage form,
 * throwing UnsupportedOperationException when a type implements neither. The writers always put
 * both keys, with account possibly null. The readers require both keys to exist and reject only a
 * null goal, so anything written here reads back cleanly.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Goal
import java.io.Serializable

/**
 * goal must be non-null, while account may be null, but its key must still be present when the
 * arguments are read back.
 */
data class GoalEditFragmentArgs(
    val goal: Goal,
    val account: Account?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
            result.putParcelable("goal", this.goal as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Goal::class.java)) {
                throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("goal", this.goal as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            // The nullable cast lets a null account be stored under its key, which keeps the key
            // present for fromBundle's presence check.
            result.putParcelable("account", this.account as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("account", this.account as Serializable?)
        } else {
            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Applies the same type checks and key names as toBundle, but writes into a new
     * SavedStateHandle instead of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
            savedStateHandle["goal"] = this.goal as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(Goal::class.java)) {
                throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            savedStateHandle["goal"] = this.goal as Serializable
        }
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            savedStateHandle["account"] = this.account as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            savedStateHandle["account"] = this.account as Serializable?
        } else {
            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return savedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoalEditFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the app's Parcelable model classes
            // when the values are read below.
            bundle.setClassLoader(GoalEditFragmentArgs::class.java.classLoader)
            val goal: Goal?
            if (bundle.containsKey("goal")) {
                if (!Parcelable::class.java.isAssignableFrom(Goal::class.java) && !Serializable::class.java.isAssignableFrom(Goal::class.java)) {
                    throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The untyped get followed by a cast to Goal? throws ClassCastException if
                    // some other type was stored under "goal".
                    goal = bundle["goal"] as Goal?
                    if (goal == null) {
                        throw IllegalArgumentException("Argument \"goal\" is marked as non-null but was passed a null value.")
                    } else {
                        // The account key is required even though its value may be null; if the
                        // key is absent, the call fails at the else branch below.
                        if (bundle.containsKey("account")) {
                            val account: Account? = if (Parcelable::class.java.isAssignableFrom(Account::class.java) || Serializable::class.java.isAssignableFrom(Account::class.java)) {
                                bundle["account"] as Account?
                            } else {
                                throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            return GoalEditFragmentArgs(goal, account)
                        } else {
                            throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"goal\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GoalEditFragmentArgs {
            // Mirrors fromBundle with the same key and null rules. No class loader step is needed
            // because the handle returns the stored objects directly.
            val goal: Goal?
            if (savedStateHandle.contains("goal")) {
                if (!Parcelable::class.java.isAssignableFrom(Goal::class.java) && !Serializable::class.java.isAssignableFrom(Goal::class.java)) {
                    throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    goal = savedStateHandle["goal"] as Goal?
                    if (goal == null) {
                        throw IllegalArgumentException("Argument \"goal\" is marked as non-null but was passed a null value")
                    } else if (savedStateHandle.contains("account")) {
                        if (Parcelable::class.java.isAssignableFrom(Account::class.java) || Serializable::class.java.isAssignableFrom(Account::class.java)) {
                            val account = savedStateHandle["account"] as Account?
                            return GoalEditFragmentArgs(goal = goal, account = account)
                        } else {
                            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"goal\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
