/*
 * Builds a PUT that edits a bill-pay payee. It uses the Payee model itself as the body type rather
 * than a separate request body class.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.payee.Payee
import kotlinx.serialization.json.Json

/**
 * Because bodyContent is typed as Payee, the body this request carries changes whenever Payee
 * changes.
 */
class PutPayeeRequest(
    override val bodyContent: Payee
) : ApiRequest<Payee>() {

    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "move-money-bff/billpay/editpayee"

    override val urlType: UrlType
        get() = UrlType.BASE
}
