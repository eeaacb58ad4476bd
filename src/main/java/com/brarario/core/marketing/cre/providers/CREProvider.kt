/*
 * Fetches CRE marketing content and reports display and click events back to the marketing core.
 * getContent returns an empty list when CRE is disabled. It returns the cached list when one
 * exists and loadLastCached is true. Otherwise it requests content, applies any reset control and
 * profile metadata, sends a display event for the first item, and caches the filtered result. The
 * CRE_BR flag picks the request type, and every event goes to one mbox name.
 */
package com.brarario.core.marketing.cre.providers

import com.brarario.core.marketing.cre.contracts.CREContentProviding
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREEvent
import com.brarario.core.marketing.cre.model.CREMetadata
import com.brarario.core.marketing.cre.model.CREResetControl
import com.brarario.core.marketing.cre.model.CREResponse
import com.brarario.core.marketing.darkly.MarketingFlag
import com.brarario.core.marketing.darkly.enabledFor
import com.brarario.core.marketing.marketing.FTBMarketing
import com.brarario.core.marketing.marketing.contracts.MarketingContentCore
import com.brarario.core.marketing.marketing.contracts.MarketingContentRequest
import com.brarario.core.marketing.marketing.contracts.MarketingManager
import com.brarario.core.marketing.marketing.contracts.MarketingProfileCore
import com.brarario.core.marketing.vendor.FTBMarketingContentCore
import com.brarario.core.marketing.vendor.FTBMarketingProfileCore
import java.util.Collections.singletonMap
import kotlinx.coroutines.coroutineScope

class CREProvider internal constructor(
    private val core: MarketingContentCore,
    private val profileCore: MarketingProfileCore,
    private val manager: MarketingManager,
) : CREContentProviding {

    /**
     * Wires the vendor content and profile cores and the FTBMarketing singleton; the internal
     * constructor accepts other implementations.
     */
    constructor() : this(
        core = FTBMarketingContentCore(),
        profileCore = FTBMarketingProfileCore(),
        manager = FTBMarketing,
    )

    //region Public
    ////////////////////////////////////////////////////////////////////////////////////////////
    // Public Variables
    ////////////////////////////////////////////////////////////////////////////////////////////

    var loadLastCached: Boolean = true

    override suspend fun getContent(): List<CREContent> = coroutineScope {
        // When disabled, it returns an empty list without touching the cache or the core.
        if (!isEnabled) return@coroutineScope listOf()

        // Once a fetch has stored a non-null list, calls with loadLastCached true return it
        // without another request or display event.
        contentCache?.let {
            if (this@CREProvider.loadLastCached) return@coroutineScope it
        }

        val crePairs = core.getContent(this@CREProvider.contentRequest)

        val response = CREResponse(crePairs)

        // Reset control and profile metadata are applied before the display event is sent.
        this@CREProvider.handleResponse(response)

        // The display event uses the first item of response.content, not the first item of the
        // controlled list returned below.
        val firstContent = response.content?.firstOrNull()

        notifyContentDisplayed(firstContent)

        // The cache gets the null-filtered list, or null when controlledContent returns null; a
        // null result clears the cache and the caller gets an empty list.
        response.controlledContent()?.filterNotNull().also {
            this@CREProvider.contentCache = it
        } ?: emptyList()

    }

    /**
     * Nothing is sent when the content has no recommendationID.
     */
    override fun notifyContentClicked(content: CREContent) {
        notifyEvent(content, CREEvent.CLICK)
    }
    //endregion Public

    //region Private
    ////////////////////////////////////////////////////////////////////////////////////////////
    // Private Variables
    ////////////////////////////////////////////////////////////////////////////////////////////

    private var contentCache: List<CREContent>? = null

    ////////////////////////////////////////////////////////////////////////////////////////////
    // Properties
    ////////////////////////////////////////////////////////////////////////////////////////////

    private val contentRequest: MarketingContentRequest
        get() =
            if (manager.flagProvider.enabledFor(MarketingFlag.CRE_BR)) MarketingContentRequest.CRE_BR
            else MarketingContentRequest.CRE

    /**
     * Requires the manager to be enabled and checks the ANALYTICS and CRE flags together through
     * enabledFor.
     */
    val isEnabled: Boolean
        get() = manager.isEnabled && manager.flagProvider.enabledFor(
            listOf(
                MarketingFlag.ANALYTICS,
                MarketingFlag.CRE,
            )
        )

    ////////////////////////////////////////////////////////////////////////////////////////////
    // Private Methods - Util
    ////////////////////////////////////////////////////////////////////////////////////////////

    private fun handleResponse(response: CREResponse) {
        this.handleReset(response.resetControl)
        this.updateProfile(response.metadata)
    }

    private fun handleReset(resetControl: CREResetControl?) {
        resetControl ?: return

        // A reset event is sent only when the response carries reset control with profile
        // parameters; its fixed event_id marks it as a banner reset.
        val profileParameters = resetControl.profileParameters ?: return
        core.notifyEvent(
            mboxName = TARGET_CRE_MBL_MBOX,
            mboxParameters = singletonMap("event_id", "cre_banner_reset"),
            profileParameters = profileParameters,
        )
    }

    private fun updateProfile(metadata: CREMetadata?) {
        metadata ?: return

        val profileAttributes = metadata.profileAttributes
        // Skips the profile update for null or empty attribute maps.
        if (profileAttributes.isNullOrEmpty()) return

        profileCore.updateAttributes(profileAttributes)
    }

    private fun notifyContentDisplayed(content: CREContent?) {
        notifyEvent(content, event = CREEvent.DISPLAY)
    }

    private fun notifyEvent(content: CREContent?, event: CREEvent) {
        content ?: return
        val recommendationID = content.recommendationID ?: return
        // The event derives the profile key from the recommendation ID.
        val profileParameterKey = event.key(recommendationID)

        val eventParameters = mapOf(
            "event_id" to event.id,
            "rec_id" to recommendationID,
        )

        // Clicks store "true", while displays store the next display count: for example, a
        // displayCount of 2 sends "3".
        val profileParameters = when (event) {
            CREEvent.CLICK -> singletonMap(profileParameterKey, "true")
            CREEvent.DISPLAY -> singletonMap(
                profileParameterKey,
                "${content.displayCount + 1}",
            )
        }

        core.notifyEvent(
            mboxName = TARGET_CRE_MBL_MBOX,
            mboxParameters = eventParameters,
            profileParameters = profileParameters,
        )
    }
    //endregion Private

    //region Constants
    ////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////////////////////

    private companion object {
        /**
         * The same mbox name is used for reset, display and click events.
         */
        const val TARGET_CRE_MBL_MBOX = "target_cre_mbl_mbox"
    }
    //endregion Constants
}
