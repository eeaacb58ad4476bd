/*
 * Keeps user events in an in-memory queue and triggers a loggos upload. logUserEvent adds time and
 * account properties, queues the event, and calls flushEvents once ten events are queued or on
 * logout or push handling. flushEvents builds the shared userProperties map on first use through
 * setUserProperties, which needs appContext and brandId set first.
 */
package app.analytics

import android.content.Context
import android.os.Build
import app.auth2.PreferenceStore
import logging.Logger
import utils.AppUtils
import com.evdedex.infra.Infra
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.utils.DeviceUtils
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

class AnalyticsService {

  lateinit var appContext: Context
  private var appId: String = ""
  private lateinit var brandId: String
  private var userProperties: HashMap<String, Any?> = HashMap()
  private var sessionId: String = ""
  private var enabled: Boolean = false
  /**
   * Set on the first upload so that flushEvents calls loggos at most once for this instance.
   */
  private var loggosNotified: Boolean = false
  private var eventQueue: LinkedBlockingQueue<UserEvent> = LinkedBlockingQueue()

  /**
   * Returns the cached appId, or looks it up once in PreferenceStore with brandId while it is
   * still empty. Reading an unset brandId here throws, which setUserProperties catches.
   */
  fun getBrandAppId(): String {
    if (appId.isEmpty() && brandId.isNotEmpty()) {
      Logger.debug("AnalyticsService", "getBrandAppId: " +
          "Missing appId, trying to get it from shared preference.")
      PreferenceStore.getInstance()
      appId = PreferenceStore.getStringValue("APP_ID_PREFERENCE_KEY", brandId, "") ?: ""
    }
    return appId
  }



  fun logUserEvent(userEvent: UserEvent) {
    try {
      if (!enabled) {
        Logger.debug("AnalyticsService", "logUserEvent: Analytics is disabled. " +
            "Do not log event.")
        return
      }
      val eventName = userEvent.eventName

      // Falls back to an empty brandId so the accountID property below can be read without an
      // UninitializedPropertyAccessException.
      if (!::brandId.isInitialized) {
        Logger.debug("AnalyticsService", "logUserEvent: We don't have brandId yet. Use empty")
         brandId = ""
      }
      val extraProperties = arrayOf(EventProperty("event_time", System.currentTimeMillis()),
                                    EventProperty("accountID", brandId))

      // The defaults go first: an event with one property yields three, in the order event_time,
      // accountID, then its own.
      val eventWithDefaultProps = arrayOf(*extraProperties, *userEvent.eventProperty)

      Logger.debug("AnalyticsService", "logUserEvent: Adding user event $eventName into the list.")

      eventQueue.add(UserEvent(eventName, *eventWithDefaultProps))

      Logger.debug("AnalyticsService", "logUserEvent: Total events cached: ${eventQueue.size}")

      // Example: with nine events queued, the tenth makes the size 10 and triggers a flush, while
      // LOGOUT and HANDLE_PUSH flush at any size. Names are matched by identity, not by equals.
      if (eventQueue.size < 10
          && eventName !== EventName.EvdeDex.LOGOUT
          && eventName !== EventName.EvdeDex.HANDLE_PUSH) {
        return
      }
      flushEvents()

    }
    catch (e: Exception) {
      Logger.error("AnalyticsService", "logUserEvent: Failed to log user event: ", e)
    }
  }

  fun flushEvents() {
    if (userProperties.isEmpty()) {
      setUserProperties()
    }
    if (enabled && !loggosNotified &&
        (userProperties.isNotEmpty() || eventQueue.isNotEmpty())) {

      loggosNotified = true
      Infra.instance.loggos.upload()
      Logger.warn("Loggos", "Analytics is disabled. Do not send data to loggos")

    }
  }


  /**
   * Null or empty values are ignored, keeping any earlier brandId.
   */
  fun setBrandId(brandId: String?) {
    if (brandId != null && brandId.isNotEmpty()) {
      this.brandId = brandId
    }
  }
  fun setUserProperties() {
    try {
      userProperties["hostAppName"] = getBrandAppId()
      userProperties["hostAppVersion"] = AppUtils.getAppVersion(appContext)
      userProperties["sdkVersion"] = "5.20.1"
      userProperties["accountID"] = brandId
      userProperties["deviceApi"] = Build.VERSION.SDK_INT
      userProperties["language"] = Locale.getDefault().toString()
      userProperties["region"] = Locale.getDefault().country
      userProperties["geoip.timezone"] = TimeZone.getDefault().id
      userProperties["deviceFamily"] = Build.MANUFACTURER
      userProperties["deviceModel"] = Build.MODEL
      userProperties["deviceOS"] = DeviceUtils.getOsName()
      userProperties["deviceOSVersion"] = Build.VERSION.RELEASE

      // The session ID is made once and reused on every later rebuild of the properties.
      if (sessionId.isEmpty()) {
        sessionId = UUID.randomUUID().toString()
      }
      userProperties["sessionId"] = sessionId
    }
    catch (e: Exception) {
      Logger.error("AnalyticsService", "setUserProperties: " +
          "Exception while mapping user properties.", e)
    }
  }

}
