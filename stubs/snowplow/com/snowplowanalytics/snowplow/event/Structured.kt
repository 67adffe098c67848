// Stand-in for com.snowplowanalytics.snowplow.event.Structured of the Snowplow Android tracker 2.x+ (library
// not served): a structured event (category, action, label, property, value).
package com.snowplowanalytics.snowplow.event

class Structured(val category: String, val action: String) : Event() {

    private var labelValue: String? = null
    private var propertyValue: String? = null
    private var numberValue: Double? = null

    fun setLabel(label: String?) {
        labelValue = label
    }

    fun setProperty(property: String?) {
        propertyValue = property
    }

    fun setValue(value: Double?) {
        numberValue = value
    }

    fun label(label: String?): Structured = apply { labelValue = label }

    override fun payload(): Map<String, Any?> = buildMap {
        put("e", "se")
        put("se_ca", category)
        put("se_ac", action)
        labelValue?.let { put("se_la", it) }
        propertyValue?.let { put("se_pr", it) }
        numberValue?.let { put("se_va", it.toString()) }
    }
}
