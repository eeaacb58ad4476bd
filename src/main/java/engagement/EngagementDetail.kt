package engagement

/** One engagement (a campaign's way into the conversation) offered to the visitor. */
class EngagementDetail(
    @JvmField val campaignId: String,
    @JvmField val engagementId: String,
    @JvmField val contextId: String,
    @JvmField val connectorId: String?
) {
    override fun toString(): String = "EngagementDetail(campaign=$campaignId, engagement=$engagementId)"
}
