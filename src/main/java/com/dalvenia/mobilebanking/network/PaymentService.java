/*
 * Bill-pay calls for reading the profile, enrolling, and listing, scheduling and cancelling
 * payments. Enrolling POSTs with no body to the same path that reading the profile GETs. Listing,
 * scheduling and cancelling share services/billpay/payment and differ by verb: GET with a fixed
 * date range, POST with the caller's request, and DELETE with only the payment id.
 */
package com.dalvenia.mobilebanking.network;

import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.requestresponse.CesPaymentRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPaymentResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesProfileResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;

public class PaymentService extends BaseService {
    public PaymentService() {
    }

    public CesProfileResponse paymentProfile() throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/billpay/profile", null, CesProfileResponse.class);
    }

    public CesPaymentResponse getPayments() throws Exception {
        return this.getServicesCommunicator().executeHttpGet("services/billpay/payment", new PaymentService.CesPaymentsRequest(), CesPaymentResponse.class);
    }

    public CesPaymentResponse schedulePayment(CesPaymentRequest payment) throws Exception {
        return this.getServicesCommunicator().executeHttpPost("services/billpay/payment", payment, CesPaymentResponse.class);
    }

    public CesResponse cancelPayment(CesPayment payment) throws Exception {
        // Only the id is taken from the payment. A null payment throws NullPointerException here,
        // before any request goes out.
        PaymentService.CesPaymentCancelRequest request = new PaymentService.CesPaymentCancelRequest(payment.getId());
        return this.getServicesCommunicator().executeHttpDelete("services/billpay/payment", request, CesResponse.class);
    }

    public CesResponse enrollInBillPay() throws Exception {
        // No body is sent; the POST verb on the profile path is all that separates enrolling from
        // reading the profile.
        return this.getServicesCommunicator().executeHttpPost("services/billpay/profile", null, CesResponse.class);
    }

    private static class CesPaymentCancelRequest {
        private String paymentId;

        public CesPaymentCancelRequest(String paymentId) {
            this.paymentId = paymentId;
        }

        public String getPaymentId() {
            return this.paymentId;
        }
    }

    private static class CesPaymentsRequest {
        /**
         * This fixed value is sent on every list call; TransferService sends the same string when
         * listing transfers.
         */
        private String dateRange = "-30_396";

        public CesPaymentsRequest() {
        }

        public String getDateRange() {
            return this.dateRange;
        }
    }
}
