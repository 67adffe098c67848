package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

private const val ANDROID_PLATFORM = "android"

private const val TAG = "PackageValidator"

/**
 * Matches a single whitespace character, newlines included.
 */
private val WHITESPACE_REGEX = Regex("""\s|\n""")
