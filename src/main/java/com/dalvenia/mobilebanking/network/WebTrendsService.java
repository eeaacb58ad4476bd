/*
 * Each log call creates a new WebTrendsCommunicator, outside BaseService, and GETs dcs.gif with
 * the request as parameters, using no returned value.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.WebTrendsRequest;
import com.dalvenia.mobilebanking.network.communicator.WebTrendsCommunicator;

public class WebTrendsService
{
    public void log(WebTrendsRequest request) throws Exception {
        WebTrendsCommunicator servicesCommunicator = new WebTrendsCommunicator();
        servicesCommunicator.executeHttpGet("dcs.gif", request);
    }
}
