package com.brarario.feature.zelle

import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.UnregisterRequestUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Leaving Zelle (the contact method's unenrolment) unenrols the profile. */
@RunWith(RobolectricTestRunner::class)
class ZelleTest : ZelleTestSupport() {

    /** Runs [block] on the main thread, as the screens' coroutines do, while the looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        waitUntil("the call") { result != null }
        return result!!.getOrThrow()
    }

    private fun profile() = call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() }!!

    @Test
    fun leavingZelleUnenrollsTheProfile() {
        enrol()
        assertEquals(Profile.EnrollmentStatus.ENROLLED, profile().status)

        assertNotNull(call { UnregisterRequestUseCase(RegistrationRepository()).execute("5135550142") })

        assertEquals(Profile.EnrollmentStatus.UN_ENROLLED, profile().status)
    }
}
