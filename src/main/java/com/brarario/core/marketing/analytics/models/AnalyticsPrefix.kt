package com.brarario.core.marketing.analytics.models

/**
 * AnalyticsPrefix is an enum class that provides a type-safe way to define analytics
 * prefixes. Each case represents a predefined prefix used when tracking specific
 * analytics events. These prefixes help categorize analytics data into meaningful
 * groups for reporting purposes.
 */
enum class AnalyticsPrefix(private val descriptor: String) {
    /**
     * Prefix for MMT onboarding analytics.
     */
    MMT_OB("mmt_ob"),

    /**
     * Prefix for the MMT onboarding checklist items.
     */
    MMT_CHECKLIST("${MMT_OB}_checklist");

    /**
     * String templates call this, so MMT_CHECKLIST becomes "mmt_ob_checklist"; MMT_OB must stay
     * declared first to be initialized.
     */
    override fun toString() = descriptor
}
