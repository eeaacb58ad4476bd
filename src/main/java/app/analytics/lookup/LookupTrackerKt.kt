/*
 * Extensions on LookupScope that return at once for LookupScope.Default and otherwise only read
 * the location, keeping no record and returning nothing.
 */
package app.analytics.lookup

import lookup.LookupScope
import kotlin.reflect.jvm.internal.impl.descriptors.A_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name

fun LookupScope.recordLookup(from: NoLookupLocation, scopeOwner: d_2, name: Name) {
    if (this == LookupScope.Default) {
        return
    }
    from.location
}

fun LookupScope.recordNamedLookup(from: NoLookupLocation, scopeOwner: A_2, name: Name) {
    // These two calls run before the Default check, so they happen for every scope.
    scopeOwner.d().b()
    name.asString()

    if (this == LookupScope.Default) {
        return
    }
    from.location
}
