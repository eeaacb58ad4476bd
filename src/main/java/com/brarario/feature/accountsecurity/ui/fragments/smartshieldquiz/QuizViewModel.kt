/*
 * Loads the quiz from the repository and sends answer and quiz-start updates, each as a coroutine
 * in viewModelScope on the injected dispatcher. All three calls write one shared loadingState, so
 * when they overlap the last to finish sets what is shown. The loaded quiz is cached; an error
 * clears it so a later getQuiz fetches again.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.accountsecurity.network.SmartShieldQuizRepository
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuestionAnswer
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.Quiz
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuizStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QuizViewModel(
    private val quizRepository: SmartShieldQuizRepository,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Null before the first successful load and after a failed one.
     */
    private val _quiz = MutableStateFlow<Quiz?>(null)
    val quiz: StateFlow<Quiz?>
        get() = _quiz

    private val _loadingState = MutableStateFlow<LoadingState?>(null)
    val loadingState: StateFlow<LoadingState?>
        get() = _loadingState


    fun getQuiz() = viewModelScope.launch(dispatcherIO) {

        // Skips the request once a quiz is stored; calls made before the first result lands each
        // still send a request.
        if (_quiz.value != null) return@launch


        _loadingState.value = LoadingState.LOADING
        val localQuizResponse = quizRepository.smartShieldQuizRequest()

        // Results other than Success and Error leave loadingState at LOADING and the quiz
        // unchanged.
        when (localQuizResponse) {
            is NetworkResult.Success -> {
                // COMPLETE is set before the quiz, so a collector can briefly see COMPLETE with
                // quiz still null.
                _loadingState.value = LoadingState.COMPLETE

                // Orders questions by displayOrder, e.g. 3, 1, 2 becomes 1, 2, 3; sortedBy is
                // stable, so equal orders keep their received order, and a null list stays null.
                val sortedQuiz = localQuizResponse.response.copy(
                    questions = localQuizResponse.response.questions?.sortedBy { it.displayOrder }
                )
                _quiz.value = sortedQuiz
            }

            is NetworkResult.Error -> {
                _loadingState.value = LoadingState.ERROR
                _quiz.value = null
            }

            else -> {}
        }
    }

    fun updateBackendAnswer(answer: QuestionAnswer) = viewModelScope.launch(dispatcherIO) {
        _loadingState.value = LoadingState.LOADING
        // Only Error maps to ERROR; any other result counts as COMPLETE, and the quiz flow is left
        // alone.
        when (quizRepository.smartShieldQuizAnswerPut(answer)) {
            is NetworkResult.Error -> {
                _loadingState.value = LoadingState.ERROR
            }

            else -> {
                _loadingState.value = LoadingState.COMPLETE
            }
        }
    }

    fun updateBackendQuizStarted(start: QuizStart) = viewModelScope.launch(dispatcherIO) {
        _loadingState.value = LoadingState.LOADING
        when (quizRepository.smartShieldQuizStartPut(start)) {
            is NetworkResult.Error -> {
                _loadingState.value = LoadingState.ERROR
            }

            else -> {
                _loadingState.value = LoadingState.COMPLETE
            }
        }
    }
}
