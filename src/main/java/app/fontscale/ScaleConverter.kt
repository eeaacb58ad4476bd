package app.fontscale

/**
 * A scale converter allows for conversion of a generic scale.
 */
internal interface ScaleConverter {
  // Converts a non-scaled dp value to a scaled sp value.
  fun dpToSp(dp: Float): Float
  // Converts a scaled sp value to a non-scaled dp value.
  fun spToDp(sp: Float): Float
}
