/*
 * Immutable record of one app-start action. A public Builder collects the name, start and end time
 * points, parent sink and deprecated legacy parent, and the constructor copies them once into
 * final fields.
 */
package analytics.appstart;

import app.lifecycle3.ActionEventSink;
import app.lifecycle3.LegacyAppStartAction;
import timing.TimePoint;

public final class AppStartAction {

    public final String name;
    public final TimePoint startPoint;
    public final ActionEventSink parentAction;
    @Deprecated
    public final LegacyAppStartAction legacyParent;
    public final TimePoint endPoint;

    /**
     * Copies each builder field as is, with no checks, so an unset builder field becomes null
     * here. Reassigning a builder field later does not change this object.
     */
    public AppStartAction(Builder builder) {
        name = builder.name;
        startPoint = builder.startPoint;
        parentAction = builder.parentAction;
        legacyParent = builder.legacyParent;
        endPoint = builder.endPoint;
    }

    @Override
    public final String toString() {
        // legacyParent is left out of this text.
        return "AppStartAction{" +
                "name='" + name + '\'' +
                ", startPoint=" + startPoint +
                ", parentAction=" + parentAction +
                ", endPoint=" + endPoint +
                '}';
    }

    public static final class Builder {
        public String name;
        public TimePoint startPoint;
        public ActionEventSink parentAction;
        @Deprecated
        public LegacyAppStartAction legacyParent;
        public TimePoint endPoint;

        public Builder() {
        }
    }
}
