/*
 * Handles login, saving or forgetting the user id, and logout against the auth and customer
 * endpoints. Logout turns each failure into an INTERNAL NetworkCommunicatorException. On every
 * path it also clears cookies through the static ServicesCommunicator.clearCookies.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationRequest;
import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;

public class AuthenticationService extends BaseService
{

	public static final String LOGOUT_PATH = "auth/logout";

	public AuthenticationResponse authenticateWithRequest(AuthenticationRequest request) throws Exception
	{
		return getServicesCommunicator()
				.executeHttpPost("auth/login", request, AuthenticationResponse.class);
	}

	public AuthenticationResponse saveUserId(boolean save) throws Exception
	{
		// True posts to saveUserId, and false sends a DELETE to the same path.
		return save ? getServicesCommunicator().executeHttpPost("services/customer/saveUserId", null, AuthenticationResponse.class) :
				getServicesCommunicator().executeHttpDelete("services/customer/saveUserId", null, AuthenticationResponse.class);
	}

	public void logout() throws Exception {
		try {
			getServicesCommunicator().executeHttpDelete(LOGOUT_PATH, null, null);
		}
		catch ( NetworkCommunicatorException e ) {
			// Communicator failures keep their details but are retagged INTERNAL before they are
			// rethrown.
			e.setType(NetworkCommunicatorExceptionType.INTERNAL);
			throw e;
		}
		catch ( Exception e ) {
			// Any other exception is wrapped in a new exception with the logout path and DELETE
			// method filled in. The wrapper puts the original's message in the status-code field
			// and keeps the original exception.
			NetworkCommunicatorException exception = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
			exception.setStatusCode(e.getLocalizedMessage());
			exception.setOriginalException(e);
			exception.setPath(LOGOUT_PATH);
			exception.setHttpMethod("DELETE");
			throw exception;
		}
		finally { // the cookies are cleared whether the call fails or not
			ServicesCommunicator.clearCookies();
		}
	}
}
