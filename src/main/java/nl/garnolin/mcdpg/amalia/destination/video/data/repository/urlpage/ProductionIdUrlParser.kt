/*
 * Returns the asset id of the first production section found in a link path, or null if there is
 * none.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage

class ProductionIdUrlParser(private val urlPageParser: UrlPageParser) {
    fun getId(link: String): String? =
        urlPageParser.parse(link)
            .firstOrNull { it.section == UrlPage.Section.PRODUCTION_PREFIX }
            ?.assetId
}
