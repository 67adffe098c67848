/*
 * Carries the parameters for a resolve call: zone and API key are required, and everything else
 * has defaults such as ARTICLE content and "free" access.
 */
package com.pellatix.temptationsdk.data.model

class ResolveRequest(
    val zoneId: String,
    val apiKey: String,
    val userId: String?,
    val contentId: String?,
    val contentType: ContentType? = ContentType.ARTICLE,
    val accessLevel: String = "free",
    val paid: Boolean? = null,
    val appearance: Appearance = Appearance.LIGHT,
    val source: Source = Source.ANDROID,
    val preferredTemplateType: PreferredTemplateType = PreferredTemplateType.HTML,
    val freeParams: Map<String, String> = mapOf()
)
