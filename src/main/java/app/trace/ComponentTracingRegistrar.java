/*
 * Returns a registrar's components in their original order. Each component whose a is non-null is
 * rebuilt with a TracedComponent in place of its sixth constructor argument, using a as the trace
 * name.
 */
package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import r5.c_2;
import r5.h_2;

public final class ComponentTracingRegistrar implements h_2 {
    @Override
    public final List<c_2<?>> a(ComponentRegistrar registrar) {
        List<c_2<?>> components = new ArrayList<>();
        for (c_2<?> component : registrar.getComponents()) {
            String traceName = component.a;
            if (traceName != null) {
                TracedComponent provider = new TracedComponent(traceName, component);
                component = new c_2<>(traceName, component.b, component.c, component.d, component.e, provider, component.g);
            }

            // Components with a null a are added unchanged.
            components.add(component);
        }

        return components;
    }
}
