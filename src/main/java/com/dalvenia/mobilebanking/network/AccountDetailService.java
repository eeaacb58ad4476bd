/*
 * Loads one account's detail and turns its polymorphic JSON into the matching subclass.
 * getAccountDetailWithID installs a Gson on the communicator, issues the GET and then copies the
 * requested id onto the result. That Gson carries a custom CesAccountDetail deserializer. The
 * deserializer picks a concrete class from the JSON "@type" member and parses with the
 * communicator's Gson. AccountDetailRequest is the small object that carries the id as the
 * request.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.CesAccountDetail;
import com.dalvenia.mobilebanking.model.CesCardAccountDetail;
import com.dalvenia.mobilebanking.model.CesCashAdvanceAccountDetail;
import com.dalvenia.mobilebanking.model.CesCdAccountDetail;
import com.dalvenia.mobilebanking.model.CesCommercialLeaseAccountDetail;
import com.dalvenia.mobilebanking.model.CesCommercialLoanAccountDetail;
import com.dalvenia.mobilebanking.model.CesConsumerLeaseAccountDetail;
import com.dalvenia.mobilebanking.model.CesLoanAccountDetail;
import com.dalvenia.mobilebanking.model.CesMortgageLoanAccountDetail;
import com.dalvenia.mobilebanking.model.CesThirdPartyProductAccountDetail;
import com.dalvenia.mobilebanking.model.CesTrustAccountDetail;
import com.dalvenia.mobilebanking.model.CesUdsAccountDetail;
import com.dalvenia.mobilebanking.model.requestresponse.AccountDetailResponse;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.DateSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class AccountDetailService extends BaseService
{
	public AccountDetailResponse getAccountDetailWithID(String id) throws Exception
	{
		// Dates use the yyyy-MM-dd pattern plus DateSerializer, and every CesAccountDetail value
		// is routed through AccountDetailsDeSerializer.
		Gson gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd")
				.registerTypeAdapter(Date.class , new DateSerializer())
				.registerTypeAdapter(CesAccountDetail.class, new AccountDetailsDeSerializer())
				.create();

		// This must run before the GET so that the response is parsed with this Gson.
		getServicesCommunicator().setGSON( gson );

		AccountDetailResponse response = getServicesCommunicator()
				.executeHttpGet("services/account/detail", new AccountDetailRequest(id), AccountDetailResponse.class);

		// Stamps the requested id onto the parsed detail; a null response or null detail skips
		// this and is returned as is.
		if (response != null && response.getAccountDetail() != null)
		{
			response.getAccountDetail().setAccountId(id);
		}

		return response;
	}

	class AccountDetailsDeSerializer implements JsonDeserializer<CesAccountDetail>
	{
		@Override
		public CesAccountDetail deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
		{
			CesAccountDetail accountDetail = null;
			// Fails if the object has no "@type" member, since get then returns null. Matching
			// below is exact and case-sensitive: "Mortgage" yields CesMortgageLoanAccountDetail,
			// while "mortgage" falls through to the base-class branch.
			String accountDetailSubType = element.getAsJsonObject().get("@type").getAsString();
			Gson gson = ServicesCommunicator.getGSON();
			if (accountDetailSubType.equals("Card"))
				accountDetail = gson.fromJson(element, CesCardAccountDetail.class);
			else if (accountDetailSubType.equals("CashAdvance"))
				accountDetail = gson.fromJson(element, CesCashAdvanceAccountDetail.class);
			else if (accountDetailSubType.equals("CD"))
				accountDetail = gson.fromJson(element, CesCdAccountDetail.class);
			else if (accountDetailSubType.equals("CommercialLease"))
				accountDetail = gson.fromJson(element, CesCommercialLeaseAccountDetail.class);
			else if (accountDetailSubType.equals("CommercialLoan"))
				accountDetail = gson.fromJson(element, CesCommercialLoanAccountDetail.class);
			else if (accountDetailSubType.equals("ConsumerLease"))
				accountDetail = gson.fromJson(element, CesConsumerLeaseAccountDetail.class);
			else if (accountDetailSubType.equals("Loan"))
				accountDetail = gson.fromJson(element, CesLoanAccountDetail.class);
			else if (accountDetailSubType.equals("Mortgage"))
				accountDetail = gson.fromJson(element, CesMortgageLoanAccountDetail.class);
			else if (accountDetailSubType.equals("TPP"))
				accountDetail = gson.fromJson(element, CesThirdPartyProductAccountDetail.class);
			else if (accountDetailSubType.equals("Trust"))
				accountDetail = gson.fromJson(element, CesTrustAccountDetail.class);
			else if (accountDetailSubType.equals("Deposit"))
				accountDetail = gson.fromJson(element, CesUdsAccountDetail.class);
			else
			{
				// Unknown types are parsed as the base class with a Gson that lacks this
				// deserializer, so the fromJson call cannot re-enter this method. The same Gson is
				// also set on the outer service's communicator, replacing the one installed by
				// getAccountDetailWithID.
				gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd")
				.registerTypeAdapter(Date.class , new DateSerializer())
				.create();
				getServicesCommunicator().setGSON( gson );
				accountDetail = gson.fromJson(element, CesAccountDetail.class);
			}

			return accountDetail;
		}
	}

	/**
	 * Holds the account id handed to executeHttpGet as the request parameters.
	 */
	class AccountDetailRequest
	{
		private String id;

		public AccountDetailRequest()
		{
		}

		public AccountDetailRequest(String id)
		{
			this.id = id;
		}

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}
	}
}
