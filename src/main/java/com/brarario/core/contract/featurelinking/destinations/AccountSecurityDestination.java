/*
 * Defines the account-security link target. The destination is always enabled, points at the
 * profile account-security path under the inherited base URI, and carries one fixed query
 * parameter, ldFlag, which is built once in the constructor and returned by every getQueryParams
 * call.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class AccountSecurityDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params;

    public AccountSecurityDestination() {
        super();
        Boolean flag = Boolean.TRUE;
        // flag is a Boolean, so the type checks fall through to the last branch and the value
        // becomes the JSON boolean true.
        JsonPrimitive flagPrimitive = (Object) flag instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe((String) (Object) flag))
                : (Object) flag instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) flag)
                : JsonElementKt.JsonPrimitive(flag);
        this.params = MapsKt.mapOf(new Pair<>("ldFlag", flagPrimitive));
    }

    @Override
    public final String buildUri() {
        return this.createFinalUri(this.baseUri + "/profile/accountsecurity");
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }
}
