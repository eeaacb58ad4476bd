package display

import android.content.Context
import app.view.dpToPx as dpToPxFor

/** [dp] density-independent pixels in pixels on this context's display. */
fun Context.dpToPx(dp: Float): Float = dpToPxFor(this, dp)
