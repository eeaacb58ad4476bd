/*
 * Immutable pixel edges and height of the scanner's clear window, passed between drawing steps.
 */
package com.brarario.feature.zelle.qrscannerview

data class ZelleScannerRectanglePoints(
    val leftPosition: Float,
    val rightPosition: Float,
    val topPosition: Float,
    val bottomPosition: Float,
    val rectangleHeight: Float
)
