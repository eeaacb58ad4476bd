/*
 * Combines several network and auth provider contracts into one interface, and adds an enabled
 * flag and access to the AuthApplication that implementations supply.
 */
package app.auth;

import com.brarario.core.authnetwork.AuthApplication;
import com.brarario.core.network.providers.CookieJarProvider;
import com.brarario.core.network.providers.InterceptorListProvider;
import com.brarario.core.network.providers.NetworkComponentProvider;
import com.brarario.core.network.providers.AuthInterceptorProvider;
import com.brarario.feature.security.akamai.AkamaiHandling;

public interface AuthProvider extends NetworkComponentProvider, AuthInterceptorProvider, InterceptorListProvider, CookieJarProvider, AkamaiHandling {
    boolean isEnabled();
    AuthApplication getAuthApplication();
}
