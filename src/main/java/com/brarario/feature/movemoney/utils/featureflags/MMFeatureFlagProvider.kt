/*
 * Exposes move-money feature flags as flows: a state flow of broadcast banners plus bill-pay and
 * external-transfer status flows. Everything is read at construction, then reread on each
 * FEATURE_FLAGS_UPDATED event collected in the given scope. String flag values live in one shared
 * map state flow that both status flows derive from.
 */
package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.launchdarkly.sdk.LDValue
import util.DateComparisons.createJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

const val BILL_PAY_STATUS_FLAG_KEY = "Digital-Client-Move-Money-Bill-Pay-Status"
const val EXTERNAL_TRANSFER_STATUS_FLAG_KEY =
    "Digital-Client-Move-Money-External-Transfer-Status"
const val MM_SYSTEM_BROADCAST_KEY = "Digital-Client-Move-Money-Broadcast"

class MMFeatureFlagProvider(scope: CoroutineScope = MainScope(), ffldManager: FFLDManager) {
    private val mmStringFlags = listOf(
        MMFeatureFlagStringVariant(
            BILL_PAY_STATUS_FLAG_KEY,
            BillPayFeatureStatus.ENABLED.status
        ),
        MMFeatureFlagStringVariant(
            EXTERNAL_TRANSFER_STATUS_FLAG_KEY,
            ExternalTransfersFeatureStatus.ENABLED.status
        ),
    )

    /**
     * Seeded synchronously during construction, so collectors get a banner list, possibly empty,
     * before any update event.
     */
    private val _mmBroadcastsResponse = MutableStateFlow(getSystemBroadcast())
    val mmBroadcastsResponse = _mmBroadcastsResponse.asStateFlow()

    private val stringVariantsMap = MutableStateFlow<Map<String, String>>(mutableMapOf())

    /**
     * A value naming no enum constant, including a missing key passed to valueOf as the empty
     * string, becomes null.
     */
    val billPayStatus =
        stringVariantsMap.map { mapToBillPayStatusValue(it[BILL_PAY_STATUS_FLAG_KEY]) }

    val externalTransfersStatus =
        stringVariantsMap.map { mapToExternalStatus(it[EXTERNAL_TRANSFER_STATUS_FLAG_KEY]) }


    /**
     * Must stay below the property declarations: initializers run in source order, so
     * mmStringFlags and stringVariantsMap must exist before this block uses them.
     */
    init {
        updateMMStringVariants()
        scope.launch {
            ffldManager.notificationFlow.collect { event ->
                when (event) {
                    LDEvent.FEATURE_FLAGS_UPDATED -> {
                        _mmBroadcastsResponse.emit(getSystemBroadcast())
                        updateMMStringVariants()
                    }

                    // User updates are ignored; values are reread only once flags are reported
                    // updated.
                    LDEvent.USER_BEING_UPDATED -> Unit
                }
            }
        }
    }

    // Falls back to an empty banner list when the flag is missing or cannot be parsed.
    private fun getSystemBroadcast(): SystemBroadcastResponse {
        // Stays empty unless decoding succeeds; it also supplies the fallback, encoded as a JSON
        // list.
        var banners: List<MMBroadcastBanner> = ArrayList()

        if (FFLDManager.isInitialized()) {
            try {
                val fallbackValue =
                    LDValue.of(
                        createJson(true).encodeToString(
                            ListSerializer(MMBroadcastBanner.serializer()),
                            banners
                        )
                    )

                // With no client, the fallback's own string is used.
                val jsonString: String? =
                    FFLDManager.client?.jsonValueVariation(
                        MM_SYSTEM_BROADCAST_KEY,
                        fallbackValue
                    )
                        ?.stringValue() ?: fallbackValue.stringValue()

                // Any exception here, such as a null string reaching the non-null assertion or
                // malformed JSON, is swallowed and leaves the empty list.
                banners =
                    createJson(true).decodeFromString(
                        ListSerializer(MMBroadcastBanner.serializer()),
                        jsonString!!
                    )
            } catch (_: Exception) {
            }
        }
        return SystemBroadcastResponse(banners)
    }

    private fun mapToBillPayStatusValue(value: String?) = try {
        BillPayFeatureStatus.valueOf(value ?: "")
    } catch (_: Exception) {
        null
    }

    private fun mapToExternalStatus(value: String?) = try {
        ExternalTransfersFeatureStatus.valueOf(value ?: "")
    } catch (_: Exception) {
        null
    }

    private fun updateMMStringVariants() {
        // Builds flag key to value, each read with its configured default, for example the
        // bill-pay key defaulting to ENABLED's status.
        val variants = mmStringFlags.associateBy(
            keySelector = { it.flagKey },
            valueTransform = {
                FFLDManager.stringVariation(it.flagKey, it.defaultValue)
            })
        // Replacing the whole map lets StateFlow skip emitting when the new map equals the old
        // one.
        stringVariantsMap.update {
            variants
        }
    }
}
