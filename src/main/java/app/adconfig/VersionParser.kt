package app.adconfig

object VersionParser {
    fun parse(version: String): KotlinVersion? {
        // The suffix after '-' is dropped, so "6.0.1-beta" gives 6.0.1 and "7" gives 7.0.0. A
        // non-numeric part gives null, which the version conditions take as no match.
        val parts = version.substringBefore('-')
            .split(".")
            .map { it.toIntOrNull() ?: return null }

        return KotlinVersion(
            major = parts.getOrElse(0) { 0 },
            minor = parts.getOrElse(1) { 0 },
            patch = parts.getOrElse(2) { 0 }
        )
    }
}
