/*
 * Copies page metadata into MetaData and turns each missing text field into an empty string.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData

class MetaMapper {

    /**
     * canonicalUrl is the only field passed through without orEmpty, so a null stays null.
     */
    fun map(meta: Meta) = MetaData(
        canonicalUrl = meta.canonicalUrl,
        pageCategory = meta.pageCategory.orEmpty(),
        pageNavpath = meta.pageNavpath.orEmpty(),
        pageScreenName = meta.pageScreenName.orEmpty(),
        pageType = meta.pageType.orEmpty(),
        pageWorldIdentifier = meta.pageWorldIdentifier.orEmpty(),
        title = meta.title.orEmpty(),
    )
}
