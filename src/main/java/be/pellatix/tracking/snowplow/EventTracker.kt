/*
 * Turns app tracking events into Snowplow events and sends them through one TrackerController.
 * track chooses a builder by event subtype. Each builder reads its fields from the event's
 * parameter map, using the Snowplow config defaults as fallbacks. It then attaches entities, calls
 * tracker.track and reports a matching TrackingResponse to the optional listener. Every event
 * carries the contexts that SnowplowContextConverter parses from parameters whose keys contain
 * "Context", followed by a consent entity, and consent is read anew for each event.
 */
package be.pellatix.tracking.snowplow

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.InitConfig2
import tracking3.TrackingContextProvider
import tracking3.TrackingResponseListener
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import consent.ConsentReader
import events.ConsentEventBuilder
import app.info.getString
import app.info.optDouble
import app.info.optString

class EventTracker(
    private val tracker: TrackerController,
    private val snowplowConfig: InitConfig2.Snowplow,
    private val consentReader: ConsentReader,
    private val contextProvider: TrackingContextProvider?,
    private val responseListener: TrackingResponseListener?,
    private val contextConverter: SnowplowContextConverter = SnowplowContextConverter(snowplowConfig.schema.trackingError),
    private val consentEventBuilder: ConsentEventBuilder = ConsentEventBuilder,
) {

    companion object {
    }

    /**
     * Sends a ScreenView named by screen_name, with its type set to url_name; each falls back to
     * the config's page defaults. Entities keep a fixed order: the screen-view entity first, then
     * the parsed contexts, then consent last.
     */
    private fun trackPageView(trackingEvent: TrackingEvent.PageView) =
        with(snowplowConfig) {
        val urlName = trackingEvent.parameters.getString("url_name", defaultValues.pageUrl, true)
        val screenName = trackingEvent.parameters.getString("screen_name", defaultValues.pageTitle, true)

        // The entity holds {"id": userId} when a context provider exists and returns a user id.
        // With no provider, or a null id, its data is an empty map, yet the entity is still added.
        val pageViewResultContext = SelfDescribingJson(
            schema.screenViewId,
            contextProvider?.userId()?.let { mapOf("id" to it) } ?: emptyMap()
        )

        val entities = buildList {
            add(pageViewResultContext)
            addAll(contextConverter.buildContexts(trackingEvent.parameters))
            add(consentEventBuilder.build(consentReader.consentState(), snowplowConfig))
        }

        val screenView = ScreenView(screenName).also {
            it.setType(urlName)
            it.entities(entities)
        }
        tracker.track(screenView)
        responseListener?.onResponse(TrackingResponse.Info.PageViewTracked)
    }

    /**
     * Category and action are read with getString, while label, property and value use the opt
     * readers; each has its own config default. Entities are collected in order: the user entity
     * if present, then the parsed contexts, then consent.
     */
    private fun trackStructured(trackingEvent: TrackingEvent.Structured) = with(snowplowConfig) {

        val entities = mutableListOf<SelfDescribingJson>()

        val category = trackingEvent.parameters.getString("setCategory", defaultValues.eventCategory)
        val action = trackingEvent.parameters.getString("setAction", defaultValues.eventAction)

        val label = trackingEvent.parameters.optString("setLabel", defaultValues.eventLabel)
        val property = trackingEvent.parameters.optString("setProperty", defaultValues.eventProperty)
        val value = trackingEvent.parameters.optDouble("setValue", defaultValues.eventValue)

        // Only the one exact key tested here is kept, so the user entity holds at most that single
        // pair. The entity is skipped entirely when the key is absent.
        val gigyaInfo = trackingEvent.parameters.filterKeys { it == "gigyaId" }
        if (gigyaInfo.isNotEmpty()) {
            entities += SelfDescribingJson(schema.userContext, gigyaInfo)
        }

        entities += contextConverter.buildContexts(trackingEvent.parameters)

        entities += consentEventBuilder.build(consentReader.consentState(), snowplowConfig)

        val structured = Structured(category, action).also {
            it.setLabel(label)
            it.setProperty(property)
            it.setValue(value)
            it.entities(entities)
        }
        tracker.track(structured)
        responseListener?.onResponse(TrackingResponse.Info.StructuredEventTracked)
    }

    /**
     * Sends a self-describing event whose schema comes from the schema parameter, falling back to
     * the config's trackingError schema.
     */
    private fun trackUnstructured(trackingEvent: TrackingEvent.Unstructured) = with(snowplowConfig) {

        val eventResultDataMap = mutableMapOf<String, Any>()

        val eventSchema = trackingEvent.parameters.getString("schema", schema.trackingError, true)

        // Keys containing "Context" are dropped here because buildContexts sends them as entities,
        // and schema and method are also excluded. For example, {schema, method, a=1,
        // pageContext=...} leaves only a=1 as event data.
        val eventResultData = trackingEvent.parameters
            .filterKeys { !it.contains("Context") }
            .filterKeys { it !in listOf("schema", "method") }

        if (eventResultData.isNotEmpty()) {
            eventResultDataMap.putAll(eventResultData)
        }
        val selfDescribingJson = SelfDescribing(eventSchema, eventResultDataMap)

        val entities = buildList {
            addAll(contextConverter.buildContexts(trackingEvent.parameters))
            add(consentEventBuilder.build(consentReader.consentState(), snowplowConfig))
        }
        selfDescribingJson.entities(entities)
        tracker.track(selfDescribingJson)
        responseListener?.onResponse(TrackingResponse.Info.UnstructuredEventTracked)
    }

    /**
     * Dispatches on the event subtype. The three builders share the same context and consent
     * entities but differ in how they read their fields.
     */
    fun track(trackingEvent: TrackingEvent) {
        when (trackingEvent) {
            is TrackingEvent.PageView -> trackPageView(trackingEvent)
            is TrackingEvent.Structured -> trackStructured(trackingEvent)
            is TrackingEvent.Unstructured -> trackUnstructured(trackingEvent)
        }
    }

    /**
     * Serializes a parameter map into a schema/data JSON string through the same converter used
     * for entities, so its error-schema fallback applies here too.
     */
    fun convertToJson(parameters: Map<String, Any>): String {
        return contextConverter.toJsonString(parameters)
    }

}
