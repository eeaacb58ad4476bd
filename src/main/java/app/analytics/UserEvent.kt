/*
 * Holds an event name of any type with its properties in order.
 */
package app.analytics

class UserEvent(
  val eventName: Any,
  vararg val eventProperty: EventProperty
)
