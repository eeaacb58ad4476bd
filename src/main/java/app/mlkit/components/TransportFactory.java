/*
 * Component provider that wraps the container's provider for ModelManager in a
 * ModelRegistry.ModelEntry; SetComponentFactory collects entries of this type into a
 * ModelRegistry.
 */
package app.mlkit.components;

import components.ComponentContainer;
import components.ComponentProvider;
import model.ModelRegistry;
import modelmanager.ModelManager;

public final class TransportFactory implements ComponentProvider {

    public static final TransportFactory INSTANCE = new TransportFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        return new ModelRegistry.ModelEntry(componentContainer.getProvider(ModelManager.class));
    }
}
