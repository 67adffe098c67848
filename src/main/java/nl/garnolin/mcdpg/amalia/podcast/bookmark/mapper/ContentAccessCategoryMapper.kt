/*
 * Converts the access category to and from the fixed strings stored in bookmark rows. The three
 * known values round-trip unchanged. Any other stored string reads back as the default category.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

internal class ContentAccessCategoryMapper {

    fun toDomain(cac: String): ContentAccessCategory {
        return when (cac) {
            PersistedName.PAYWALL -> ContentAccessCategory.PayWall
            PersistedName.FREE -> ContentAccessCategory.Free
            PersistedName.LOGINWALL -> ContentAccessCategory.LoginWall
            // Fall back to the default for an unknown persisted value instead of crashing
            else -> ContentAccessCategory.default
        }
    }

    fun toPersistence(cac: ContentAccessCategory): String {
        // This when has no else branch, so adding a category fails to compile until it is given a
        // persisted name here.
        return when (cac) {
            ContentAccessCategory.Free -> PersistedName.FREE
            ContentAccessCategory.PayWall -> PersistedName.PAYWALL
            ContentAccessCategory.LoginWall -> PersistedName.LOGINWALL
        }
    }

    /**
     * These strings are already stored in rows, so changing one makes those rows read back as the
     * default.
     */
    private object PersistedName {
        const val PAYWALL: String = "PAYWALL"
        const val FREE: String = "FREE"
        const val LOGINWALL: String = "LOGINWALL"
    }
}
