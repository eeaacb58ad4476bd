/*
 * Turns recommendation IDs into profile parameters that reset each ID's display count and click
 * flag.
 */
package com.brarario.core.marketing.cre.model

import kotlinx.serialization.Serializable

@Serializable
data class CREResetControl(
    val recommendationIDs: List<String>
) {
    val profileParameters: Map<String, String>
        get() {
            return buildMap {
                // Duplicate IDs just overwrite the same two keys.
                for (recID in recommendationIDs) {
                    put(CREEvent.DISPLAY.key(recID), "0")
                    put(CREEvent.CLICK.key(recID), "false")
                }
            }
        }
}
