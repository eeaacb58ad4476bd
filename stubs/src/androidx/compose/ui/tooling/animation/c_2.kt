// Stand-in for the ui-tooling animation wrapper of a Transition, which reaches this code under an obfuscated name
// (ui-tooling is not a dependency): it holds the transition.
package androidx.compose.ui.tooling.animation

import androidx.compose.animation.core.Transition

class c_2(val transition: Transition<*>)
