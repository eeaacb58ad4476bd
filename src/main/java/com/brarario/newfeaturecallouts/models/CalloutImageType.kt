package com.brarario.newfeaturecallouts.models

import kotlinx.serialization.Serializable

/**
 * How a callout's multimediaFile is shown: a Lottie animation (raw .json), a still image or a GIF
 * (drawables).
 */
@Serializable
enum class CalloutImageType {
    LOTTIE_ANIMATION,
    IMAGE,
    GIF,
}
