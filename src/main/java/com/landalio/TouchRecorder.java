/*
 * Records Android touch gestures pointer by pointer and turns each finished pointer track into
 * JSON on one background thread. handleTouch is the entry point: down events open a track keyed by
 * pointer id, move events extend the open tracks, and up or cancel events close them and submit a
 * BatchTask. A BatchTask can store a time-resampled copy in the BatchStore, and it queues a
 * sampled array in the primary or secondary queue, depending on whether the touch began on a
 * button the listener recognises. Reads and flushAndClear run on the same executor, so they see
 * the effect of every task submitted before them.
 */
package com.landalio;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landalio.android.BehavioButtonTouchListener;
import com.landalio.android.LogBridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class TouchRecorder {

    private static final int batchLimit = 100;
    /**
     * Caps how many arrays each queue accepts and is also the limit passed to sampleToArray for
     * each array.
     */
    private static final int queueLimit = 100;
    private static final String decodedValue = StringDecoder.decode("",
            (char) (StringKey.value() ^ 0x8a151c6e), (char) (StringSeed.value() ^ 0x37363b8),
            (char) (StringKey.value() ^ 0x8a151cef));
    public ViewGroup rootView;
    public ViewGroup overlayView;
    /**
     * A single thread runs every task in submission order, so the queues and the store are only
     * changed on that thread, one task at a time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private BehavioButtonTouchListener touchListener = null;
    private boolean enabled;
    private Queue<JSONArray> primaryQueue = new ConcurrentLinkedQueue<>();
    private Queue<JSONArray> secondaryQueue = new ConcurrentLinkedQueue<>();
    /**
     * Maps pointer id to its open track. Only handleTouch, updatePointers and finishPointer use
     * it, never an executor task, so it needs no synchronisation across threads.
     */
    private final Map<Integer, TouchEvent.PointerTrack> activeEvents = new LinkedHashMap<>();
    private final BatchStore store = new BatchStore();

    public TouchRecorder(boolean enabled, ViewGroup rootView, ViewGroup overlayView) {
        this.enabled = enabled;
        this.rootView = rootView;
        this.overlayView = overlayView;
    }

    /**
     * Hit-tests the pointer position against the overlay when there is one, otherwise against the
     * root view. It returns the view only when a listener is set and that listener classifies the
     * view as a button, and null in every other case.
     */
    public View checkIfThisIsACustomKeybEvent(MotionEvent event, int index) {
        int tx = (int) event.getX(index);
        int ty = (int) event.getY(index);
        ViewGroup rootView = overlayView == null ? TouchRecorder.this.rootView : overlayView;
        View hitView = EventSink.findViewAt(rootView, tx, ty);
        if (hitView != null && touchListener != null && touchListener.isBehavioButton(hitView)) {
            return hitView;
        }
       return null;
    }


    /**
     * Captures a finished track's event list and button flag when constructed, then serialises the
     * list when the executor runs it.
     */
    public class BatchTask implements Runnable {
        private final List<TouchEvent> events;
        private final boolean bsdkTouch;

        private BatchTask(TouchEvent.PointerTrack track) {
            bsdkTouch = track.isBsdkTouch();
            events = track.getEvents();
        }

        @Override
        public void run() {
            // Sampling example: 8 events are stored as-is, 30 are resampled at 10 intervals, 120
            // at 50 and 300 at 150. A track of 500 or more events is not stored at all, although
            // it is still queued below.
            int totalEvents = events.size();
            if (enabled) {
                // Only store a sample of the events
                if (totalEvents <= 10)
                    store.addBatch(events);
                else if (totalEvents >= 50) {
                    if(totalEvents < 150)
                        store.addSampledBatch(events, 50);
                    else if(totalEvents < 500)
                        store.addSampledBatch(events, 150);
                } else
                    store.addSampledBatch(events, 10);
            }
            // Button touches go to the secondary queue, all others to the primary one
            if(!bsdkTouch) {
                // Once a queue holds queueLimit arrays, further tracks of that kind are dropped
                // rather than queued.
                if(primaryQueue.size() < queueLimit) primaryQueue.add(TouchEvent.sampleToArray(events, queueLimit));
            } else {
                if(secondaryQueue.size() < queueLimit) secondaryQueue.add(TouchEvent.sampleToArray(events, queueLimit));
            }
            // The list is emptied only after the store and the queue have each built their own
            // JSON from it.
            events.clear();
        }
    }

    public class BatchStore {
        private Queue<JSONArray> batches = new BoundedQueue<>(100);

        public void addBatch(List<TouchEvent> events) {
            JSONArray batch = new JSONArray();
            for (TouchEvent event : events) {
                batch.put(event.toJson());
            }
            batches.add(batch);
        }

        public void clearBatches() {
            batches.clear();
        }

        /**
         * The copy runs on the executor so it cannot interleave with a BatchTask adding batches,
         * and the caller blocks until it finishes. Batches are not removed; they stay until
         * clearBatches runs. On failure, the error is logged and an empty array is returned.
         */
        public JSONArray takeBatches() {
            try {
                return executor.submit(new Callable<JSONArray>() {
                    @Override
                    public JSONArray call() {
                        JSONArray array = new JSONArray();
                        for (JSONArray batch: batches) {
                            array.put(batch);
                        }
                        return array;
                    }
                }).get();
            } catch (ExecutionException | InterruptedException e) {
                LogBridge.e(StringDecoder.decodeShort("",
                        (char) (StringSeed.value() ^ 0x373630f),
                        (char) (StringSalt.value() ^ 0xbfc2ddcd)), e.getMessage(), e);
                return new JSONArray();
            }
        }

        /**
         * Resamples a track to points spaced at equal times, interpolating between the recorded
         * events that bracket each target time. The list must not be empty, or the last-element
         * lookup throws.
         */
        public void addSampledBatch(List<TouchEvent> events, int n) {
            int len = events.size();
            long duration = events.get(len-1).timestamp - events.get(0).timestamp;
            long interval = duration / n;
            // When the duration is shorter than n time units, integer division gives 0 and nothing
            // is stored. For example, a duration of 40 with n = 50 gives interval 0.
            if (interval < 1) {
                return;
            }

            JSONArray batch = new JSONArray();

            // Add first event.
            batch.put(events.get(0).toJson());

            long nextTarget = events.get(0).timestamp;
            int i = 0;
            // Each pass either emits a point at nextTarget and advances it, or steps i once
            // nextTarget reaches the right event, so the loop ends. With timestamps 0 to 1000 and
            // n = 50, targets fall at 0, 20, 40 and so on. The pair (len-3, len-2) is the last one
            // examined, and the final event is appended separately.
            while (i < len-2) {
                TouchEvent left = events.get(i);
                TouchEvent right = events.get(i+1);
                if (left.timestamp <= nextTarget && nextTarget < right.timestamp) {
                    // Add interpolated event.
                    TouchEvent interpolated = TouchEvent.interpolate(left, right, nextTarget);
                    batch.put(interpolated.toJson());
                    nextTarget += interval;
                } else if (nextTarget >= right.timestamp) {
                    i++;
                }
            }
            batch.put(events.get(len-1).toJson());
            batches.add(batch);
        }
    };

    /**
     * Copies the chosen queue into a JSONArray on the executor without draining it: true selects
     * button touches, false selects all other touches. On failure, an empty array is returned.
     */
    public JSONArray collectEvents(boolean secondary) {
        try {
            return executor.submit(new Callable<JSONArray>() {
                @Override
                public JSONArray call() {
                   if (secondary) return new JSONArray(secondaryQueue);
                   return new JSONArray(primaryQueue);
                }
            }).get();
        } catch (ExecutionException | InterruptedException e) {
            LogBridge.e(StringDecoder.decode("",
                    (char) (StringSalt.value() ^ 0xbfc2ddf2),
                    (char) (StringSalt.value() ^ 0xbfc2dd88),
                    (char) (StringSalt.value() ^ 0xbfc2ddca)), e.getMessage(), e);
            return new JSONArray();
        }
    }

    /**
     * Removing the track first means later move events ignore this pointer. Ids with no open
     * track, for example after a cancel cleared the map, are ignored.
     */
    public void finishPointer(MotionEvent event, int pointerId, int index) {
        TouchEvent.PointerTrack activeTrack = activeEvents.remove(pointerId);
        if (activeTrack != null) {
            activeTrack.getEvents().addAll(TouchEvent.eventsFor(event, index));
            executor.submit(new BatchTask(activeTrack));
        }
    }

    /**
     * For a cancel, each open track gets its last samples and is submitted; handleTouch clears the
     * map afterwards. For a move, a track is extended only if it holds a single event or its last
     * event continuesWith the new samples.
     */
    public void updatePointers(int action, MotionEvent event) {
        // check each active pointer
        for (Map.Entry<Integer, TouchEvent.PointerTrack> entry : activeEvents.entrySet()) {
            // lookup the current index of the pointer (for events that don't define pointer index)
            int pointerId = entry.getKey();
            TouchEvent.PointerTrack activeTrack = entry.getValue();
            if (activeTrack == null) {
                continue;
            }
            int index = event.findPointerIndex(pointerId);
            // Pointers that do not appear in this event are skipped.
            if (index == MotionEvent.INVALID_POINTER_ID) {
                continue;
            }

            // handle actions
            if (action == MotionEvent.ACTION_CANCEL) {
                activeTrack.getEvents().addAll(TouchEvent.eventsFor(event, index));
                executor.submit(new BatchTask(activeTrack));
                continue;
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // first should be action down, so the list should be initialized
                 if (activeTrack.getEvents().size() == 1 || // no previous event to compare
                     activeTrack.getEvents().get(activeTrack.getEvents().size() - 1).continuesWith(event, index)) { // valid sequence
                        activeTrack.getEvents().addAll(TouchEvent.eventsFor(event, index));
                    }
            }
        }
    }

    /**
     * Dispatches on the masked action. The pointer id and index come from the action index, so
     * they only identify the affected pointer for down and up actions.
     */
    public void handleTouch(MotionEvent event) {
        int index = event.getActionIndex();
        int action = event.getActionMasked();
        int pointerId = event.getPointerId(index);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A primary down starts a new gesture, so leftover tracks are dropped without
                // being submitted.
                if (action == MotionEvent.ACTION_DOWN) {
                    // a new gesture starts, so reset
                    activeEvents.clear();
                }
                // The button flag set here later routes the finished track to the secondary queue.
                TouchEvent.PointerTrack track = TouchEvent.startTrack(event, index,
                        checkIfThisIsACustomKeybEvent(event, index) != null);
                activeEvents.put(pointerId, track);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePointers(action, event);
                break;
            case MotionEvent.ACTION_UP:
            // Only the pointer named by the action index is finished; other pointers keep their
            // tracks.
            case MotionEvent.ACTION_POINTER_UP:
                finishPointer(event, pointerId, index);
                break;
            case MotionEvent.ACTION_CANCEL:
                updatePointers(action, event);
                // Clearing comes after updatePointers so that the cancelled tracks are submitted
                // before they are discarded.
                activeEvents.clear();
                break;
            // Other actions are not recorded; they are only logged as a warning together with the
            // event.
            default:
                LogBridge.w(StringDecoder.decodeShort("",
                        (char) (StringKey.value() ^ 0x8a151cb1),
                        (char) (StringSalt.value() ^ 0xbfc2ddcc)),
                        StringDecoder.decode("",
                        (char) (StringSeed.value() ^ 0x373635b),
                        (char) (StringSalt.value() ^ 0xbfc2dd5b),
                        (char) (StringMask.value() ^ 0xf7f61423)) + event);
                break;
        }
    }

    public void setTouchListener(BehavioButtonTouchListener listener) {
        touchListener = listener;
    }

    /**
     * setTouchListener must have been called first, since the listener is dereferenced without a
     * null check.
     */
    public void onAmbiguousButtonTouch(View view, MotionEvent event) {
        touchListener.onAmbiguousTouch(view, event);
    }

    /**
     * Discards all stored batches and both queues without returning them. The clear runs on the
     * executor, so tasks submitted earlier finish first and their output is also cleared.
     */
    public void flushAndClear() {
        LogBridge.d(StringDecoder.decode("", (char) (StringSeed.value() ^ 0x373633b),
                (char) (StringSeed.value() ^ 0x3736392), (char) (StringMask.value() ^ 0xf7f61422)),
                StringDecoder.decodeShort("", (char) (StringKey.value() ^ 0x8a151c34),
                (char) (StringKey.value() ^ 0x8a151cee)));
        executor.submit(new Runnable() {
            @Override
            public void run() {
                store.clearBatches();
                primaryQueue.clear();
                secondaryQueue.clear();
            }

        });
    }

    public JSONArray takeBatches() {
        return this.store.takeBatches();
    }
}
