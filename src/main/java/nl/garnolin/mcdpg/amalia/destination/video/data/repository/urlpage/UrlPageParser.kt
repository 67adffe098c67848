/*
 * Splits a path on slashes and drops empty segments; plain segments open new sections, and slug
 * segments set the id of the latest one, so "/serie/12-a/productie/34-b" yields show 12 and
 * production 34.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage

class UrlPageParser {

    private data class UrlPageBuilder(
        val section: String,
        var assetId: String? = null
    ) {
        private fun toSection(section: String): UrlPage.Section =
            UrlPage.Section.values().firstOrNull { it.linkPrefix == section }
                ?: UrlPage.Section.UNKNOWN

        fun build(): UrlPage = UrlPage(toSection(section), assetId)
    }

    /**
     * A slug has a dash with only digits before it, as in "123-name"; "-name" also passes because
     * its empty prefix counts as all digits.
     */
    private fun isSlug(slug: String): Boolean =
        slug.contains('-') && slug
            .substringBefore("-")
            .all { it.isDigit() }

    private fun extractAssetId(slug: String): String = slug.substringBefore("-")

    private fun toUrlPages(urlParts: List<String>): List<UrlPage> {
        val sections: MutableList<UrlPageBuilder> = mutableListOf()
        for (part in urlParts) {
            if (isSlug(part)) {
                // A slug that comes before any section is dropped, and a second slug overwrites
                // the earlier id.
                sections.lastOrNull()?.assetId = extractAssetId(part)
            } else {
                sections.add(UrlPageBuilder(part))
            }
        }
        return sections.map { sectionBuilder -> sectionBuilder.build() }
    }

    fun parse(path: String): List<UrlPage> =
        toUrlPages(
            path.split("/")
                .filter(String::isNotEmpty)
        )
}
