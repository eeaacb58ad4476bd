/*
 * Has no members, and its private constructor blocks instantiation.
 */
package com.brarario.core.marketing;

public final class MarketingResources {
    private MarketingResources() {
    }
}
