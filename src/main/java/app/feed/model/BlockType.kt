/*
 * Lists the kinds of content block as enum constants, each with a string tag in value. Several
 * tags differ from their constant names, so code matching tags has to compare value and not name.
 */
package app.feed.model

enum class BlockType(val value: String){
    SNIPPET("snippet"),
    TITLE("title"),
    PUBLISH_INFO("publishInfo"),
    INTRO("intro"),
    QUOTE("quote"),
    PICTURE("picture"),
    POLL("poll"),
    AD("ad"),
    PARAGRAPH("paragraph"),
    SUB_HEADER("subHeader"),
    VIDEO_PRODUCTION("videoProduction"),
    INSET("inset"),
    /**
     * The tag is "twitterTweet", not "tweet".
     */
    TWEET("twitterTweet"),
    TWITTER_TIMELINE("twitterTimeline"),
    LIVEFEED_MATCHSUMMARY("liveFeedMatchSummary"),
    LIVE_BLOG("live"),
    MOMENT("moment"),
    VIDEO("video"),
    QUESTION("question"),
    ANSWER("answer"),
    /**
     * Shares the tag "pushCategories" with TeaserLayoutType.NOTIFICATION_SUGGESTIONS.
     */
    NOTIFICATION_SUGGESTION("pushCategories"),
    RATING("rating"),
    SHARE_BUTTONS("share"),
    SPOTIFY("spotify"),
    TTS("tts"),
    UNKNOWN("unknown")
}
