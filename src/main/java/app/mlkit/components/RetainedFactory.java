/*
 * Component provider that resolves the container's a_2 and wraps it in a new b_2, so the b_2 gets
 * whichever a_2 instance the container supplies.
 */
package app.mlkit.components;

import com.google.mlkit.common.sdkinternal.a_2;
import com.google.mlkit.common.sdkinternal.b_2;

import components.ComponentContainer;
import components.ComponentProvider;

public final class RetainedFactory implements ComponentProvider {

    public static final RetainedFactory INSTANCE = new RetainedFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        return new b_2((a_2) componentContainer.get(a_2.class));
    }
}
