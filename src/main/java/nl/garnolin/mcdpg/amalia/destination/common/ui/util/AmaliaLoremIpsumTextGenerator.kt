package nl.garnolin.mcdpg.amalia.destination.common.ui.util

/**
 * Placeholder text for skeletons and previews: the classic lorem ipsum words, repeated as often as
 * needed to reach the requested number of words.
 */
public object AmaliaLoremIpsumTextGenerator {
    private val words =
        (
            "lorem ipsum dolor sit amet consectetur adipiscing elit sed do eiusmod tempor incididunt ut " +
                "labore et dolore magna aliqua ut enim ad minim veniam quis nostrud exercitation ullamco " +
                "laboris nisi ut aliquip ex ea commodo consequat duis aute irure dolor in reprehenderit in " +
                "voluptate velit esse cillum dolore eu fugiat nulla pariatur excepteur sint occaecat " +
                "cupidatat non proident sunt in culpa qui officia deserunt mollit anim id est laborum"
            ).split(' ')

    public fun generate(wordCount: Int): String =
        List(wordCount.coerceAtLeast(0)) { index -> words[index % words.size] }
            .joinToString(separator = " ")
            .replaceFirstChar { it.uppercaseChar() }
}
