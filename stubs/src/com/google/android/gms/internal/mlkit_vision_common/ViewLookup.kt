// Stand-in for the view-binding helper that reaches this code under this name (ViewBindings.findChildViewById).
package com.google.android.gms.internal.mlkit_vision_common

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

object ViewLookup {
    @JvmStatic
    fun findChildViewById(@IdRes id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
