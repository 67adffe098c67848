/*
 * Describes a platform by name, version and code; omitted fields fall back to "UNKNOWN" or -1.
 */
package nl.garnolin.mcdpg.amalia.model

data class Platform(
    val name: String = UNKNOWN,
    val version: String = UNKNOWN,
    val code: Int = CODE_UNKOWN
) {

    companion object {
        private const val UNKNOWN = "UNKNOWN"
        private const val CODE_UNKOWN = -1
    }
}
