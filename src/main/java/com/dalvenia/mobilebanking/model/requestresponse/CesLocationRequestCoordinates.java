package com.dalvenia.mobilebanking.model.requestresponse;

public class CesLocationRequestCoordinates {
}
