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
 * The matchers and patch kinds BannerAdSdkTest's rule test leaves out: groups are OR'd, conditions in a group
 * AND'd; numeric, string and version matchers; Deletion and ArrayChange patches, applied in list order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConditionalAdConfigTest {
    private fun c(comparer: String, field: String, value: String) = mapOf("comparer" to comparer, "field" to field, "value" to value)
    private fun rule(vararg groups: List<Map<String, String>>, change: List<Map<String, Any>>) =
        mapOf("conditions" to groups.toList(), "config" to change)

    private fun build(targeting: Map<String, String>) = ConfigServiceAdProvider().createWithRawConsents(
        RuntimeEnvironment.getApplication(),
        mapOf(
            "provider" to "xandr", "inventoryCode" to "base", "memberId" to 5, "preferredPublisherId" to listOf("a", "b"),
            "clientSideConfigs" to listOf(
                // Either group: an adult reader (numeric, both conditions) or a sport section (string prefix).
                rule(
                    listOf(c("gte", "targeting:age", "18"), c("lt", "targeting:age", "65")),
                    listOf(c("sw", "targeting:section", "sport")),
                    change = listOf(
                        mapOf("kind" to "D", "path" to listOf("memberId"), "lhs" to 5),
                        mapOf("kind" to "A", "path" to listOf("preferredPublisherId"), "index" to 2, "item" to mapOf("kind" to "N", "rhs" to "c")),
                    ),
                ),
                // Sees the first rule's change: drops the first publisher only once "c" was appended.
                rule(
                    listOf(c("in", "targeting:section", "port"), c("!eq", "targeting:age", "9")),
                    change = listOf(mapOf("kind" to "E", "path" to listOf("preferredPublisherId", 2), "lhs" to "c", "rhs" to "d")),
                ),
                // A version that does not parse matches nothing.
                rule(listOf(c("ltv", "appVersion", "next")), change = listOf(mapOf("kind" to "E", "path" to listOf("inventoryCode"), "lhs" to "base", "rhs" to "bad"))),
            ),
        ),
        emptyMap(), "", targeting, emptyMap(),
    ) as AdConfig.Xandr

    @Test
    fun rulesMatchByGroupAndPatchInOrder() {
        val adult = build(mapOf("age" to "30", "section" to "news"))
        assertEquals(null, adult.memberId)
        assertEquals(listOf("a", "b", "c"), adult.preferredPublisherId)
        assertEquals("base", adult.inventoryCode)

        val sport = build(mapOf("age" to "70", "section" to "sport"))
        assertEquals(listOf("a", "b", "d"), sport.preferredPublisherId)

        val none = build(mapOf("age" to "70", "section" to "news"))
        assertEquals(5, none.memberId)
        assertEquals(listOf("a", "b"), none.preferredPublisherId)
    }
}
