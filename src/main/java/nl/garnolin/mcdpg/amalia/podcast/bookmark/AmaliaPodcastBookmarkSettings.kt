package nl.garnolin.mcdpg.amalia.podcast.bookmark

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.podcast.bookmark.R
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaPodcastBookmarkSettings(
    /**
     * Drawable resource image to display on bookmark button when podcast has not been added.
     */
    @DrawableRes val addBookmarkImage: Int,
    /**
     * String value that is announced on the bookmark button when podcast has not been added.
     */
    val addBookmarkText: String?,
    /**
     * Drawable resource image to display on bookmark button when podcast has been added.
     */
    @DrawableRes val removeBookmarkImage: Int,
    /**
     * String value that is announced on the bookmark button when podcast has been added.
     */
    val removeBookmarkText: String?,
    ) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        /**
         * Stay null unless set, and build passes them through unchanged.
         */
        var addBookmarkText: String? = null
        var removeBookmarkText: String? = null

        /**
         * Default to the module's bundled drawables, so a caller can override either image alone.
         */
        @DrawableRes
        var addBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_add
        @DrawableRes
        var removeBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_saved

        /**
         * Each call returns a new settings object from the current field values. Later changes to
         * the Builder leave objects already built untouched.
         */
        fun build() = AmaliaPodcastBookmarkSettings(
            addBookmarkImage = addBookmarkImage,
            addBookmarkText = addBookmarkText,
            removeBookmarkImage = removeBookmarkImage,
            removeBookmarkText = removeBookmarkText,
        )
    }
}
