// Stand-in for the Compose runtime's slot-table anchor, which app.ui.util.UiHelpers reaches under an obfuscated
// name (the runtime's Anchor is internal): it holds the anchor's location.
package androidx.compose.runtime

class b_2(@JvmField var a: Int)
