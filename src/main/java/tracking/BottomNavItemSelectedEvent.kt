package tracking

import com.brarario.core.marketing.analytics.models.AnalyticsAction
import com.dalvenia.mobilebanking.digital.navigation.BottomAppBarItem

/** The analytics action of choosing a tab of the bottom bar, e.g. "navigation:accounts_tab_clicked". */
class BottomNavItemSelectedEvent(item: BottomAppBarItem) : AnalyticsAction {
    override val value: String = "navigation:${item.getTagName()}_tab_clicked"
}
