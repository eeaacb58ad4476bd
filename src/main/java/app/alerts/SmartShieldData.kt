/*
 * Bundles an optional badge state with an optional banner key and banner text.
 */
package app.alerts

import com.brarario.core.contract.profile.model.SmartShieldBadgeState

data class SmartShieldData(
    val badgeState: SmartShieldBadgeState?,
    val bannerKey: String?,
    val bannerText: String?,
)
