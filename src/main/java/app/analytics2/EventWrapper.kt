package app.analytics2

import com.dynatrace.android.agent.k_2

/**
 * Wraps an agent event [k_2] with value equality.
 */
internal data class EventWrapper(private val event: k_2)
