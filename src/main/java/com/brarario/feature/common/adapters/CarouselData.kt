/*
 * Holds three Int values for one carousel entry: icon, title and description.
 */
package com.brarario.feature.common.adapters

data class CarouselData(
    val carouselIcon: Int,
    val carouselTitle: Int,
    val carouselDescription: Int,
)
