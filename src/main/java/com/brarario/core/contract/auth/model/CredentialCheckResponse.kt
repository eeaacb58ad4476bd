/*
 * Immutable serializable and parcelable credential-check result whose fields all default to null;
 * it carries a ping status and authorize response alongside error code, messages and details.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CredentialCheckResponse(
  val id: String? = null,
  val pluginTypeId: String? = null,
  val status: PingStatus? = null,
  val authorizeResponse: AuthorizeResponse? = null,
  val code: String? = null,
  val message: String? = null,
  val userMessage: String? = null,
  val details: List<ErrorDetail>? = null,
) : Parcelable
