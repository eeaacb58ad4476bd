/*
 * Wraps the actionable-alert endpoints: listing, reading one, deleting, acting on, marking viewed,
 * calling customer care and fetching a care PIN. Where an alert id or phone number is needed, each
 * method builds a small request object. It then sends the call through the inherited communicator
 * with GET, POST or DELETE. Two private classes carry the payloads that don't use a shared model
 * type.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.CesPhoneNumber;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertPinResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertsResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;

public class ActionableAlertService extends BaseService
{
	public CesActionableAlertsResponse getActionableAlerts() throws Exception
	{
		return getServicesCommunicator()
				.executeHttpGet("services/alerts/list", null, CesActionableAlertsResponse.class);
	}

	public CesActionableAlertResponse getActionableAlertForId(String id) throws Exception
	{
		// Wraps the id in a fresh CesActionableAlertRequest, which is sent as the GET parameters.
		CesActionableAlertRequest request = new CesActionableAlertRequest();
		request.setAlertId(id);
		return getServicesCommunicator()
				.executeHttpGet("services/alerts/detail", request, CesActionableAlertResponse.class);
	}

	public CesResponse deleteActionableAlert(String id) throws Exception
	{
		CesActionableAlertRequest request = new CesActionableAlertRequest();
		request.setAlertId(id);
		// Sends a DELETE with the same request shape as the detail lookup.
		return getServicesCommunicator()
				.executeHttpDelete("services/alerts/delete", request, CesResponse.class);
	}

	public CesResponse takeActionOnAlert(CesActionableAlertRequest request) throws Exception
	{
		return getServicesCommunicator()
				.executeHttpPost("services/alerts/takeAction", request, CesResponse.class);
	}

	public CesResponse updateLastViewedTime() throws Exception
	{
		// Posts with no request object, so the path alone identifies the call.
		return getServicesCommunicator()
				.executeHttpPost("services/alerts/viewed", null, CesResponse.class);
	}

	public CesResponse markAlertRead(String alertId) throws Exception
	{
		// Uses the private log request, which carries nothing but the alert id.
		CesActionableAlertLogRequest request = new CesActionableAlertLogRequest();
		request.setAlertId(alertId);
		return getServicesCommunicator()
				.executeHttpPost("alertsLog/viewed", request, CesResponse.class);
	}

	public CesResponse callCustomerService(CesPhoneNumber phoneNumber) throws Exception
	{
		// Wraps the phone number in a CallCustomerServiceRequest that is sent as the POST body.
		CallCustomerServiceRequest request = new CallCustomerServiceRequest();
		request.setPhoneNumber(phoneNumber);
		return getServicesCommunicator()
				.executeHttpPost("services/alerts/phone", request, CesResponse.class);
	}

	public CesActionableAlertPinResponse getCustomerCarePinForId(String alertId) throws Exception
	{
		CesActionableAlertLogRequest request = new CesActionableAlertLogRequest();
		request.setAlertId(alertId);
		// Reuses the log request to send the alert id as GET parameters and parses the reply as a
		// PIN response.
		return getServicesCommunicator()
				.executeHttpGet("services/alerts/call", request, CesActionableAlertPinResponse.class);
	}

	/**
	 * Request body holding only an alert id, shared by markAlertRead and getCustomerCarePinForId.
	 */
	private class CesActionableAlertLogRequest
	{
		private String alertId;

		public String getAlertId()
		{
			return alertId;
		}

		public void setAlertId(String alertId)
		{
			this.alertId = alertId;
		}
	}

	/**
	 * Request body pairing an alert id with the phone number to call.
	 */
	private class CallCustomerServiceRequest
	{

		private String alertId;
		private CesPhoneNumber phoneNumber;

		public String getAlertId()
		{
			return alertId;
		}

		public void setAlertId(String alertId)
		{
			this.alertId = alertId;
		}

		public CesPhoneNumber getPhoneNumber()
		{
			return phoneNumber;
		}

		public void setPhoneNumber(CesPhoneNumber phoneNumber)
		{
			this.phoneNumber = phoneNumber;
		}

	}
}
