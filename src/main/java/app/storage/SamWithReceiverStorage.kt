/*
 * Implements SamWithReceiverRegistry, and the only work it does on construction is one call on the
 * passed storage manager. The file-level suppression is what lets it reference the internal types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.storage

import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.storage.m_2

class SamWithReceiverStorage(
    storageManager: m_2,
    samWithReceiverResolvers: EmptyList
) : SamWithReceiverRegistry {
    lateinit var resolvers: Iterable<Any>

    init {
        storageManager.b()
    }
}
