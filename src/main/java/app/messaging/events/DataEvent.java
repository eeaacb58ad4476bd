/*
 * Event whose accept hands itself to ListenerChain.onDataEvent; the State passed in must be a
 * ListenerChain, or the cast throws ClassCastException.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

public final class DataEvent extends BaseAnimatableValue {

    @Override
    public final void accept(State state) {
        ((ListenerChain) state).onDataEvent(this);
    }

    public DataEvent(int taskId, java.lang.Object message){super(taskId, message);}
}
