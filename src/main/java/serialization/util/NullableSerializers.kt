/*
 * Returns a serializer that accepts null, reusing the receiver unchanged when its descriptor is
 * already nullable rather than wrapping it a second time.
 */
@file:JvmName("NullableSerializers")

package serialization.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as nullableSerializer

@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> = if (descriptor.isNullable)
    this as KSerializer<T?>
else
    this.nullableSerializer
