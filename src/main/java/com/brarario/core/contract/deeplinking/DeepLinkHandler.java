/*
 * Extends the navigation deep-linking contract with one method that opens a given URL string.
 */
package com.brarario.core.contract.deeplinking;


public interface DeepLinkHandler extends NavigationDeepLinking {
    void openUrl(String url);
}
