/*
 * Action subclass whose p closes it and publishes its event sink to the activity event bus,
 * stamped with the end time from the dispatcher's clock. Both activityTracker and eventSink must
 * be set before p runs, or it fails with a NullPointerException.
 */
package app.lifecycle3;

import com.dynatrace.android.agent.EventType;
import com.dynatrace.android.agent.l_2;
import com.dynatrace.android.lifecycle.event.ActivityEventType;
import dispatch.ActivityEventDispatcher;
import eventbus.ActivityEventBus;
import events.ActivityEventSink;

public final class ActivityStartAction extends com.dynatrace.android.agent.l_2 {
    public ActivityEventDispatcher activityTracker;

    public ActivityEventSink<ActivityEventType> eventSink;

    @Override
    public final StringBuilder e() {
        return new StringBuilder();

    }

    @Override
    public final void p(boolean isLeaveAction) {
        if(e) return;
        super.p(false);
        ActivityEventDispatcher activityTracker = this.activityTracker;
        ActivityEventSink<ActivityEventType> eventSink = this.eventSink;
        // the event is published only once
        if (eventSink.finished().compareAndSet(false, true)) {
            // The end time is set before publishing so the published sink carries it.
            // compareAndSet keeps this to one publish even if p is called from two threads.
            eventSink.setEndTime(activityTracker.clock.now());
            ActivityEventBus.publish(eventSink);
        }
    }

    public ActivityStartAction(String name, EventType eventType, long startTime, com.dynatrace.android.agent.data.a_2 sessionData, int level, boolean isAutoAction, l_2 parent) {
        super(name, eventType, startTime, sessionData, level, isAutoAction, parent);
    }
}
