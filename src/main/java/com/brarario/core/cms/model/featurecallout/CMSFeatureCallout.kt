/*
 * Describes one CMS feature callout as a kotlinx-serializable data class of text fields plus an
 * integer sequence.
 */
package com.brarario.core.cms.model.featurecallout

import kotlinx.serialization.Serializable

@Serializable
data class CMSFeatureCallout(
    val name: String,
    val header: String,
    val multimediaType: String,
    val multimediaFile: String,
    val description: String,
    val sequence: Int
)
