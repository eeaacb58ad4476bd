package model

/** A value as a flow hands it on (the survey's inputs wrap their Boolean in it). */
data class ValueHolder<out T>(val value: T)
