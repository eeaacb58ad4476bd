/*
 * Component provider that looks up g_2 in the container and then returns a new ModelLifecycle; the
 * result of the lookup is not passed to the new object.
 */
package app.mlkit.components;

import com.google.mlkit.common.sdkinternal.g_2;

import components.ComponentContainer;
import components.ComponentProvider;
import modellifecycle.ModelLifecycle;

public final class ModelLifecycleFactory implements ComponentProvider {

    public static final ModelLifecycleFactory INSTANCE = new ModelLifecycleFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        componentContainer.get(g_2.class);
        return new ModelLifecycle();
    }
}
