/*
 * Holds a flag key and the default string variation requested for it.
 */
package com.brarario.domain.digitalmessaging.darkly

data class MessagingFeatureFlagConfig(val flag: String, val defaultValue: String)
