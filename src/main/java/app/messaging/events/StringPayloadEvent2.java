/*
 * Event with a public value field that the constructor leaves null; accept casts the State to
 * ListenerChain and calls onStringPayloadEvent2.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

public final class StringPayloadEvent2 extends BaseAnimatableValue {

    public java.lang.String value;

    public StringPayloadEvent2(int taskId, java.lang.Object message) {
        super(taskId, message);
    }
    @Override
    public final void accept(State state) {
        ((ListenerChain) state).onStringPayloadEvent2(this);
    }
}
