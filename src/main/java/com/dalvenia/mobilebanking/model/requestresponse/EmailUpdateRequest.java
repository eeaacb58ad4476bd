/*
 * Adds nothing to EmailCreateRequest, so an update request has exactly its fields.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

public class EmailUpdateRequest extends EmailCreateRequest
{

}
