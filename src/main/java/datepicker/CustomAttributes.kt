package datepicker

/**
 * The attributes the date picker's own text views and buttons read from their layout: the font
 * (android:fontFamily, which may name a font file under assets/, e.g. "fonts/brand.ttf").
 */
enum class CustomAttributes(val attrs: IntArray) {
    DEFAULT(intArrayOf(android.R.attr.fontFamily))
}
