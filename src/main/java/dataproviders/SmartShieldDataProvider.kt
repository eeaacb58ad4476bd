package dataproviders

import app.alerts.SmartShieldData
import kotlinx.coroutines.flow.Flow

/**
 * The shared SmartShield banner state (ProfileSharedDataViewModel implements it): reading
 * [smartShieldInfo] asks for the banner, which then arrives on [smartShieldDataFlow].
 */
interface SmartShieldDataProvider {
    val smartShieldDataFlow: Flow<SmartShieldData?>

    val smartShieldInfo: Any?
}
