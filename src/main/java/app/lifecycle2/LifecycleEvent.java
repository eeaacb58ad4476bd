package app.lifecycle2;

import events.TimedEvent;

/**
 * Lifecycle event that carries its type, timestamp and sequence number.
 */
public final class LifecycleEvent<T extends Enum<T>> {
    /**
     * Immutable snapshot of one lifecycle transition; equal only when type, timestamp and sequence
     * number all match.
     */
    public final T eventType;
    public final long timestamp;
    public final int sequenceNumber;

    /**
     * Constructor for {@link LifecycleEvent}. Wraps a {@link TimedEvent} and keeps track of the
     * type of event (T). Extracts the {@link TimedEvent} timestamp and sequence number to make them part of
     * the {@link LifecycleEvent} itself.
     *
     * @param eventType type of the event.
     * @param event     {@link TimedEvent} instance carrying timestamp and sequence number.
     */
    public LifecycleEvent(final T eventType, final TimedEvent event) {
        this.eventType = eventType;
        // Only the two primitives are copied, so the event keeps no reference to the TimedEvent.
        this.timestamp = event.timestamp;
        this.sequenceNumber = event.sequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LifecycleEvent<?> that = (LifecycleEvent<?>) o;

        if (timestamp != that.timestamp)
            return false;
        if (sequenceNumber != that.sequenceNumber)
            return false;
        return eventType == that.eventType;
    }

    @Override
    public int hashCode() {
        // Requires a non-null eventType.
        int result = eventType.hashCode();
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + sequenceNumber;
        return result;
    }

    @Override
    public String toString() {
        return "LifecycleEvent{"
                + "eventType=" + eventType
                + ", timestamp=" + timestamp
                + ", sequenceNumber="
                + sequenceNumber + '}';
    }
}
