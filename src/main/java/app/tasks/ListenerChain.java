/*
 * Forms a singly linked chain of State nodes, each holding an optional next node, a label and a
 * description. Every lifecycle and forwarding call does nothing itself here and passes the same
 * argument to next, so a call on the head walks the chain head to tail and stops at the first null
 * next. An overriding method that does not call next stops the call at its node; shouldForward
 * returns false in this class.
 */
package app.tasks;

import animation.keyframes.ColorValue;
import animation.keyframes.ConnectEventValue;
import animation.keyframes.GradientValue;
import animation.keyframes.PointValue;
import animation.keyframes.ScalarValue;
import animation.keyframes.ShapeValue;
import animation.keyframes.TextValue;

import app.machine.MachineEvent;

import app.messaging.events.ControlEvent;
import app.messaging.events.NoticeEvent;
import app.messaging.events.RunTaskEvent;
import app.messaging.events.SendStateEvent;
import app.messaging.events.SignalEvent;
import app.messaging.events.StringPayloadEvent;
import app.messaging.events.StringPayloadEvent2;
import app.messaging.events.TaskFailedEvent;
import app.messaging.events.TaskTimeOutEvent;
import app.messaging.events.UpdateEvent;

import app.statemachine.State;

public class ListenerChain implements State {

    public final String description;
    /**
     * Null marks the tail; links are set at construction and, being final, can't be changed
     * afterwards.
     */
    public final ListenerChain next;
    public final String label;

    /**
     * The first argument becomes next, so a chain is built tail first: the tail gets null and each
     * earlier node wraps the one after it. For example, new ListenerChain(new ListenerChain(null,
     * "b", ""), "a", "") gives a chain a then b.
     */
    public ListenerChain(ListenerChain listenerChain, String str, String str2) {
        this.next = listenerChain;
        this.label = str;
        this.description = str2;
    }

    /**
     * Entering the head enters every node in order; recursion depth equals chain length, so a very
     * long chain can overflow the stack.
     */
    @Override // app.statemachine.State
    public void enter() {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.enter();
        }
    }

    /**
     * Exit follows the same head-to-tail order as enter, not the reverse.
     */
    @Override // app.statemachine.State
    public void exit() {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.exit();
        }
    }

    /**
     * Base answer is false; nothing in this class reads it.
     */
    public boolean shouldForward() {
        return false;
    }

    /**
     * This and every forward method below share one shape: read next once, call the same-named
     * method on it with the unchanged argument, and drop the value silently at the tail.
     */
    public void forwardScalarValue(ScalarValue scalarValue) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardScalarValue(scalarValue);
        }
    }

    /**
     * Returns only the label; description is not included, and a null label yields null.
     */
    @Override
    public final String toString() {
        return this.label;
    }

    public void forwardPointValue(PointValue pointValue) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardPointValue(pointValue);
        }
    }

    public void forwardConnectEventValue(ConnectEventValue connectEventValue) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardConnectEventValue(connectEventValue);
        }
    }

    public void forwardColorValue(ColorValue colorValue) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardColorValue(colorValue);
        }
    }

    public void forwardGradientValue(GradientValue gradientValue) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardGradientValue(gradientValue);
        }
    }

    public void forwardShapeValue(ShapeValue shapeValue) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardShapeValue(shapeValue);
        }
    }

    public void forwardTextValue(TextValue textValue) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardTextValue(textValue);
        }
    }

    public void forwardRunTaskEvent(RunTaskEvent runTaskEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardRunTaskEvent(runTaskEvent);
        }
    }

    public void forwardControlEvent(ControlEvent controlEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardControlEvent(controlEvent);
        }
    }

    public void forwardStringPayloadEvent(StringPayloadEvent stringPayloadEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardStringPayloadEvent(stringPayloadEvent);
        }
    }

    public void forwardSendStateEvent(SendStateEvent sendStateEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardSendStateEvent(sendStateEvent);
        }
    }

    public void forwardNoticeEvent(NoticeEvent noticeEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardNoticeEvent(noticeEvent);
        }
    }

    public void forwardSignalEvent(SignalEvent signalEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardSignalEvent(signalEvent);
        }
    }

    public void forwardUpdateEvent(UpdateEvent updateEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardUpdateEvent(updateEvent);
        }
    }

    public void forwardTaskFailedEvent(TaskFailedEvent taskFailedEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardTaskFailedEvent(taskFailedEvent);
        }
    }

    public void forwardStringPayloadEvent2(StringPayloadEvent2 stringPayloadEvent2) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardStringPayloadEvent2(stringPayloadEvent2);
        }
    }

    public void forwardTaskTimeOutEvent(TaskTimeOutEvent taskTimeOutEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardTaskTimeOutEvent(taskTimeOutEvent);
        }
    }

    /**
     * Like the other forwarders it returns nothing, so a node cannot tell whether anything
     * downstream handled the event.
     */
    public void forwardMachineEvent(MachineEvent machineEvent) {
        ListenerChain listenerChain = this.next;
        if (listenerChain != null) {
            listenerChain.forwardMachineEvent(machineEvent);
        }
    }
}
