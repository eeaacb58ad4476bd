// Stand-in for the Adobe mobile SDK's service locator (no registry serves the SDK): its data store keeps the
// named collections in memory for the run.
package com.adobe.marketing.mobile.services;

public final class ServiceProvider {
    private static final ServiceProvider INSTANCE = new ServiceProvider();
    private final DataStoring dataStoreService = new DataStoring();

    private ServiceProvider() {
    }

    public static ServiceProvider getInstance() {
        return INSTANCE;
    }

    public DataStoring getDataStoreService() {
        return dataStoreService;
    }
}
