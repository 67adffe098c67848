/*
 * Models a bookmarks component: its name plus a title that decodes to null when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BookmarksComponent(
    override val componentName: ComponentName,
    val title: String? = null
): Component()
