/*
 * Teaser metadata: a content type, the component name, an optional list title and a list kind.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class TeaserMetaData(
    val type: Type,
    val componentName: String,
    val listTitle: String?,
    val listType: ListType
) {
    enum class Type { AudioSeries, VideoSeries, VideoItem }
    enum class ListType { Swimlane, List, Unknown }
}
