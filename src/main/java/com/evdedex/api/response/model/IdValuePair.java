/*
 * Plain holder that pairs a string id with a string value.
 */
package com.evdedex.api.response.model;

public final class IdValuePair {
    public String id;
    public String value;
}
