package comparison

import java.time.LocalDate

/** The earlier of two dates; the first one when they are the same day. */
fun earlierOf(first: LocalDate, second: LocalDate): LocalDate =
    if (second.isBefore(first)) second else first
