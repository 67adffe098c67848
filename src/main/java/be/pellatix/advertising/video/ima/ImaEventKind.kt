package be.pellatix.advertising.video.ima

import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

/**
 * The IMA ad events reported to the ad listener, each named as its IMA event type.
 */
enum class ImaEventKind {
    LOADED,
    STARTED,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETED,
    PAUSED,
    RESUMED,
    SKIPPED,
    CLICKED,
    TAPPED,
    ALL_ADS_COMPLETED;

    companion object {
        /** The kind of an IMA event type, or null when that type is not reported. */
        fun fromType(type: AdEventType): ImaEventKind? = values().firstOrNull { it.name == type.name }
    }
}
