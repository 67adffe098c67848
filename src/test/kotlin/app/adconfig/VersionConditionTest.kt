package app.adconfig

import adconfig.ConfigServiceAdProvider
import ads.config.AdConfig
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The version conditions of the ad config's client-side rules (VersionParser under Condition.compareVersions): a value
 * that is no version (here the client's targeting) makes its rule not match, as the conditions take it; it does not
 * fail the whole ad config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionConditionTest {
    @Test
    fun aValueThatIsNoVersionMatchesNoVersionRule() {
        fun rule(field: String, version: String, rhs: String) = mapOf(
            "conditions" to listOf(listOf(mapOf("comparer" to "gtev", "field" to field, "value" to version))),
            "config" to listOf(mapOf("kind" to "E", "path" to listOf("inventoryCode"), "lhs" to "base", "rhs" to rhs)),
        )
        val static = mapOf(
            "provider" to "xandr", "inventoryCode" to "base",
            "clientSideConfigs" to listOf(rule("targeting:edition", "2.0", "edition")),
        )
        fun inventoryCode(edition: String) = (ConfigServiceAdProvider().createWithRawConsents(
            RuntimeEnvironment.getApplication(), static, emptyMap(), "", mapOf("edition" to edition), emptyMap(),
        ) as AdConfig.Xandr).inventoryCode

        assertEquals("base", inventoryCode("beta"))
        assertEquals("edition", inventoryCode("2.1.0-beta"))
    }
}
