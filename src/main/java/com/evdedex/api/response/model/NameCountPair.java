/*
 * Plain holder that pairs a string name with an integer count.
 */
package com.evdedex.api.response.model;

public final class NameCountPair {
    public int count;
    public String name;
}
