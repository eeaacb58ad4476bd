/*
 * Pairs a property name with an optional value and compares pairs by both fields, so equal
 * name-value pairs match in sets and maps. A null value hashes as zero.
 */
package app.analytics

class EventProperty(val propertyName: String, val propertyValue: Any?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventProperty) return false

    if (propertyName != other.propertyName) return false
    if (propertyValue != other.propertyValue) return false

    return true
  }

  override fun hashCode(): Int {
    var result = propertyName.hashCode()
    result = 31 * result + (propertyValue?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "EventProperty(propertyName=$propertyName, propertyValue=$propertyValue)"
  }
}
