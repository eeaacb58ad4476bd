/*
 * Turns one task's callbacks into events on a StateMachine, tagging each with the task name given
 * at construction. Failures become TaskFailedEvents; success becomes one of two string-payload
 * events depending on the last online-state flag received.
 */
package app.tasks;

import animation.keyframes.BaseAnimatableValue;

import app.messaging.events.StringPayloadEvent;
import app.messaging.events.StringPayloadEvent2;
import app.messaging.events.TaskFailedEvent;

import app.statemachine.StateMachine;

import com.evdedex.infra.model.types.AuthFailureReason;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

import tasks2.TaskCallback;

public final class TaskEventListener implements TaskCallback {
    public final StateMachine eventBus;
    /**
     * Starts false, so onSuccess sends TaskSuccessEvent until onOnlineState(true) is called; the
     * flag persists across later successes.
     */
    public boolean secondary = false;
    public final String taskName;

    public TaskEventListener(StateMachine stateMachine, String str) {
        this.eventBus = stateMachine;
        this.taskName = str;
    }

    @Override
    public final void onAuthFailure(TaskType taskType, LpError lpError, AuthFailureReason authFailureReason, Exception exc) {
        // Same event type as onError, but this constructor also carries the authentication failure
        // reason.
        TaskFailedEvent taskFailedEvent = new TaskFailedEvent(this.taskName, taskType, lpError, authFailureReason, exc);
        this.eventBus.sendEvent(taskFailedEvent);
    }

    @Override
    public final void onError(TaskType taskType, LpError lpError, Exception exc) {
        TaskFailedEvent taskFailedEvent = new TaskFailedEvent(this.taskName, taskType, lpError, exc);
        this.eventBus.sendEvent(taskFailedEvent);
    }

    @Override
    public final void onOnlineState(boolean secondary) {
        this.secondary = secondary;
    }

    @Override
    public final void onSuccess() {
        boolean secondary = this.secondary;
        String str = this.taskName;
        BaseAnimatableValue event;
        // For a listener named "CommonChainTask" with secondary true, this sends a
        // SecondaryTaskSuccessEvent whose value is "CommonChainTask".
        if (secondary) {
            StringPayloadEvent stringPayloadEvent = new StringPayloadEvent(2, "SecondaryTaskSuccessEvent");
            event = stringPayloadEvent;
            stringPayloadEvent.value = str;
        } else {
            StringPayloadEvent2 stringPayloadEvent2 = new StringPayloadEvent2(2, "TaskSuccessEvent");
            event = stringPayloadEvent2;
            stringPayloadEvent2.value = str;
        }
        this.eventBus.sendEvent(event);
    }
}
