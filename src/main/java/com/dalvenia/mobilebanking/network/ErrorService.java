/*
 * Adds nothing of its own; it inherits log unchanged from WebTrendsService.
 */
package com.dalvenia.mobilebanking.network;

public class ErrorService extends WebTrendsService {}
