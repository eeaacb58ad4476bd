/*
 * Consumes key-value event data; sendEmpty passes a fresh empty HashMap to the given sink.
 */
package events;

import java.util.HashMap;
import java.util.Map;

public interface EventSink {
    void accept(Map<String, ? extends Object> data);

    public static final class EventSinkDefaults {
        public static void sendEmpty(EventSink sink) {
            sink.accept(new HashMap<>());
        }
    }
}
