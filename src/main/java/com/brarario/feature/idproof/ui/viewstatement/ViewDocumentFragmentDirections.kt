/*
 * Builds NavDirections for three navigation actions. Only the open-document action carries
 * arguments, packed into a Bundle. Both filter actions carry none.
 */
package com.brarario.feature.idproof.ui.viewstatement

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.idproof.R

class ViewDocumentFragmentDirections private constructor() {
  public data class ActionToOpenDocumentFragment(
    public val documentDate: String? = null,
    public val documentName: String? = null,
    public val url: String? = null,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_OpenDocumentFragment

    /**
     * A new Bundle is built on every read, and null fields are still stored under their keys. The
     * date and name keys are the same ones AccountDocumentAdapter writes by hand.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("document_date", this.documentDate)
        result.putString("document_name", this.documentName)
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    public fun actionToDocumentFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_DocumentFilterFragment)

    /**
     * Every parameter defaults to null, so a call with no arguments yields three null entries.
     */
    public fun actionToOpenDocumentFragment(
      documentDate: String? = null,
      documentName: String? = null,
      url: String? = null,
    ): NavDirections = ActionToOpenDocumentFragment(documentDate, documentName, url)

    public fun actionToStatementFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_StatementFilterFragment)
  }
}
