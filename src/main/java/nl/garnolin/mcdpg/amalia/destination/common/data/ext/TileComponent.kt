/*
 * Maps a tile component's raw access-category string to a ContentAccessCategory through
 * ContentAccessCategory.fromString.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.ext

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

fun TileComponent.getContentAccessCategory(): ContentAccessCategory =
    ContentAccessCategory.fromString(contentAccessCategoryString)
