/*
 * Pairs an optional access token with an SSO flag and does not extend Precondition.
 */
package com.brarario.core.preconditions

import com.brarario.core.preconditions.dto.AccessToken

class RiskAnalyze(val access: AccessToken?, val isSSO: Boolean)
