/*
 * Declares suspending calls for reading and changing a customer's profile data. These cover banner
 * info, the profile itself, the greeting name, email addresses, phone numbers, postal addresses,
 * address verification and annual income. Every call returns a NetworkResult. The create calls
 * carry the created model back, and the update and delete calls carry Unit. Updates and deletes
 * address an existing record by its string id.
 */
package com.brarario.feature.profile.network

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.profile.network.model.Address
import com.brarario.feature.profile.network.model.AddressVerificationResponse
import com.brarario.feature.profile.network.model.AnnualIncome
import com.brarario.feature.profile.network.model.Customer
import com.brarario.feature.profile.network.model.Email
import com.brarario.feature.profile.network.model.GreetingName
import com.brarario.feature.profile.network.model.Phone
import com.brarario.feature.profile.network.model.SmartShieldInfo

interface ProfileRepository {
    suspend fun getProfileBannerInfo(): NetworkResult<SmartShieldInfo>

    suspend fun getProfileInformation(): NetworkResult<Customer>

    suspend fun getGreetingName(): NetworkResult<GreetingName>

    suspend fun updateGreetingName(greetingName: GreetingName): NetworkResult<Unit>

    suspend fun createEmailAddress(email: Email): NetworkResult<Email>

    suspend fun updateEmailAddress(id: String, email: Email): NetworkResult<Unit>

    suspend fun deleteEmailAddress(id: String): NetworkResult<Unit>

    suspend fun createPhoneNumber(phone: Phone): NetworkResult<Phone>

    suspend fun updatePhoneNumber(id: String, phone: Phone): NetworkResult<Unit>

    /**
     * Phones have a delete call only for secondary numbers.
     */
    suspend fun deleteSecondaryPhoneNumber(id: String): NetworkResult<Unit>

    suspend fun createAddress(address: Address): NetworkResult<Address>

    suspend fun updateAddress(id: String, address: Address): NetworkResult<Unit>

    suspend fun deleteAddress(id: String): NetworkResult<Unit>

    /**
     * Verification is a separate call from createAddress and updateAddress, and it returns its own
     * response type.
     */
    suspend fun verifyAddress(address: Address): NetworkResult<AddressVerificationResponse>

    suspend fun updateAnnualIncome(income: AnnualIncome): NetworkResult<Unit>
}
