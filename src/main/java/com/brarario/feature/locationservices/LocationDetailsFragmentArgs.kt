/*
 * Converts the one required entity argument of the location details screen between a typed value
 * and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write it under the
 * key "entity", and fromBundle and fromSavedStateHandle read that same key back, so the key string
 * must stay the same in all four. Each method checks at runtime whether the entity type is
 * Parcelable or Serializable, and throws UnsupportedOperationException when it is neither.
 */
package com.brarario.feature.locationservices

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.locationservices.model.DalveNiaEntity
import java.io.Serializable

data class LocationDetailsFragmentArgs(val entity: DalveNiaEntity) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable, and the cast on the next line succeeds only because of this check.
    if (Parcelable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
      result.putParcelable("entity", this.entity as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
      result.putSerializable("entity", this.entity as Serializable)
    } else {
      throw UnsupportedOperationException(DalveNiaEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
      result.set("entity", this.entity as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
      result.set("entity", this.entity as Serializable)
    } else {
      throw UnsupportedOperationException(DalveNiaEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationDetailsFragmentArgs {
      // The class loader is set before reading so that the bundle can unmarshal the entity's class
      // through this module's loader.
      bundle.setClassLoader(LocationDetailsFragmentArgs::class.java.classLoader)
      val __entity : DalveNiaEntity?
      if (bundle.containsKey("entity")) {
        if (Parcelable::class.java.isAssignableFrom(DalveNiaEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
          // The read is typed as nullable because a key can be present with a null value, and that
          // case is rejected just below instead of building an instance with a null entity.
          __entity = bundle.get("entity") as DalveNiaEntity?
        } else {
          throw UnsupportedOperationException(DalveNiaEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__entity == null) {
          throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key throws instead of falling back to a default, so callers must always supply
        // the entity.
        throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
      }
      return LocationDetailsFragmentArgs(__entity)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationDetailsFragmentArgs {
      val __entity : DalveNiaEntity?
      if (savedStateHandle.contains("entity")) {
        if (Parcelable::class.java.isAssignableFrom(DalveNiaEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
          // The presence and null rules match fromBundle: a key that holds null throws
          // IllegalArgumentException, and an absent key throws with the missing-argument message.
          __entity = savedStateHandle.get<DalveNiaEntity?>("entity")
        } else {
          throw UnsupportedOperationException(DalveNiaEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__entity == null) {
          throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
      }
      return LocationDetailsFragmentArgs(__entity)
    }
  }
}
