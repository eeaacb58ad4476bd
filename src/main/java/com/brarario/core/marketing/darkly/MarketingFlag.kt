/*
 * Marketing feature flags, each with a string key and a default value; all five defaults are
 * false.
 */
package com.brarario.core.marketing.darkly

enum class MarketingFlag(val key: String, val defaultValue: Boolean) {

    MARKETING("mobile_marketing_module_enabled", false),
    ANALYTICS("mobile_marketing_analytics_enabled", false),
    CRE("mobile_marketing_cre_enabled", false),
    CRE_BR("digital-client-cre-banner-rotator-enabled", false),
    MMT_ONBOARD("mobile_marketing_mmt_onboard_enabled", false),
}
