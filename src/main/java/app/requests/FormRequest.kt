package app.requests

import app.oauth.FormParam

/**
 * A request whose body is an HTML form (FormBodyRequest): the fields in the order they are sent.
 */
interface FormRequest {
    val formParams: List<FormParam>
}
