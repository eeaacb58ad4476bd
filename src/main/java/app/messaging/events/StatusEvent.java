/*
 * Event whose accept hands itself to ListenerChain.onStatusEvent; the State passed in must be a
 * ListenerChain, or the cast throws ClassCastException.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

public final class StatusEvent extends BaseAnimatableValue {

    public StatusEvent(int taskId, java.lang.Object message) {
        super(taskId, message);
    }
    @Override
    public final void accept(State state) {
        ((ListenerChain) state).onStatusEvent(this);
    }
}
