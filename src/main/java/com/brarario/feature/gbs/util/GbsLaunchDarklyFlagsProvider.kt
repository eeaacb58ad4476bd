/*
 * Caches the on/off state of every maintenance flag so that screens can query it without asking
 * the flag manager each time. The cache is filled once during construction. It is then refilled
 * whenever the manager's notification flow emits FEATURE_FLAGS_UPDATED, and other events are
 * ignored. The four query methods each read one key from the cache.
 */
package com.brarario.feature.gbs.util

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GbsLaunchDarklyFlagsProvider(
    val flagManager: FFLDManager = FFLDManager
) {
    private val scope = MainScope()

    /**
     * Read-only copy of all flag entries, in declaration order.
     */
    val list = mutableListOf<GbsLaunchDarklyFlags>().apply {
        addAll(GbsLaunchDarklyFlags.entries)
    }.toList()

    private val flagMap = mutableMapOf<String, Boolean>()

    /**
     * flagMap is declared above this block, so it already exists when updateFlagMap runs here;
     * moving the init block higher would have it touch an uninitialised field.
     */
    init {
        updateFlagMap()

        // Collection runs in MainScope, so refreshes happen on the main dispatcher for as long as
        // the scope lives.
        scope.launch {
            flagManager.notificationFlow.collect { event ->
                when (event) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        updateFlagMap()
                    }
                    else -> {
                        /* nothing */
                    }
                }
            }
        }
    }

    fun financialPlanningInMaintenance(): Boolean {
        val flag = GbsLaunchDarklyFlags.MAINTENANCE_FINANCE_PLANNING_FLAG
        // After the initial fill every key is present, so the false fallback only covers a key
        // absent from the map.
        return flagMap[flag.key] ?: false
    }

    fun goalsTabInMaintenance(): Boolean {
        val flag = GbsLaunchDarklyFlags.MAINTENANCE_GOALS_FLAG
        return flagMap[flag.key] ?: false
    }

    fun scheduledSavingsInMaintenance(): Boolean {
        val flag = GbsLaunchDarklyFlags.MAINTENANCE_SCHEDULED_SAVINGS_FLAG
        return flagMap[flag.key] ?: false
    }

    fun smartSavingsInMaintenance(): Boolean {
        val flag = GbsLaunchDarklyFlags.MAINTENANCE_SMART_SAVINGS_FLAG
        return flagMap[flag.key] ?: false
    }

    private fun updateFlagMap() {
        GbsLaunchDarklyFlags.entries.forEach {
            flagMap[it.key] = flagManager.enabledFor(it.key, defaultValue = it.defaultValue)
        }
    }
}
