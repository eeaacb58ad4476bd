/*
 * Loads error messages when called as a suspend function: raw JSON from the source is decoded into
 * a string map and stored on the resolver's messages.
 */
package com.brarario.core.contract.error

import util.DateComparisons
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

// Top-level internal class

internal class ErrorMessagesLoader(
    private val reader: ErrorMessageSource,
    private val owner: ErrorMessageResolver
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result keeps the existing messages.
        val raw = reader.loadMessages() ?: return
        val json = DateComparisons.createJson(false)
        owner.messages = json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), raw)
    }
}
