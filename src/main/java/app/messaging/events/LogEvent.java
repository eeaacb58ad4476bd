/*
 * Event whose accept hands itself to ListenerChain.onLogEvent; the State passed in must be a
 * ListenerChain, or the cast throws ClassCastException.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

public final class LogEvent extends BaseAnimatableValue {

    public LogEvent(int taskId, java.lang.Object message) {
        super(taskId, message);
    }
    @Override
    public final void accept(State state) {
        ((ListenerChain) state).onLogEvent(this);
    }
}
