// Stand-in for com.snowplowanalytics.snowplow.event.ScreenView of the Snowplow Android tracker 2.x+ (library
// not served): a screen_view self-describing event.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import java.util.UUID

class ScreenView @JvmOverloads constructor(
    val name: String,
    val screenId: UUID = UUID.randomUUID(),
) : Event() {

    private var screenType: String? = null

    fun getType(): String? = screenType

    fun setType(type: String?) {
        screenType = type
    }

    fun type(type: String?): ScreenView = apply { screenType = type }

    internal fun screenData(): Map<String, Any?> = buildMap {
        put("name", name)
        put("id", screenId.toString())
        screenType?.let { put("type", it) }
    }

    override fun payload(): Map<String, Any?> = mapOf(
        "e" to "ue",
        "ue" to SelfDescribingJson(SCHEMA, screenData()),
    )

    internal companion object {
        const val SCHEMA = "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0"
    }
}
