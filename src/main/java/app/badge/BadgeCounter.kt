package app.badge

import kotlinx.coroutines.flow.SharedFlow

/** The count of unread messaging messages shown as a badge on the messaging button. */
interface BadgeCounter {
    val badgeCount: SharedFlow<Int>
    fun clearBadgeCount()
    fun getBadgeCountSync(): Int
    fun updateBadgeCount(count: Int)
}
