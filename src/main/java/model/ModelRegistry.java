package model;

import factory.ModelFactory;

import java.util.HashMap;
import java.util.Set;

/**
 * Maps each registered model class to its factory.
 */
public final class ModelRegistry {
    /**
     * Binds a factory ({@link ModelEntry#model}) to the model class ({@link ModelEntry#modelClass}).
     */
    public static final class ModelEntry {

        public final ModelFactory model;

        /**
         * Fixed for every entry rather than taken from the constructor.
         */
        public final Class modelClass = ModelImpl.class;

        /**
         * @param model        factory bound to {@link ModelImpl}
         */
        public ModelEntry(final ModelFactory model) {
            super();
            this.model = model;

        }
    }

    public final HashMap modelsByClass = new HashMap();

    /**
     * @param modelSet Set of {@link ModelEntry} objects that maps model classes to their factories
     */
    public ModelRegistry(Set<ModelEntry> modelSet) {
        for (ModelEntry e : modelSet) {
            // Every entry has the same key, so put keeps just one factory, and which one depends
            // on the set's iteration order.
            modelsByClass.put(e.modelClass, e.model);
        }

    }


}
