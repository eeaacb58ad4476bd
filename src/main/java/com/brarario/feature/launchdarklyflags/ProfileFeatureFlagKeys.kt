/*
 * Pairs each profile-section flag key with a default of false. The key strings repeat constants in
 * ProfileFeatureFlagUtils and AnnualIncomeLaunchDarklyResolver, so a renamed key must be changed
 * in each place.
 */
package com.brarario.feature.launchdarklyflags

enum class ProfileFeatureFlagKeys(
    val flagKey: String,
    val defaultValue: Boolean
) {
    INCOME_SOURCE_FLAG_NAME(
        "digital-client-private-bank-hide-income-profile",
        false),

    ACCOUNT_OPEN_FLAG_NAME(
        "hide-open-account-on-profile-for-private-mirador-and-b53",
        false),

    PERSONAL_INFORMATION_FLAG_NAME(
        "digital-client-hide-personal-information-profile",
        false),

    ACCOUNT_SECURITY_FLAG_NAME(
        "digital-client-hide-account-security-profile",
        false),

    ALERTS_FLAG_NAME(
        "digital-client-hide-alerts-profile",
        false),

    ENROLLMENT_FLAG_NAME(
        "digital-client-hide-enrollment-profile",
        false)

}
