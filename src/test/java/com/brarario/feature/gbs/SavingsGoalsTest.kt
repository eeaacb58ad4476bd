package com.brarario.feature.gbs

import android.graphics.Bitmap
import com.brarario.feature.cardmanagement.CardsTestSupport
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.ui.fragments.creategoal.CreateGoalViewModel
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabViewModel
import com.brarario.feature.gbs.viewstate.NameErrorState
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Savings goals as the Goals tab's screens use them: the tab's goals and a new goal with a photo
 * (an empty name is refused first).
 */
@RunWith(RobolectricTestRunner::class)
class SavingsGoalsTest : CardsTestSupport() {

    private fun goals(): List<Goal> {
        val tab = GoalsTabViewModel(GoalBasedSavingsRepository())
        tab.getGoalsTabInfo()
        waitUntil("goals tab") { tab.loadState.value == LoadingState.COMPLETE && tab.goalsTabInfo.value != null }
        return tab.goalsTabInfo.value!!.goals.orEmpty()
    }

    private fun savingsAccount(): Account {
        val tab = GoalsTabViewModel(GoalBasedSavingsRepository())
        tab.getGoalsTabInfo()
        waitUntil("goals tab") { tab.goalsTabInfo.value?.accounts != null }
        return tab.goalsTabInfo.value!!.accounts!!.single { it.accountId == SAVINGS }
    }

    /** A small picture as the photo picker's crop step leaves it in the cache. */
    private fun croppedPhoto(): File {
        val file = File(app.cacheDir, "goal-photo.jpg")
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun aGoalIsCreatedWithAPhoto() {
        signIn()
        val before = goals().size
        val savings = savingsAccount()

        val create = CreateGoalViewModel(GoalBasedSavingsRepository())
        create.prepareVMForGoalCreation(listOf(savings))
        create.updateAccount(savings)
        create.fetchGoalCategories()
        waitUntil("categories") { create.categoriesFlow.value.isNotEmpty() }
        create.setGoalCategory(create.categoriesFlow.value.first())
        assertEquals(NameErrorState.EMPTY, create.updateName(""))
        assertTrue(create.hasErrors())
        create.updateName("New bike")
        create.updateAmount("1200.00")
        create.setGoalDate(LocalDate.now().plusMonths(6))
        create.updateGoalImage(croppedPhoto())
        assertFalse(create.hasErrors())
        var created: Goal? = null
        create.createGoal { created = it }
        waitUntil("goal created") { created != null || create.loadState.value == LoadingState.ERROR }
        val goal = created!!
        assertNotNull(goal.presignedImageUrl)
        assertEquals(before + 1, goals().size)
    }
}
