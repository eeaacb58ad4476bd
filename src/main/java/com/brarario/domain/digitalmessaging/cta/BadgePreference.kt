/*
 * Keeps a messaging badge count in the app's private SharedPreferences and mirrors it into a
 * replaying flow. Updates, clears and refreshes run as coroutines on a main-thread scope, and
 * updates and clears emit to the flow before persisting. The sync getter reads preferences
 * directly and bypasses the flow.
 */
package com.brarario.domain.digitalmessaging.cta

import android.content.Context
import android.content.SharedPreferences

import app.badge.BadgeCounter

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BadgePreference(
  context: Context,
) : BadgeCounter {

  companion object {
    const val pref_key = "messaging_badge_count"
  }
  private val scope = MainScope()
  private val preferences: SharedPreferences by lazy {
    context.applicationContext.getSharedPreferences(
      context.packageName,
      Context.MODE_PRIVATE
    )
  }
  /**
   * A replay of 1 gives late collectors the latest count at once.
   */
  private val _badgeCount = MutableSharedFlow<Int>(replay = 1)
  override val badgeCount: SharedFlow<Int>
    get() = _badgeCount

  // Publishes the stored count to the flow.
  fun refreshBadgeCount() {
    scope.launch {
      val count = preferences.getInt(pref_key, 0)
      _badgeCount.emit(count)
    }
  }

  override fun clearBadgeCount() {
    scope.launch {
      _badgeCount.emit(0)
      preferences.edit().putInt(pref_key, 0).apply()
    }
  }

  /**
   * This can lag a launched update whose coroutine has not run yet.
   */
  override fun getBadgeCountSync(): Int =
    preferences.getInt(pref_key, 0)

  override fun updateBadgeCount(count: Int) {
    scope.launch {
      _badgeCount.emit(count)
      preferences.edit().putInt(pref_key, count).apply()
    }
  }
}
