package com.brarario.core.contract.deeplinking;

import androidx.navigation.NavDeepLinkRequest;

/**
 * An activity whose navigation graph takes deep link requests from its fragments.
 */
public interface NavigationDeepLinking {

    void navigateTo(NavDeepLinkRequest request);

    /** The same as {@link #navigateTo(NavDeepLinkRequest)}. */
    default void navigateToDeepLink(NavDeepLinkRequest request) {
        navigateTo(request);
    }
}
