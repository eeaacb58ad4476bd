/*
 * Remote CMS source: both methods are suspend functions returning NetworkResult, fetchContent as a
 * map to CMSText and refresh as raw JSON.
 */
package com.brarario.core.cms.datasources.repos;

import cms.CMSText;

import com.brarario.core.contract.network.model.NetworkResult;

import java.util.Map;

import kotlinx.serialization.json.JsonElement;

import kotlin.coroutines.Continuation;

public interface CmsRepository {
    Object fetchContent(String str, Continuation<? super NetworkResult<Map<String, CMSText>>> continuation);

    Object refresh(Continuation<? super NetworkResult<JsonElement>> continuation);
}
