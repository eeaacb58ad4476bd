/*
 * A clickable text span that runs the supplied goToNext callback whenever the span is tapped.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.text.style.ClickableSpan
import android.view.View

class GoToNextClickableSpan(private val goToNext: () -> Unit) : ClickableSpan() {
    override fun onClick(view: View) {
        goToNext()
    }
}
