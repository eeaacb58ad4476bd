package com.brarario.domain.digitalmessaging.cta

import android.content.Context
import android.content.res.Configuration

/** The key under which the footer button's dragged position is kept: one per screen orientation. */
internal fun getCurrentOrientation(context: Context): String =
    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
