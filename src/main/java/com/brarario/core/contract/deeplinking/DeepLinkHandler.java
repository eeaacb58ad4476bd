package com.brarario.core.contract.deeplinking;

import androidx.navigation.l_2;

/**
 * Two ways in: a raw URL string, or a navigation destination object.
 */
public interface DeepLinkHandler {
    void openUrl(String url);
    void navigateTo(l_2 navDestination);
}
