/*
 * Holds a single KeyEvent as an inline value class and gives it a labelled string form.
 */
package app.input

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
