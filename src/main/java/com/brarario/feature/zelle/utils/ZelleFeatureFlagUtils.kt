/*
 * Holds flag key constants and a mutable key-to-boolean map. getFlagValue returns the stored
 * value, or false for any key missing from flagMap.
 */
package com.brarario.feature.zelle.utils

class ZelleFeatureFlagUtils {

    companion object {
        const val ZELLE_STATUS_KEY = "digital-zelle-status"
        const val ZELLE_READY_CONTACTS_KEY = "digital-zelle-ready-contacts-enabled"
        const val ZELLE_MANAGE_RECIPIENTS_KEY = "digital-zelle-manage-recipients-enabled"
        const val ZELLE_ZRI_KEY = "zelle-zelle-risk-insights-enabled"
    }

    val flagMap = mutableMapOf<String, Boolean>()

    fun getFlagValue(key: String): Boolean {
        return flagMap[key] ?: false
    }
}
