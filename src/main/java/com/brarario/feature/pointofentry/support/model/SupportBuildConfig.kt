/*
 * Holds three app-wide string settings in a singleton, filled by init and then read through getter
 * functions.
 */
package com.brarario.feature.pointofentry.support.model

/** Must be initialized via [init] before any value is read. */
object SupportBuildConfig {
    /**
     * Reading any of these before init throws UninitializedPropertyAccessException, as lateinit
     * requires.
     */
    private lateinit var appVersion: String
    private lateinit var appBuildNumber: String
    private lateinit var appointmentSchedulerUrl: String

    fun appVersion(): String = appVersion

    fun appBuildNumber(): String = appBuildNumber

    fun appointmentSchedulerUrl(): String = appointmentSchedulerUrl

    /**
     * Calling init again overwrites all three values.
     */
    fun init(appVersion: String, appBuildNumber: String, appointmentSchedulerUrl: String) {
        this.appVersion = appVersion
        this.appBuildNumber = appBuildNumber
        this.appointmentSchedulerUrl = appointmentSchedulerUrl
    }
}
