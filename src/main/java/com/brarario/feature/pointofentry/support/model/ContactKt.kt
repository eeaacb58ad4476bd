@file:JvmName("ContactKt")

package com.brarario.feature.pointofentry.support.model

import java.time.DayOfWeek

// Hours are indexed from Monday (DayOfWeek value 1) at position 0.
fun Contact.hoursForDay(day: DayOfWeek): OpenCloseTimes = hoursOfOperation[day.value - 1]
