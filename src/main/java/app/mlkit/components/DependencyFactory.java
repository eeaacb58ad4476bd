/*
 * Component provider that builds a d_2 around the container's provider for h_2, passing the
 * provider itself rather than a resolved h_2 instance.
 */
package app.mlkit.components;

import com.google.mlkit.common.sdkinternal.d_2;
import com.google.mlkit.common.sdkinternal.h_2;

import components.ComponentContainer;
import components.ComponentProvider;

public final class DependencyFactory implements ComponentProvider {

    public static final DependencyFactory INSTANCE = new DependencyFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        return new d_2(componentContainer.getProvider(h_2.class));
    }
}
