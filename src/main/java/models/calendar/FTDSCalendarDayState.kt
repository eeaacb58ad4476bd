/*
 * Lists the states a calendar day can take, covering disabled, unselected, single, push, payment
 * and range selection.
 */
package models.calendar

enum class FTDSCalendarDayState {
  DISABLED,
  UNSELECTED,
  UNSELECTED_DISCOURAGED,
  SELECTED_SINGLE,
  PUSH_SELECTION_START,
  PUSH_SELECTION_INSIDE,
  PUSH_SELECTION_ACTUAL,
  PAYMENT_DUE,
  PAYMENT_DUE_SELECTED,
  RANGE_SELECTION_START,
  RANGE_SELECTION_END,
  RANGE_SELECTION_INSIDE
}
