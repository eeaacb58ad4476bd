/*
 * Describes one request rule by HTTP method and optional path, host and query parts, and tests
 * request pieces against it. Equality and hashing cover all five fields.
 */
package com.brarario.core.contract.auth.model

import util.invokeIfNotNull

class DataRefreshConfig(
  private val method: String,
  private val fullPath: String? = null,
  private val pathPrefix: String? = null,
  private val partialHost: String? = null,
  private val query: String? = null,
) {
  /**
   * Requires an exact method match, then the first rule with all its parts set decides: full path
   * plus host, full path, prefix plus host, then prefix. For example, fullPath /a with partialHost
   * api matches path /a on host x.api.com.
   */
  fun isMatch(
    method: String,
    urlPath: String,
    urlHost: String,
    requestQuery: String?,
  ): Boolean {
    // A null configured query accepts any request; otherwise the request query must contain it, so
    // a null request query fails.
    val isQueryMatch = query == null || (requestQuery?.contains(query) == true)
    // Host rules match when the configured partial host occurs anywhere in the request host
    return this.method == method && (
      isQueryMatch && (
        invokeIfNotNull(fullPath, partialHost) { full, host ->
          urlPath == full && urlHost.contains(host)
        }
          ?: fullPath?.equals(urlPath)
          ?: invokeIfNotNull(pathPrefix, partialHost) { prefix, host ->
            urlPath.startsWith(prefix) && urlHost.contains(host)
          }
          ?: pathPrefix?.let {
            // With neither fullPath nor pathPrefix set, the chain falls through to false, so host
            // or query alone never matches.
            urlPath.startsWith(it)
          }
          ?: false
        )
      )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DataRefreshConfig) return false

    if (method != other.method) return false
    if (fullPath != other.fullPath) return false
    if (pathPrefix != other.pathPrefix) return false
    if (partialHost != other.partialHost) return false
    if (query != other.query) return false

    return true
  }

  override fun hashCode(): Int {
    var result = method.hashCode()
    result = 31 * result + (fullPath?.hashCode() ?: 0)
    result = 31 * result + (pathPrefix?.hashCode() ?: 0)
    result = 31 * result + (partialHost?.hashCode() ?: 0)
    result = 31 * result + (query?.hashCode() ?: 0)
    return result
  }

  override fun toString() = "DataRefreshConfig(method=$method, fullPath=$fullPath, pathPrefix=$pathPrefix, partialHost=$partialHost, query=$query)"
}
