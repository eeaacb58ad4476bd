/*
 * Groups a nullable global state with the Zelle state data and ready state so they pass around as
 * one value.
 */
package com.brarario.feature.zelle.model

import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.domain.state.ZelleStateData

data class ZelleStateBundle(val globalState: ZelleGlobalState?, val zelleState: ZelleStateData, val zrcState: ZelleReadyState)
