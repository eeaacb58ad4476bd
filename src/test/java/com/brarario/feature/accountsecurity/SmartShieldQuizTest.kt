package com.brarario.feature.accountsecurity

import com.brarario.feature.accountsecurity.network.SmartShieldQuizRepository
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.LoadingState
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.QuizViewModel
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuestionAnswer
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuizStart
import com.brarario.feature.accountsecurity.viewmodel.SmartShieldViewModel
import com.brarario.feature.accountsecurity.viewmodel.SmartShieldViewModel.SmartShieldTask
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.launchdarklyflags.SmartShieldLaunchDarklyProvider
import com.brarario.feature.security.network.SecurityRepositoryImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SmartShield monthly quiz as its screen drives QuizViewModel: the questions come in display
 * order, an answer to an unknown question is an error, and once both are answered the checklist
 * counts the quiz as done.
 */
@RunWith(RobolectricTestRunner::class)
class SmartShieldQuizTest : AccountsTestSupport() {

    private fun checklist(): SmartShieldViewModel {
        val vm = SmartShieldViewModel(SecurityRepositoryImpl(), false, false,
            SmartShieldLaunchDarklyProvider(MainScope()), ProfileLaunchDarklyProvider(MainScope()))
        vm.loadSmartShieldData()
        waitUntil("checklist") { vm.progressMeterViewState.value.totalItems != 0 && !vm.viewState.value.isLoading }
        return vm
    }

    private fun QuizViewModel.finish(what: String, job: Job): LoadingState? {
        waitUntil(what) { job.isCompleted }
        return loadingState.value
    }

    @Test
    fun answeringTheQuizCompletesItsTask() {
        signIn()
        assertEquals(true, SmartShieldTask.MONTHLY_QUIZ in checklist().viewState.value.tasks.map { SmartShieldTask.entries[it.data!!] })

        val quiz = QuizViewModel(SmartShieldQuizRepository())
        val questions = quiz.finish("quiz", quiz.getQuiz()).let { quiz.quiz.value!!.questions!! }
        assertEquals(listOf("q-1", "q-2"), questions.map { it.id })
        assertEquals(listOf("Correct", "Not quite"), questions.map { it.trueTitleText }) // the verdict on Yes
        assertEquals(LoadingState.COMPLETE, quiz.finish("started", quiz.updateBackendQuizStarted(QuizStart(quiz.quiz.value!!.id))))

        assertEquals(LoadingState.ERROR, quiz.finish("unknown question", quiz.updateBackendAnswer(QuestionAnswer("q-9", "quiz-monthly", true))))
        for (question in questions) {
            val answer = QuestionAnswer(question.id, question.quizId, question.correctAnswer)
            assertEquals(LoadingState.COMPLETE, quiz.finish("answer ${question.id}", quiz.updateBackendAnswer(answer)))
        }

        val after = checklist()
        assertEquals(listOf(SmartShieldTask.REVIEW_CONTACT_INFO, SmartShieldTask.PAPERLESS_ENROLLMENT),
            after.viewState.value.tasks.map { SmartShieldTask.entries[it.data!!] })
        assertEquals(3, after.progressMeterViewState.value.itemsCompleted)
    }
}
