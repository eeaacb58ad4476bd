/*
 * Loads the global payee list and adds payees. When the server reports that the user is not
 * enrolled in bill pay, it enrolls the user and retries once. Both methods build a new
 * ServicesCommunicator for each call instead of using the inherited one.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayeeType;
import com.dalvenia.mobilebanking.model.requestresponse.CesAddPayeeRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesAddPayeeResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesGlobalPayeeResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;

public class AddPayeeService extends BaseService {

	public CesGlobalPayeeResponse loadAllGlobalPayees() throws Exception {
		CesGlobalPayeeResponse response;
		try {
			response = new ServicesCommunicator()
					.executeHttpGet("/services/billpay/globalPayees", null, CesGlobalPayeeResponse.class);
		} catch (NetworkCommunicatorException ne) {
			// Only the not-enrolled code triggers enrollment and the single retry; any other
			// failure, or a failure on the retry, propagates to the caller.
			if (ne.getDisplayErrorMessage().contains("NOT_AUTHORIZED.NOT_ENROLLED_FOR_BILL_PAY")) {
				(new PaymentService()).enrollInBillPay();
				response = new ServicesCommunicator()
						.executeHttpGet("/services/billpay/globalPayees", null, CesGlobalPayeeResponse.class);
			} else {
				throw ne;
			}
		}
		return response;
	}

	public CesAddPayeeResponse addPayee(CesPayee cesPayee) throws Exception {

		String url = "/services/billpay/addPayee";
		// Personal payees go to a separate endpoint; every other payee type uses addPayee.
		if (cesPayee.getCesPayeeType() == CesPayeeType.PERSONAL_PAYEE) {
			url = "/services/billpay/addPersonalPayee";
		}

		CesAddPayeeRequest request = new CesAddPayeeRequest();
		request.setCesPayee(cesPayee);

		CesAddPayeeResponse response;
		try {
			response = new ServicesCommunicator()
					.executeHttpPost(url, request, CesAddPayeeResponse.class);
		} catch (NetworkCommunicatorException ne) {
			if (ne.getDisplayErrorMessage().contains("NOT_AUTHORIZED.NOT_ENROLLED_FOR_BILL_PAY")) {
				(new PaymentService()).enrollInBillPay();
				// The retry resends the same request object to the URL chosen above.
				response = new ServicesCommunicator()
						.executeHttpPost(url, request, CesAddPayeeResponse.class);
			} else {
				throw ne;
			}
		}
		return response;
	}
}
