/*
 * Declares the suspend calls the security feature uses to read and change the username and
 * password, load the customer and smart shield settings, and confirm contact details. Each call
 * reports its outcome as a NetworkResult, with Unit where the caller needs no response body.
 */
package com.brarario.feature.security.network

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.accountsecurity.network.model.SmartShields
import com.brarario.feature.accountsecurity.network.model.UpdatePasswordRequest
import com.brarario.feature.accountsecurity.network.model.UserName
import com.brarario.feature.profile.network.model.Customer

interface SecurityRepository {
    suspend fun getUserName(): NetworkResult<UserName>
    suspend fun updateUserName(userName: UserName): NetworkResult<Unit>
    suspend fun updatePassword(body: UpdatePasswordRequest): NetworkResult<Unit>
    suspend fun getSmartShields(biometricSupport: Boolean, biometricEnrolled: Boolean): NetworkResult<SmartShields>
    suspend fun getCustomer(): NetworkResult<Customer>
    suspend fun confirmContactInfo(): NetworkResult<Unit>
}
