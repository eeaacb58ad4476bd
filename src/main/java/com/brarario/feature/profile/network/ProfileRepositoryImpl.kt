/*
 * Implements ProfileRepository by turning each profile operation into one request object and
 * handing it to a submit helper, returning that helper's NetworkResult unchanged. Calls that carry
 * a model body (creates, updates and address verification) go through submitJsonRequest. Deletes
 * and reads, which carry at most an id, go through submitRequest. The class keeps no state between
 * calls and builds a fresh request for each one.
 */
package com.brarario.feature.profile.network

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.profile.network.model.Address
import com.brarario.feature.profile.network.model.AddressVerificationResponse
import com.brarario.feature.profile.network.model.AnnualIncome
import com.brarario.feature.profile.network.model.Customer
import com.brarario.feature.profile.network.model.Email
import com.brarario.feature.profile.network.model.GreetingName
import com.brarario.feature.profile.network.model.Phone
import com.brarario.feature.profile.network.model.SmartShieldInfo
import com.brarario.feature.profile.network.requests.CreateAddressRequest
import com.brarario.feature.profile.network.requests.CreateEmailRequest
import com.brarario.feature.profile.network.requests.CreatePhoneRequest
import com.brarario.feature.profile.network.requests.DeleteAddressRequest
import com.brarario.feature.profile.network.requests.DeleteEmailRequest
import com.brarario.feature.profile.network.requests.DeletePhoneRequest
import com.brarario.feature.profile.network.requests.GetProfileInfoRequest
import com.brarario.feature.profile.network.requests.GreetingNameRequest
import com.brarario.feature.profile.network.requests.SmartShieldBannerRequest
import com.brarario.feature.profile.network.requests.UpdateAddressRequest
import com.brarario.feature.profile.network.requests.UpdateEmailRequest
import com.brarario.feature.profile.network.requests.UpdateGreetingRequest
import com.brarario.feature.profile.network.requests.UpdateIncomeRequest
import com.brarario.feature.profile.network.requests.UpdatePhoneRequest
import com.brarario.feature.profile.network.requests.VerifyAddressRequest

// Requests are sent through the inline submit helpers, which build the client, run the call
// on the IO dispatcher and map any exception to a NetworkFailure error result.
class ProfileRepositoryImpl : ProfileRepository {
    /**
     * The helper's result type is inferred from the declared return type, so this response is
     * decoded as an Address. Changing the return type here changes what the helper decodes into,
     * even though the request itself is unchanged.
     */
    override suspend fun createAddress(address: Address): NetworkResult<Address> {
        return CreateAddressRequest(bodyContent = address).submitJsonRequest()
    }

    override suspend fun createEmailAddress(email: Email): NetworkResult<Email> {
        return CreateEmailRequest(bodyContent = email).submitJsonRequest()
    }

    override suspend fun createPhoneNumber(phone: Phone): NetworkResult<Phone> {
        return CreatePhoneRequest(bodyContent = phone).submitJsonRequest()
    }

    /**
     * Deletes send only the id and no JSON body, hence submitRequest rather than
     * submitJsonRequest. The Unit result type means success carries no model back to the caller.
     */
    override suspend fun deleteAddress(id: String): NetworkResult<Unit> {
        return DeleteAddressRequest(id = id).submitRequest()
    }

    override suspend fun deleteEmailAddress(id: String): NetworkResult<Unit> {
        return DeleteEmailRequest(id = id).submitRequest()
    }

    override suspend fun deleteSecondaryPhoneNumber(id: String): NetworkResult<Unit> {
        return DeletePhoneRequest(id = id).submitRequest()
    }

    /**
     * The three reads take no arguments, so each request object is built with its defaults. Their
     * result types, here GreetingName, follow from the declared return type in the same way as for
     * the writes.
     */
    override suspend fun getGreetingName(): NetworkResult<GreetingName> {
        return GreetingNameRequest().submitRequest()
    }

    override suspend fun getProfileBannerInfo(): NetworkResult<SmartShieldInfo> {
        return SmartShieldBannerRequest().submitRequest()
    }

    override suspend fun getProfileInformation(): NetworkResult<Customer> {
        return GetProfileInfoRequest().submitRequest()
    }

    /**
     * Updates pair the id of the existing record with the full replacement model as the body.
     * Unlike the creates, which return the model type they send, they return only Unit on success.
     */
    override suspend fun updateAddress(id: String, address: Address): NetworkResult<Unit> {
        return UpdateAddressRequest(id = id, bodyContent = address).submitJsonRequest()
    }

    override suspend fun updateAnnualIncome(income: AnnualIncome): NetworkResult<Unit> {
        return UpdateIncomeRequest(bodyContent = income).submitJsonRequest()
    }

    override suspend fun updateEmailAddress(
        id: String,
        email: Email,
    ): NetworkResult<Unit> {
        return UpdateEmailRequest(id = id, bodyContent = email).submitJsonRequest()
    }

    override suspend fun updateGreetingName(greetingName: GreetingName): NetworkResult<Unit> {
        return UpdateGreetingRequest(bodyContent = greetingName).submitJsonRequest()
    }

    override suspend fun updatePhoneNumber(id: String, phone: Phone): NetworkResult<Unit> {
        return UpdatePhoneRequest(id = id, bodyContent = phone).submitJsonRequest()
    }

    /**
     * Sends the same Address model as createAddress but decodes an AddressVerificationResponse
     * rather than an Address. The result of verifying an address therefore has a different type
     * from the result of creating one.
     */
    override suspend fun verifyAddress(address: Address): NetworkResult<AddressVerificationResponse> {
        return VerifyAddressRequest(bodyContent = address).submitJsonRequest()
    }
}
