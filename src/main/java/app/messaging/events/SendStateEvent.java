/*
 * Event whose accept hands itself to ListenerChain.onSendStateEvent; the State must be a
 * ListenerChain, or the cast throws ClassCastException.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

public final class SendStateEvent extends BaseAnimatableValue {

    @Override
    public final void accept(State state) {
        ((ListenerChain) state).onSendStateEvent(this);
    }

    public SendStateEvent(){
        super(2, "SendStateEvent");
    }
}
