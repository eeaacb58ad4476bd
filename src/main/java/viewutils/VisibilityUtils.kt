package viewutils

import android.view.View

/** View.VISIBLE when true, View.GONE when false or null. */
fun Boolean?.toVisibility(): Int = if (this == true) View.VISIBLE else View.GONE

/** View.VISIBLE when [visible] is true, View.GONE when false or null (the extension's JVM signature is taken). */
@JvmName("toVisibilityOf")
fun toVisibility(visible: Boolean?): Int = visible.toVisibility()
