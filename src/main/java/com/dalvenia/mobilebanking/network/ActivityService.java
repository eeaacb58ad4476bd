/*
 * Adds nothing to WebTrendsService and inherits all of its behaviour unchanged.
 */
package com.dalvenia.mobilebanking.network;

public class ActivityService extends WebTrendsService {
}
