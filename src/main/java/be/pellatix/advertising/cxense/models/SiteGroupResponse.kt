/*
 * Wraps the list of site groups, holding SiteGroup values as given.
 */
package be.pellatix.advertising.cxense.models

data class SiteGroupResponse(
    val siteGroups: List<SiteGroup>
)
