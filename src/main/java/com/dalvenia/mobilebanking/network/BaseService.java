/*
 * Holds the communicator that every service sends its requests through and offers a shared call to
 * cancel a pending action.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;

/**
 * Base class for services encapsulation.
 * Each service is responsible for accessing a particular REST endpoint.
 */
public abstract class BaseService
{

	/**
	 * Subclasses such as ChallengeQuestionService overwrite this default in their constructors,
	 * and setServicesCommunicator can swap it later.
	 */
	protected ServicesCommunicator servicesCommunicator = new ServicesCommunicator();

	public CesResponse cancelPendingAction() throws Exception
	{
		// Goes through whichever communicator the subclass has installed.
		return getServicesCommunicator()
				.executeHttpDelete("services/pendingactions/cancel", null, CesResponse.class);
	}

	public ServicesCommunicator getServicesCommunicator()
	{
		return servicesCommunicator;
	}

	public void setServicesCommunicator(ServicesCommunicator servicesCommunicator)
	{
		this.servicesCommunicator = servicesCommunicator;
	}
}
