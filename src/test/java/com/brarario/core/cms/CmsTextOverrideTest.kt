package com.brarario.core.cms

import com.brarario.core.SignedInAppSupport
import com.brarario.core.persistence.MainDatabaseProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * CMS text overrides (the global error dialog's messages) as MainApplication sets them up: with the override
 * flag on, the texts come from the stand-in CMS as the app starts, their version (ETag) is kept in the
 * app's database, and an unknown key has no override.
 */
@RunWith(RobolectricTestRunner::class)
class CmsTextOverrideTest : SignedInAppSupport() {

    companion object {
        /** The flag and the texts are on the server when the app starts (it fetches them as it starts). */
        @BeforeClass
        @JvmStatic
        fun serveTexts() {
            standIn("/standin/flags", """{"digital-client-headless-cms-text-override-enabled": true}""")
            standIn("/standin/content/strings", """{"ERR_0042": {"value": {"en": "Please try again later.", "es": "Vuelva a intentarlo."}, "type": "text"}}""")
        }
    }

    @Test
    fun overridesLoadFromTheServer() {
        val cms = CmsHolder.cms!!
        waitFor("the overrides") { cms.getTextOverride("ERR_0042") != null }
        assertEquals("Please try again later.", cms.getTextOverride("ERR_0042"))
        assertNull(cms.getTextOverride("ERR_9999"))
        waitFor("the saved version") { runBlocking { MainDatabaseProvider(app).database.cmsDao().getCmsETag()?.eTag } != null }
    }
}
