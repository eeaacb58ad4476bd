package com.dalvenia.mobilebanking.model.requestresponse;

public class CesRemoteDepositResponse extends CesResponse {
}
