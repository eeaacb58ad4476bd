/*
 * Submits risk-recollection answers, recollected phone numbers and challenge answers. Each is a
 * POST through a PendingActionServicesCommunicator that replaces BaseService's default.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.CesChallengeRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesRecollectRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.PendingActionServicesCommunicator;

public class ChallengeQuestionService extends BaseService
{
	public ChallengeQuestionService()
	{
		servicesCommunicator = new PendingActionServicesCommunicator();
	}

	public CesResponse setChallengeQuestionsWithRequest(CesRecollectRequest request) throws Exception
	{
		// Setting questions and setting phone numbers share the CesRecollectRequest type and
		// differ only in their path.
		return getServicesCommunicator().executeHttpPost("services/risk/recollect/answer", request,
				CesResponse.class);
	}

	public CesResponse setPhoneNumberWithRequest(CesRecollectRequest request) throws Exception
	{
		return getServicesCommunicator().executeHttpPost("services/risk/recollect/phoneNumbers", request,
				CesResponse.class);
	}

	public CesResponse answerChallengeQuestionsWithRequest(CesChallengeRequest request) throws Exception
	{
		// Answering a challenge uses CesChallengeRequest and a separate challenge path.
		return getServicesCommunicator().executeHttpPost("services/risk/challenge/answer", request,
				CesResponse.class);
	}
}
