package com.brarario.feature.movemoney.viewmodel.transfer.review

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.network.request.bodies.ActivityRequestBody
import com.brarario.feature.movemoney.model.network.response.PostActivityResponse
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewState
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewTransactionState

/**
 * Extension function to perform the actual post of a transaction activity request,
 * or a put when the request already has an id.
 *
 * On success, reset the edit state, prepare the completed transfer view data, set the
 * review state to transfer complete and clear the cached account and activity data.
 * On error, log the error and set the review state to transfer error.
 */
internal suspend fun TransferReviewViewModel.postTransactionRequest(requestBody: ActivityRequestBody) {
    // A non-null id means the activity already exists, so it is updated with a put; otherwise a
    // new activity is posted.
    val result = requestBody.id?.let { repo.putActivity(requestBody) } ?: repo.postActivity(requestBody)
    when (result) {
        is NetworkResult.Success -> {
            editStateTransformer.reset()
            // The response is cast to PostActivityResponse; display id and check number are null
            // when the response carries no activity.
            prepareCompleteTransferViewData(
                (result.response as PostActivityResponse).activity?.displayId,
                (result.response as PostActivityResponse).activity?.checkNumber
            )
            _reviewTransactionState.value = 
                ReviewTransactionState(ReviewState.TRANSFER_COMPLETE)
            
            _isTransferTransactionComplete.value = isTransferTransactionType()
            // Cached account details, activities and accounts are cleared so later screens fetch
            // data that includes this transfer.
            repo.clearAccountDetails()
            repo.clearActivities()
            repo.clearAccounts()
            reviewDataTransformer.resetTransferState()
            reviewDataTransformer.resetTransactisSelection()
        }
        is NetworkResult.Error -> {
            // The error is mapped before the state is set so the error state carries it.
            val error = getTransferError(result)
            logError(result, requestBody)

            _reviewTransactionState.value = 
                ReviewTransactionState(ReviewState.TRANSFER_ERROR, error)
            
        }
    }
}
