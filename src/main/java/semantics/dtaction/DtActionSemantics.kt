/*
 * Adds a string semantics property, keyed DtActionName, that Compose semantics blocks can set.
 */
package semantics.dtaction

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private val dtActionNameKey = SemanticsPropertyKey<String>("DtActionName")

internal var SemanticsPropertyReceiver.dtActionName by dtActionNameKey
