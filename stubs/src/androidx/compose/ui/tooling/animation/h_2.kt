// Stand-in for the ui-tooling animation info of a Transition (its target states), which reaches
// app.ui.util.UiHelpers under an obfuscated name (ui-tooling is not a dependency): it holds the transition and states.
package androidx.compose.ui.tooling.animation

import androidx.compose.animation.core.Transition

class h_2<T>(val animationObject: Transition<T>, val states: Set<Any>)
