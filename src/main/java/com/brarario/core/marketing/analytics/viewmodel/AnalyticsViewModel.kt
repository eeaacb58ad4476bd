/*
 * Keeps one AnalyticsProvider, built with its default core and manager, for the ViewModel's
 * lifetime.
 */
package com.brarario.core.marketing.analytics.viewmodel

import androidx.lifecycle.ViewModel

import com.brarario.core.marketing.analytics.providers.AnalyticsProvider

class AnalyticsViewModel : ViewModel() {
    val provider: AnalyticsProvider = AnalyticsProvider()
}
