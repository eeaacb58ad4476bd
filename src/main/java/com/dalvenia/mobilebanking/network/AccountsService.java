/*
 * Fetches the account list with a GET to services/account/list, sending no request parameters.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.AccountsResponse;

public class AccountsService extends BaseService
{
	public AccountsResponse getAccounts() throws Exception
	{
		return getServicesCommunicator()
				.executeHttpGet("services/account/list", null, AccountsResponse.class);
	}
}
