package com.brarario.core.cms

import cmsdefaults.CmsDefaults
import com.brarario.core.CoreTestSupport
import com.brarario.core.cms.datasources.db.CMSDBDataSource
import com.brarario.core.cms.datasources.repos.CMSNetworkRepository
import com.brarario.core.cms.featureflags.CMSFeatureFlagProvider
import com.brarario.core.persistence.MainDatabaseProvider
import com.brarario.feature.featureflags.FFLDManager
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * CMS text overrides as MainApplication sets them up: with the override flag on, the texts come from the
 * stand-in CMS, their version (ETag) is kept in the app's Room database, an unknown key has no override,
 * and turning the flag off hides the stored overrides.
 */
@RunWith(RobolectricTestRunner::class)
class CmsTextOverrideTest : CoreTestSupport() {

    @Test
    fun overridesLoadFromTheServerAndFollowTheFlag() {
        val flag = "digital-client-headless-cms-text-override-enabled"
        standIn("/standin/flags", """{"$flag": true}""")
        FFLDManager.clearUserContext()
        waitUntil("the CMS flag") { FFLDManager.enabledFor(flag, false) }
        val etag = standIn(
            "/standin/content/strings",
            """{"ERR_0042": {"value": {"en": "Please try again later.", "es": "Vuelva a intentarlo."}, "type": "text"}}"""
        ).substringAfter("\"etag\":\"").substringBeforeLast("\"").replace("\\\"", "\"")
        Locale.setDefault(Locale.US)

        // Built as MainApplication.onCreate builds it.
        val database = MainDatabaseProvider(app)
        val cms = CMS(
            CmsHolder.cmsLazy.value as CMSFeatureFlagProvider,
            CMSDBDataSource(database),
            CMSNetworkRepository(),
            CmsDefaults(),
        )
        waitUntil("the overrides") { cms.getTextOverride("ERR_0042") != null }
        assertEquals("Please try again later.", cms.getTextOverride("ERR_0042"))
        assertNull(cms.getTextOverride("ERR_9999"))
        waitUntil("the saved version") { runBlocking { database.database.cmsDao().getCmsETag()?.eTag } == etag }

        standIn("/standin/flags", """{"$flag": false}""")
        FFLDManager.clearUserContext()
        waitUntil("the flag off") { cms.getTextOverride("ERR_0042") == null }
    }
}
