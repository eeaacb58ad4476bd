/*
 * Wraps the goal-based-savings backend endpoints (goals, categories, smart savings, transactions,
 * celebration status and image upload) as suspend calls that each return a network result. Every
 * method builds a request object, builds a client from that request, submits it, and turns any
 * thrown exception into an error result, so callers get a value rather than an exception. Calls
 * that send a JSON body register their response class on the request before the client is built.
 * Two methods reshape their replies: smart savings becomes a success flag plus one matching entry,
 * and transactions become a flat list with date headers.
 */
package com.brarario.feature.gbs.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.gbs.model.CelebrationStatus
import com.brarario.feature.gbs.model.GbsDateFormat
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalCategory
import com.brarario.feature.gbs.model.ImageUploadResponse
import com.brarario.feature.gbs.model.SmartSavings
import com.brarario.feature.gbs.model.SmartSavingsResponse
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.model.TransactionsV2Response
import com.brarario.feature.gbs.model.goalsDto.GoalsWithTotalDto
import com.brarario.feature.gbs.network.requests.CelebrationBodyRequest
import com.brarario.feature.gbs.network.requests.DeleteGoalRequest
import com.brarario.feature.gbs.network.requests.GetRequest
import com.brarario.feature.gbs.network.requests.GoalBodyRequest
import com.brarario.feature.gbs.network.requests.ImagePostRequest
import com.brarario.feature.gbs.network.requests.SmartSavingsCreateRequest
import com.brarario.feature.gbs.network.requests.SmartSavingsUpdateRequest
import com.brarario.feature.gbs.util.formatDateString
import com.brarario.feature.gbs.util.getNetworkError
import com.brarario.feature.gbs.util.result
import com.brarario.feature.gbs.util.isSuccessful
import com.brarario.feature.gbs.util.toGoalTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class GoalBasedSavingsRepository {

    suspend fun createGoal(goal: Goal): NetworkResult<Goal> {
        val request = GoalBodyRequest.createGoal(goal)
        // The response class is set on the request before buildClient sees it; the other
        // body-sending methods repeat this step, while the GET and delete calls skip it.
        request.updateRequestType(Goal::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            // Any exception thrown while building or submitting ends up here, wrapped as a
            // NetworkFailure with a code of 0, since no HTTP response exists.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun createSmartSavings(smartSavings: SmartSavings): NetworkResult<SmartSavings> {
        val request = SmartSavingsCreateRequest(smartSavings)
        request.updateRequestType(SmartSavings::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun deleteGoal(goalId: String): NetworkResult<Goal> {
        val request = DeleteGoalRequest(goalId)
        return try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun getGoalById(goalId: String): NetworkResult<Goal> {
        val param = mapOf("id" to goalId)
        // The "{id}" placeholder is filled from the pathParam entry with the same key, so the map
        // key and the placeholder name must stay identical.
        val queryParamRequest = GetRequest("goal-bff/goal/{id}", pathParam = param)
        return try {
            val client = buildClient(queryParamRequest)
            submitRequest(client, queryParamRequest)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun getGoalCategories(): NetworkResult<List<GoalCategory>> {
        val request = GetRequest("goal-bff/category")
        return try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun getGoalsV2(accountId: String?): NetworkResult<GoalsWithTotalDto>  {
        // A null accountId is sent as an empty string, so the query parameter is always present.
        val params = mapOf("accountId" to accountId.orEmpty())
        val request = GetRequest("goal-bff/v2/goal", queryParams = params)
        return try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Picks the first smart savings entry that belongs to the given account.
     * @param accountId Identifies which account to filter by
     * @return whether the request succeeded, paired with the matching entry for accountId, if any
     */
    suspend fun getSmartSavingsByAccountId(accountId: String):  Pair<Boolean, SmartSavingsResponse?> {
        val params = mapOf("accountId" to accountId)
        val request = GetRequest("goal-bff/smartSavings", queryParams = params)
        val response = try {
            val client = buildClient(request)
            submitRequest<List<SmartSavingsResponse>>(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
        // The reply is filtered again by accountId on the client, and only the first match is
        // kept. If response.result is null, gbsModel is null and the success flag is the caller's
        // only signal.
        val gbsModel = response.result?.find { it.accountId == accountId }
        return Pair(response.isSuccessful, gbsModel)
    }

    suspend fun getTransactionsGroupedByDate(goalId: String, pageNumber: Int, pageSize: Int): Result<List<Transactions>> {
        val params: Map<String, String> = mapOf(
            "goalId" to goalId,
            "pageNumber" to pageNumber.toString(),
            "pageSize" to pageSize.toString()
        )
        val request = GetRequest("goal-bff/v2/transaction", queryParams = params)
        val response: NetworkResult<TransactionsV2Response> = try {
            val client = buildClient(request)
            submitRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }

        // A null content list gives a failure with a bare Exception that carries none of the
        // network error. An empty list gives a success with an empty list.
        return response.result?.content?.let { transactionsResults ->
            val transactions = mutableListOf<Transactions>()
            // groupBy keeps the order in which each date first appears, so the groups follow the
            // server's order. For example, items A and B on one day and C on the next become
            // Header(A), A, B, Header(C), C.
            transactionsResults
                .groupBy { content ->
                    content.transactionDate.formatDateString(GbsDateFormat.DASH_DIGIT)
                }.mapKeys { (groupDate, _) ->
                    transactionsResults.firstOrNull() {
                        it.transactionDate.formatDateString(GbsDateFormat.DASH_DIGIT) == groupDate
                    }
                }
                .forEach { (result, content) ->
                    transactions.add(Transactions.Header(transactionDate = result?.transactionDate.orEmpty()))
                    content.forEach {
                        transactions.add(it.toGoalTransaction())
                    }
                }

            Result.success(transactions)
        } ?: Result.failure(Exception())
    }

    suspend fun postImage(image: File): NetworkResult<ImageUploadResponse> {
        val imagePostRequest = ImagePostRequest()
        val url = try {
            val client = buildClient(imagePostRequest)
            submitRequest<ImageUploadResponse>(client, imagePostRequest)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
        // The result starts as the signed-URL response, so when the upload succeeds the caller
        // receives the ImageUploadResponse itself and not the upload's own result.
        var networkResult: NetworkResult<ImageUploadResponse> = url
        if (url.isSuccessful) {
            // If signedUrl is null, no upload is attempted and the successful URL response is
            // still returned.
            url.result?.signedUrl?.let {
                val uploadResult = postToUrl(it, image)
                if (uploadResult !is NetworkResult.Success) {
                    // Upload failures are reported as a server error built by getNetworkError. The
                    // upload's own httpCode is kept so callers can still see the status.
                    networkResult = getNetworkError(uploadResult.httpCode)
                }
            }
        }
        return networkResult
    }

    suspend fun updateCelebrationStatus(goal: Goal): NetworkResult<CelebrationStatus> {
        // A goal without an id sends an empty goalId. A goal without celebration data sends a
        // threshold of 0.
        val celebrationStatus = CelebrationStatus(
            goalId = goal.id.orEmpty(),
            celebrationThreshold = goal.celebration?.celebrationThreshold ?: 0,
            status = "CELEBRATION_DISPLAYED"
        )
        val celebrationRequest = CelebrationBodyRequest(celebrationStatus)
        celebrationRequest.updateRequestType(CelebrationStatus::class)
        return try {
            val client = buildClient(celebrationRequest)
            submitJsonRequest(client, celebrationRequest)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun updateGoal(goal: Goal): NetworkResult<Goal> {
        val request = GoalBodyRequest.updateGoal(goal)
        request.updateRequestType(Goal::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    suspend fun updateSmartSavings(smartSavingsResponse: SmartSavingsResponse): NetworkResult<SmartSavingsResponse> {
        val request = SmartSavingsUpdateRequest(smartSavingsResponse)
        request.updateRequestType(SmartSavingsResponse::class)
        return try {
            val client = buildClient(request)
            submitJsonRequest(client, request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    private suspend fun postToUrl(url: String, image: File): NetworkResult<String> {
        // The file upload runs on the IO dispatcher so that the blocking transfer stays off the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            // The top-level postToUrl is called by its fully qualified name because an unqualified
            // call inside the class would resolve to this private member and call itself.
            com.brarario.feature.gbs.network.postToUrl(url, image)
        }
    }
}
