/*
 * Decides whether configuration data is due for collection and, if so, starts the work on a new
 * thread; otherwise it reports success right away. The last publish time is read from app-level
 * preferences, where -1 means nothing is stored. buildConfigurationDump turns a map of resource
 * keys to configuration ids into text lines using FeatureFlags lookups.
 */
package tasks2;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.N_2;

import com.evdedex.infra.configuration.ConfigurableResource;

import java.util.HashMap;
import java.util.Map;

import analytics.ScopeProvider;
import config.FeatureFlags;
import logging.Logger;
import app.auth2.PreferenceStore;

public final class CollectConfigurationDataTask extends NamedTask {
    @Override
    public String taskName() {
        return "CollectConfigurationDataTask";
    }

    /**
     * 30 days × 86,400,000 ms per day = 2,592,000,000 ms.
     */
    private static final long THIRTY_DAYS_IN_MILLISECONDS = 2592000000L;
    public static final int defaultValue = 0;


    @Override
    public void execute() {
        long currentTimeInMillis = System.currentTimeMillis();
        long mLastDatePublish = PreferenceStore.getInstance().getLong("configuration_data_publish_date_preference_key", -1L, "appLevelPreferences");

        Logger.d("CollectConfigurationDataTask", "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        Logger.d("CollectConfigurationDataTask", "Android configuration mLastDatePublish: " + mLastDatePublish);

        // Runs when nothing was stored or the interval has passed. For example, a publish stored
        // 10 days ago gives 864,000,000 ms, which is below the threshold, so the else branch
        // reports success.
        if (mLastDatePublish == -1 || currentTimeInMillis - mLastDatePublish >= THIRTY_DAYS_IN_MILLISECONDS) {

            ScopeProvider.collectConfigStartTime = System.currentTimeMillis();

            // The thread's runnable receives this task; execute itself reports no outcome on this
            // path.
            Thread thread = new Thread(new N_2(9, this));
            thread.start();

        } else {
            Logger.d("CollectConfigurationDataTask", "Android configuration should not execute");
            listener.onSuccess();
        }
    }

    @NonNull
    public static StringBuilder buildConfigurationDump(HashMap<Integer, String> configurationIDsMap, ConfigurableResource.ResourceType resourceType) {

        StringBuilder configurationsDump = new StringBuilder();
        for(Map.Entry<Integer,String> entry : configurationIDsMap.entrySet()){

            String configurationId = entry.getValue();
            Integer key = entry.getKey();
            // Resource types without a case below keep this placeholder.
            String result = "unknown value";
            switch (resourceType) {

                case Boolean:
                    result = String.valueOf(FeatureFlags.getBoolean(key));
                    break;
                case Integer:
                    result = String.valueOf(FeatureFlags.getIntValue(key));
                    break;
                case Dimension:
                    result = String.valueOf(FeatureFlags.getDimension(key, 1));
                    break;
            }
            // Each entry yields one line, e.g. " configurationId= someId value= true" followed by
            // a newline; an empty map returns an empty builder.
            configurationsDump.append(" configurationId= ").append(configurationId).append(" value= ").append(result);
            configurationsDump.append("\n");
        }
        return configurationsDump;
    }
}
