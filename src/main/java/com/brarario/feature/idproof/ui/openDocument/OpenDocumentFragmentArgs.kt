/*
 * Moves three optional strings, a document date, name and URL, to and from a Bundle or a
 * SavedStateHandle under the keys "document_date", "document_name" and "url". Writers always put
 * all three keys, even when a value is null. Readers turn a missing key into null, so any mix of
 * set and unset fields comes back unchanged.
 */
package com.brarario.feature.idproof.ui.openDocument

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OpenDocumentFragmentArgs(
  val documentDate: String? = null,
  val documentName: String? = null,
  val url: String? = null
) : NavArgs {
  /**
   * Example: args with only url = "a" give a bundle holding three keys, two of them mapped to
   * null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("document_date", this.documentDate)
    result.putString("document_name", this.documentName)
    result.putString("url", this.url)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["document_date"] = this.documentDate
    result["document_name"] = this.documentName
    result["url"] = this.url
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OpenDocumentFragmentArgs {
      // Set before any read so that unparceling uses this class's loader.
      bundle.setClassLoader(OpenDocumentFragmentArgs::class.java.classLoader)
      val __documentDate : String?
      if (bundle.containsKey("document_date")) {
        __documentDate = bundle.getString("document_date")
      } else {
        __documentDate = null
      }
      val __documentName : String?
      if (bundle.containsKey("document_name")) {
        __documentName = bundle.getString("document_name")
      } else {
        __documentName = null
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
      } else {
        __url = null
      }
      return OpenDocumentFragmentArgs(__documentDate, __documentName, __url)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OpenDocumentFragmentArgs {
      val __documentDate : String?
      if (savedStateHandle.contains("document_date")) {
        // The stored value is read as String?, so a non-string value under this key fails at this
        // assignment.
        __documentDate = savedStateHandle["document_date"]
      } else {
        __documentDate = null
      }
      val __documentName : String?
      if (savedStateHandle.contains("document_name")) {
        __documentName = savedStateHandle["document_name"]
      } else {
        __documentName = null
      }
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
      } else {
        __url = null
      }
      return OpenDocumentFragmentArgs(__documentDate, __documentName, __url)
    }
  }
}
