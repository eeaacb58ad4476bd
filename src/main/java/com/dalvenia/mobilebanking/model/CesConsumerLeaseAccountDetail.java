package com.dalvenia.mobilebanking.model;

/**
 * Account detail of a consumer lease ("@type": "ConsumerLease"); it has the commercial lease's fields.
 */
public class CesConsumerLeaseAccountDetail extends CesCommercialLeaseAccountDetail {
    private static final long serialVersionUID = 1L;
}
