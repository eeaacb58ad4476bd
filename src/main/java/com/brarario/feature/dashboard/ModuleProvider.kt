/*
 * Data class wrapping one ActorCacheProvider, so equality follows that field.
 */
package com.brarario.feature.dashboard

import actorcache.ActorCacheProvider

data class ModuleProvider(val actorCache: ActorCacheProvider)
