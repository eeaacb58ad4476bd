// Stand-in for the Adobe mobile SDK's data store service: one in-memory NamedCollection per name.
package com.adobe.marketing.mobile.services;

import java.util.HashMap;
import java.util.Map;

public final class DataStoring {
    private final Map<String, NamedCollection> collections = new HashMap<>();

    public synchronized NamedCollection getNamedCollection(String name) {
        if (name == null) return null;
        NamedCollection collection = collections.get(name);
        if (collection == null) {
            collection = new NamedCollection();
            collections.put(name, collection);
        }
        return collection;
    }
}
