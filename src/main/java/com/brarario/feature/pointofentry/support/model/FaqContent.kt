/*
 * Groups FAQ sections for two help topics with a map of named variables.
 */
package com.brarario.feature.pointofentry.support.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs FaqSection and Variable to be serializable too.
 */
@Serializable
data class FaqContent(
  val mobileBankingHelp: List<FaqSection>,
  val privacyAndSecurity: List<FaqSection>,
  val variables: Map<String, Variable>,
)
