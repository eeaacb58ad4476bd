/*
 * Event whose accept hands itself to ListenerChain.onResultEvent; the State passed in must be a
 * ListenerChain, or the cast throws ClassCastException.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

public final class ResultEvent extends BaseAnimatableValue {

    @Override
    public final void accept(State state) {
        ((ListenerChain)state).onResultEvent(this);
    }

    public ResultEvent(int taskId, java.lang.Object message) {
        super(taskId, message);
    }
}
