package shareddata

/**
 * The dashboard looks the shared alerts and SmartShield view models up by these names; they are
 * the data-provider interfaces that the shared profile view model implements.
 */
typealias AlertsDataViewModel = dataproviders.AlertsDataProvider

typealias SmartShieldDataViewModel = dataproviders.SmartShieldDataProvider
