/*
 * Component provider that gathers every ModelRegistry.ModelEntry contributed to the container, as
 * a set looked up by ComponentKey, and builds a ModelRegistry from that set.
 */
package app.mlkit.components;

import components.ComponentContainer;
import components.ComponentKey;
import components.ComponentProvider;
import model.ModelRegistry;

public final class SetComponentFactory implements ComponentProvider {

    public static final SetComponentFactory INSTANCE = new SetComponentFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        return new ModelRegistry(componentContainer.getSet(ComponentKey.of(ModelRegistry.ModelEntry.class)));
    }
}
