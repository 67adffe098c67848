/*
 * Groups what one section load yields: teaser blocks, navigation pills, the section name and
 * tracking event maps.
 */
package section.repository

import app.pills.ui.PillItem
import com.dallania.module.network.model.TeaserBlock

data class SectionBundle(
    val sectionContent: List<TeaserBlock>,
    val sectionNavigation: List<PillItem>,
    val sectionName: String,
    val trackingEvents: List<Map<String, Any>>,
)
