/*
 * Pairs one content entry's name with its version string.
 */
package com.brarario.feature.pointofentry.support.api

data class ContentUpdate(
  val name: String,
  val version: String,
)
