package app.requests;

import com.brarario.core.network.models.error.GlobalErrorAction;

import java.util.Map;

public interface ErrorHandlingConfig {
    /**
     * @return the errors and actions you'd like to define for this endpoint
     */
    Map<String, GlobalErrorAction> getErrorActions();

    /**
     * The base request classes in this package return null.
     */
    String getFeatureFlagName();
}
