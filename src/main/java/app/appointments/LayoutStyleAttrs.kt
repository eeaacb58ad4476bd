package app.appointments

/**
 * The attributes the appointment scheduler's text views and buttons read from their layout: the
 * font (android:fontFamily naming a font file under assets/).
 */
object LayoutStyleAttrs {
    @JvmField
    val _attrs: IntArray = intArrayOf(android.R.attr.fontFamily)
}
