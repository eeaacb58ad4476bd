/*
 * Describes one SSO request by HTTP method, path and URL type; getHeaders returns the headers as
 * QueryParam values.
 */
package com.brarario.core.authnetwork.sso;

import app.oauth.QueryParam;

import com.brarario.core.network.models.HTTPMethod;
import com.brarario.core.network.models.UrlType;

import java.util.List;

public interface SsoEndpoint {
    HTTPMethod getMethod();

    String getPath();

    UrlType getUrl();

    List<QueryParam> getHeaders();
}
