/*
 * Pairs an optional id to autoplay next with the ordered list of component sections.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class ProductionComponents(
    val autoPlayNextId: String?,
    val sections: List<ComponentData>
) {
    companion object {
        /**
         * A shared instance with no autoplay id and no sections.
         */
        val empty = ProductionComponents(autoPlayNextId = null, sections = listOf())
    }
}
