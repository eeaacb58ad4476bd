/*
 * Posts the user's acceptance of banking terms to services/terms/accept, sending the call through
 * a PendingActionServicesCommunicator instead of the default communicator that BaseService
 * creates.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesBankingTermsRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.PendingActionServicesCommunicator;

public class AcceptTermsAndConditionsService extends BaseService
{
	public AcceptTermsAndConditionsService()
	{
		// Replaces the communicator that BaseService's field initializer has already built.
		servicesCommunicator = new PendingActionServicesCommunicator();
	}

	public CesResponse acceptTermsAndConditionsWithRequest(CesBankingTermsRequest request) throws Exception
	{
		return getServicesCommunicator().executeHttpPost("services/terms/accept", request,
				CesResponse.class);
	}
}
