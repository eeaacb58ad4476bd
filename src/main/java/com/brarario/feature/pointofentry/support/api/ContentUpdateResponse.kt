/*
 * Response holding a list of ContentUpdate name and version pairs, kept by @Keep.
 */
package com.brarario.feature.pointofentry.support.api

import androidx.annotation.Keep

@Keep
data class ContentUpdateResponse(
  val contentVersionList: List<ContentUpdate>,
)
