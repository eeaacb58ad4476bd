/*
 * Resolves a drawable resource id by its name, returning the fallbackId when no such drawable
 * exists.
 */
package app.view

import android.content.Context

class DrawableResolver(private val fallbackId: Int) : Function2<Context, String, Int> {
    override fun invoke(context: Context, name: String): Int {
        // getIdentifier returns 0 when nothing matches, which is the only case that selects the
        // fallback.
        var resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (resId == 0) { resId = fallbackId }
        return resId
    }
}
