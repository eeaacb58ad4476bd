/*
 * Wraps a content version string in a single-field data class.
 */
package com.brarario.feature.pointofentry.support.model

data class ContentVersion(
    val version: String
)
