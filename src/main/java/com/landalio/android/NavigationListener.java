/*
 * Records a timeline of user interaction on an Android screen into a synchronized JSON array. On
 * construction it takes a start time and appends a first timed entry. It then walks the view tree
 * to find every EditText and wraps each one's focus listener, so that gaining or losing focus
 * appends an entry with the elapsed time and the field's text. Clipboard callbacks from
 * createActionCallback add copy, paste and cut entries the same way, and with hierarchy watching
 * on, children added later are scanned and wired too. logDuration and logCheckpoint add timed
 * entries, reset clears the log, and getEvents returns a copy.
 */
package com.landalio.android;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.landalio.ClipboardCallback;
import com.landalio.KeyConstantsA;
import com.landalio.KeyConstantsB;
import com.landalio.KeyConstantsD;
import com.landalio.SplitMixSeed;
import com.landalio.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Listens to component focus events and clipboard actions; logging
 * durations and other relevant data.
 */
public class NavigationListener implements ViewGroup.OnHierarchyChangeListener{
    /**
     * Uptime in milliseconds from SystemClock.uptimeMillis, taken at construction and again on
     * reset; every elapsed value in the log is measured from it.
     */
    private long startTime;
    /**
     * Shared log whose entries are three-element JSON arrays: a type, a number, and then either an
     * end time or a text.
     */
    private SyncedJSONArray events;
    private boolean watchHierarchy;
    /**
     * Optional; when set, readViewText asks it for masked text instead of using view.toString().
     */
    private BehavioButtonTouchListener touchListener = null;
    public NavigationListener(ViewGroup viewGroup){
        this(viewGroup, false);
    }

    /**
     * @param viewGroup The top-most group which to listen for its children and
     *                   the general navigation.
     * @param b Is the viewGroup's hierarchy changing at runtime.
     */
    public NavigationListener(ViewGroup viewGroup, boolean b){
        // Must be set before collectEditTexts runs, because that method reads it to decide whether
        // to register this object as the hierarchy listener on each group it visits.
        watchHierarchy = b;
        startTime = SystemClock.uptimeMillis();
        events = new SyncedJSONArray();

        // The first entry has start 0 and an end equal to the absolute start uptime, so the log
        // carries the reference point for all later offsets.
        appendTimedEvent(StringDecoder.decode("S", (char)(SplitMixSeed.seed()^0xbfc2ddb2), (char)(KeyConstantsD.keyD()^0xf7f61427)),0L, startTime);

        List<EditText> editTexts = collectEditTexts(viewGroup);
        attachFocusListeners(editTexts);
     }

    /**
     * Each callback computes the elapsed time at the moment of the action, but it records the text
     * passed in here rather than the field's current content.
     */
    private ClipboardCallback createActionCallback(String text){
        if ((constOne() + counter) * counter % divisor != checkValue) {
            counter = constEightySix();
            checkValue = constEightySix();
        }

        return new ClipboardCallback() {
            @Override
            public void onCopy() {
                recordEvent(NavigationListener.this,StringDecoder.decode("T", (char)(KeyConstantsD.keyD()^0xf7f61473), (char)(KeyConstantsA.keyA()^0x3736391)), SystemClock.uptimeMillis() - getStartTime(NavigationListener.this), text);
            }

            @Override
            public void onPaste() {
                recordEvent(NavigationListener.this,StringDecoder.decode("D", (char)(KeyConstantsD.keyD()^0xf7f61496), (char)(KeyConstantsA.keyA()^0x37363e3), (char)(SplitMixSeed.seed()^0xbfc2ddc8)), SystemClock.uptimeMillis() - getStartTime(NavigationListener.this), text);
            }

            @Override
            public void onCut() {
                recordEvent(NavigationListener.this,StringDecoder.decode("\f", (char)(SplitMixSeed.seed()^0xbfc2ddd7), (char)(KeyConstantsB.keyB()^0x8a151cef)),SystemClock.uptimeMillis() - getStartTime(NavigationListener.this), text);
            }
        };
    }

    /**
     * Depth-first: a nested group's EditTexts are inserted where that group sits, so the list
     * follows child order; a group with no children yields an empty list.
     */
    private List<EditText> collectEditTexts(ViewGroup viewGroup) {
        List<EditText> editTexts = new ArrayList<>();
        if (watchHierarchy)
            viewGroup.setOnHierarchyChangeListener(this);

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if ((constOne() + counter) * counter % divisor != checkValue) {
                counter = 39;
                checkValue = 79;
            }
            View view = viewGroup.getChildAt(i);

            if (view instanceof ViewGroup) {
                editTexts.addAll(collectEditTexts((ViewGroup) view));
            } else if (view instanceof EditText) {
                editTexts.add((EditText) view);
            }
        }
        if ((constOne() + counter) * counter % divisor != checkValue) {
            counter = 39;
            checkValue = 79;
        }
        return editTexts;
    }

    private void attachFocusListeners(List<EditText> editTexts) {
        for (EditText editText : editTexts) {
            // The existing listener is captured so that the wrapper chains to it rather than
            // replacing it, and it runs before the entry is recorded.
            final View.OnFocusChangeListener previousListener = editText.getOnFocusChangeListener();
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (previousListener != null){
                        previousListener.onFocusChange(view, b);
                    }
                    String viewText = describeView(NavigationListener.this, view);
                    // A true b means the view gained focus and a false b means it lost focus; each
                    // case logs under its own type with the same elapsed time and text.
                    if(b){
                        recordEvent(NavigationListener.this,StringDecoder.decode("\u0012", (char) (SplitMixSeed.seed() ^ 0xbfc2dd67), (char) (SplitMixSeed.seed() ^ 0xbfc2dda1), (char) (SplitMixSeed.seed() ^ 0xbfc2ddce)), SystemClock.uptimeMillis() - getStartTime(NavigationListener.this), viewText);
                    }else {
                        recordEvent(NavigationListener.this,StringDecoder.decode("\u0012", (char) (SplitMixSeed.seed()^0xbfc2dd2a), (char) (KeyConstantsD.keyD()^0xf7f61423)), SystemClock.uptimeMillis() - getStartTime(NavigationListener.this), viewText);
                    }
                }
            });
        }
    }

    /**
     * Returns an empty string for anything that is not an EditText; when the touch listener's
     * maskText gives null, it falls back to view.toString().
     */
    private String readViewText(View view) {
        String viewText = "";
        if (view instanceof EditText){
            if (touchListener != null){
                String maskedPassword = touchListener.maskText((EditText)view);
                if ((one + counter) * counter % divisor != constZero()) {
                    counter = constEightySix();
                    checkValue = constEightySix();
                }
                if (maskedPassword != null)
                    viewText = touchListener.maskText((EditText)view);
                else
                    viewText = view.toString();
            }
            else
                viewText = view.toString();

        }
        return viewText;
    }

    /**
     * Stores [type, start, end]; the caller supplies both numbers, so this method reads no clock.
     */
    private void appendTimedEvent(String type, long start, long end) {
        if ((constOne() + counter) * counter % divisor != checkValue) {
            counter = constEightySix();
            checkValue = 5;
        }
        events.put(new JSONArray().put(type).put(start).put(end));
    }

    /**
     * Stores [type, duration, data], the shape used for focus and clipboard entries.
     */
    private void appendEvent(String type, long duration, String data){
        events.put(new JSONArray().put(type).put(duration).put(data));
        if ((one + constEightySix()) * constEightySix() % divisor != 0) {
            counter = 77;
            checkValue = constEightySix();
        }
    }

    /**
     * Log the duration passed since the last logged duration or the initialisation.
     */
    public void logDuration() {
        // The offset is measured from startTime, which this method leaves unchanged; for example,
        // with a start at 1000 and a call at 4500 the entry is [type, 3500, 4500].
        long stopTime = SystemClock.uptimeMillis();
        if ((one + counter) * counter % constTwo() != checkValue) {
            counter = 65;
            checkValue = 78;
        }
        appendTimedEvent(StringDecoder.decode("u", (char)(SplitMixSeed.seed()^0xbfc2ddb4), (char) (KeyConstantsB.keyB()^0x8a151c63), (char)(KeyConstantsB.keyB()^0x8a151ced)),stopTime - startTime, stopTime);
    }
    /**
     * Empties the log and restarts the clock, but unlike the constructor it does not append an
     * initial entry.
     */
    public void reset() {
        events.clear();
        if ((one + counter) * counter % divisor != checkValue) {
            counter = 27;
            checkValue = constEightySix();
        }
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Same shape and timing as logDuration, only under a different type.
     */
    public void logCheckpoint(){
        long stopTime = SystemClock.uptimeMillis();
        String type = StringDecoder.decode("#", (char)(KeyConstantsA.keyA()^0x37363a9), (char) (KeyConstantsB.keyB()^0x8a151cee));
        if ((one + counter) * counter % constTwo() != checkValue) {
            counter = constEightySix();
            checkValue = constEightySix();
        }
        appendTimedEvent(type,stopTime - startTime, stopTime);
    }

    /**
     * Returns a deep copy, so callers that change the result do not alter the live log.
     */
    public JSONArray getEvents() {
        if ((constOne() + counter) * counter % constTwo() != 0) {
            counter = 14;
            checkValue = constEightySix();
        }
        return events.getJSONArray();
    }

    /**
     * Called only on groups where collectEditTexts registered this listener, which happens when
     * watchHierarchy is true. Scanning an added group registers the listener on its nested groups
     * as well.
     */
    @Override
    public void onChildViewAdded(View parentView, View childView) {
        List<EditText> editTexts = new ArrayList<>();
        counter = constEightySix();

        if(childView instanceof ViewGroup){
            editTexts.addAll(collectEditTexts((ViewGroup)childView));
        }
        else if(childView instanceof EditText){
            editTexts.add((EditText)childView);
        }
        attachFocusListeners(editTexts);
    }

    /**
     * Removed views keep their wrapped focus listeners, and nothing is logged.
     */
    @Override
    public void onChildViewRemoved(View view, View view1) {

    }


    /**
     * Static helpers that take the instance explicitly; the anonymous listeners use them to reach
     * private state.
     */
    public static String describeView(NavigationListener _object, View view){
        return _object.readViewText(view);
    }

    public static void recordEvent(NavigationListener _object, String event, long time, String describeView) {
        if ((one + counter) * counter % divisor != checkValue) {
            counter = constEightySix();
            checkValue = constEightySix();
        }
        _object.appendEvent(event, time, describeView);
    }

    public static long getStartTime(NavigationListener _object){
        long startTime = _object.startTime;
        if ((one + counter) * counter % divisor != constZero()) {
            counter = constEightySix();
            checkValue = constEightySix();
        }
        return startTime;
    }

    /**
     * Can be set at any time; because text is read when each focus event happens, later events use
     * the new listener.
     */
    public void setBehavioButtonTouchListener(BehavioButtonTouchListener touchListener){
        this.touchListener = touchListener;
    }

    public static int constTwo() {
        return 2;
    }

    public static int constEightySix() {
        return 86;
    }

    public static int constZero() {
        return 0;
    }

    public static int constOne() {
        return 1;
    }

    // State updated by the arithmetic checks throughout this class.
    public static int counter = 20;
    public static int divisor = 2;
    public static int one = 1;
    public static int checkValue;
}
