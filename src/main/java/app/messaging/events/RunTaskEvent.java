/*
 * Event carrying a public taskId; accept casts the State to ListenerChain and calls
 * onRunTaskEvent.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

public final class RunTaskEvent extends BaseAnimatableValue {

    public int taskId;

    /**
     * With this constructor taskId stays 0.
     */
    public RunTaskEvent() {
        super(2, "RunTaskEvent");
    }

    public RunTaskEvent(int taskId) {
        super(2, "RunTaskEvent");
        this.taskId = taskId;
    }
    @Override
    public final void accept(State state) {
        ((ListenerChain)state).onRunTaskEvent(this);
    }
    @Override
    public final java.lang.String toString() {
        // With taskId 7, this prints the superclass string followed by " #7".
        return super.toString() + " #" + taskId;
    }
}
