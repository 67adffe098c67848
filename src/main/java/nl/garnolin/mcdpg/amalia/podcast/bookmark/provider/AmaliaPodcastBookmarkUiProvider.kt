package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkSettings
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.AmaliaPodcastBookmarkStyling

/**
 * This class is responsible for providing UI elements for the bookmark button.
 *
 * The UI elements include the text and image that should be displayed in the bookmark button.
 *
 * @property podcastBookmarkSettings the settings for the podcast bookmark feature
 * @property stringProvider the string provider for localized strings
 */
public class AmaliaPodcastBookmarkUiProvider(
    private val podcastBookmarkSettings: AmaliaPodcastBookmarkSettings,
    private val stringProvider: StringProvider
) {

    /**
     * The text that should be displayed in the bookmark button when the podcast is bookmarked.
     */
    public val bookmarkedText: String
        get() = podcastBookmarkSettings.removeBookmarkText ?: stringProvider(StringKey.Media.Audio.Bookmark.Remove)

    /**
     * The text that should be displayed in the bookmark button when the podcast is not bookmarked.
     */
    public val unbookmarkedText: String
        get() = podcastBookmarkSettings.addBookmarkText ?: stringProvider(StringKey.Media.Audio.Bookmark.Add)

    /**
     * The image that should be displayed in the bookmark button when the podcast is bookmarked.
     */
    public val bookmarkedImage: Int
        get() = podcastBookmarkSettings.removeBookmarkImage

    /**
     * The image that should be displayed in the bookmark button when the podcast is not bookmarked.
     */
    public val unbookmarkedImage: Int
        get() = podcastBookmarkSettings.addBookmarkImage

    /**
     * The styling for the bookmark button. This can be used to get the text and image for the bookmark button.
     */
    public val bookmarkStyling: AmaliaPodcastBookmarkStyling
        get() = AmaliaPodcastBookmarkStyling(
            bookmarkedText = bookmarkedText,
            unbookmarkedText = unbookmarkedText,
            bookmarkedImage = bookmarkedImage,
            unbookmarkedImage = unbookmarkedImage
        )

    /**
     * This function returns the text that should be displayed in the bookmark button.
     *
     * @param isBookmarked a boolean indicating whether the podcast is bookmarked
     *
     * @return the text that should be displayed in the bookmark button
     */
    public fun getText(isBookmarked: Boolean): String = if (isBookmarked) bookmarkedText else unbookmarkedText

    /**
     * This function returns the image that should be displayed in the bookmark button.
     *
     * @param isBookmarked a boolean indicating whether the podcast is bookmarked
     *
     * @return the image that should be displayed in the bookmark button
     */
    public fun getImage(isBookmarked: Boolean): Int = if (isBookmarked) bookmarkedImage else unbookmarkedImage
}
