package app.requests

import app.oauth.FormParam

/**
 * A request whose body is an HTML form (FormBodyRequest): the fields in the order they are sent.
 * A Kotlin property, so that the token requests (auth/requests) override formParams as the property
 * they declare: Kotlin overrides no Java getter (FormBodyRequest.getFormParams) with a property.
 */
interface FormRequest {
    val formParams: List<FormParam>
}
