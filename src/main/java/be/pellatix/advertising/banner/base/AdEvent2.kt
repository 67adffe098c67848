/*
 * Models every outcome an ad banner can report as one sealed hierarchy: AdError2 cases for
 * failures, each fixed to an integer code, and AdStateEvent cases for lifecycle, click, size and
 * playback notices. Every instance records its creation time as an ISO 8601 string, and toString
 * supplies the human-readable message. Cases without data are singleton objects, compared by
 * identity. Most cases that carry data are classes that override equals and hashCode on that data,
 * so two events built from the same values compare equal. AdVisibilityController builds these
 * values and passes them to an AdResponseListener through onAdResponse.
 */
package be.pellatix.advertising.banner.base

import ads.banner.formatIso8601
import java.util.Date

sealed class AdEvent2 {
    /**
     * Set once, when the event is constructed, by formatting the current Date. For the object
     * cases this happens when the singleton is first initialized, so every later emission of that
     * object carries the same timestamp. No equals override reads it, so two data events made at
     * different times can still be equal.
     */
    private val timestamp: String = formatIso8601(Date())

    /**
     * code is private and fixed by each subtype, so outside code can tell errors apart only by
     * their type, for example in a when over this sealed class.
     */
    sealed class AdError2(private val code: Int) : AdEvent2() {
        object InternalError : AdError2(0) {
            override fun toString(): String =
                "ERROR_CODE_INTERNAL_ERROR: Something happened internally; for instance, an invalid response was received from the ad server."
        }

        object InvalidRequest : AdError2(1) {
            override fun toString(): String =
                "ERROR_CODE_INVALID_REQUEST: The ad request was invalid; for instance, the ad unit ID was incorrect."
        }

        object NetworkError : AdError2(2) {
            override fun toString(): String =
                "ERROR_CODE_NETWORK_ERROR: The ad request was unsuccessful due to network connectivity."
        }

        object NoFill : AdError2(3) {
            override fun toString(): String =
                "ERROR_CODE_NO_FILL: The ad request was successful, but no ad was returned due to lack of ad inventory."
        }

        object TechnologyNotInitialized : AdError2(22) {
            override fun toString(): String =
                "Technology is not initialized."
        }

        object SlotProviderDisabled : AdError2(23) {
            override fun toString(): String =
                "The slot provider is disabled."
        }

        object LowMemoryError : AdError2(16) {
            override fun toString(): String =
                "A low memory error was received."
        }

        // Equality and hash use only message, so two detections with the same text are equal. With
        // message "heap 90%", toString yields "A low memory condition was detected: heap 90%."
        class LowMemoryDetected(private val message: String) : AdError2(17) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LowMemoryDetected) return false

                return message == other.message
            }

            override fun hashCode(): Int = message.hashCode()

            override fun toString(): String = "A low memory condition was detected: $message."
        }

        // Unlike the fixed-text cases, toString returns errorMessage exactly as given, and
        // equality follows that text alone.
        class CustomError(private val errorMessage: String) : AdError2(7) {
            override fun toString(): String = errorMessage
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CustomError) return false
                return errorMessage == other.errorMessage
            }

            override fun hashCode(): Int = errorMessage.hashCode()
        }

        object BrandSafetyViolation : AdError2(10) {
            override fun toString() = "Brand Safety detected. This ad should not be displayed!"
        }

        object NoFallbackTemplate : AdError2(21) {
            override fun toString() = "No fallback template defined for the native view."
        }

        object TechnologyDisabled : AdError2(18) {
            override fun toString() = "The selected technology is disabled."
        }

        object ConsentMissing : AdError2(14) {
            override fun toString() =
                "storeAndOrAccessInfoAllowed -, selectBasicAdsAllowed -, measureAdPerformanceAllowed -, applyMarketResearchAllowed - , developAndImproveProductsAllowed consents be given to show Google Ads."
        }
    }

    /**
     * Non-error notifications, ranging from loading and impressions through resizing, clicks and
     * fullscreen or overlay changes to playback.
     */
    sealed class AdStateEvent : AdEvent2() {
        object Loading : AdStateEvent() {
            private val eventId = 30
            override fun toString(): String {
                return "Ad is loading"
            }
        }

        object ImpressionRecorded : AdStateEvent() {
            private val eventId = 5
            override fun toString(): String {
                return "Ad impression recorded"
            }
        }

        /**
         * equals and hashCode include extra, but toString leaves it out. SizeChanged(320, 50) and
         * SizeChanged(320, 50, 1) therefore print the same text yet are not equal. Only height can
         * be read from outside.
         */
        class SizeChanged(private val width: Int, val height: Int, private val extra: Int =0) : AdStateEvent() {
            override fun toString(): String {
                return "Ad changed size event received. width:${width}dp height:${height}dp"
            }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SizeChanged) return false

                if (width != other.width) return false
                if (height != other.height) return false
                return extra == other.extra
            }

            /**
             * Combines the fields with a multiplier of 31. For width 320, height 50 and extra 0:
             * (320*31 + 50)*31 + 0 = 309070.
             */
            override fun hashCode(): Int {
                var result = width
                result = 31 * result + height
                result = 31 * result + extra
                return result
            }
        }
        /**
         * ratio defaults to 1 and is the only input to equality and hash. toString ignores it, so
         * every instance prints the same text.
         */
        class RatioChanged(private val ratio: Int = 1) : AdStateEvent() {
            override fun toString(): String {
                return "Ad changed ratio"
            }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RatioChanged) return false

                return ratio == other.ratio
            }

            override fun hashCode(): Int {
                return ratio
            }
        }

        class Received(private val creativeId : String? = null) : AdStateEvent() {
            private val eventId = 6
            /**
             * Computed once at construction. With creativeId "abc", toString gives "Ad is
             * received. Creative ID: abc"; with null it gives "Ad is received."
             */
            private val description = if (creativeId != null)" Creative ID: $creativeId" else ""
            override fun toString(): String {
                return "Ad is received.$description"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Received) return false

                return creativeId == other.creativeId
            }

            /**
             * A null creativeId hashes to 0, consistent with equals treating two null IDs as
             * equal.
             */
            override fun hashCode(): Int {
                return creativeId?.hashCode() ?: 0
            }

        }

        object InViewport : AdStateEvent() {
            private val eventId = 32
            override fun toString(): String {
                return "Ad in viewport"
            }
        }

        object FullscreenOpened : AdStateEvent() {
            private val eventId = 2
            override fun toString(): String {
                return "Fullscreen Ad opened"
            }
        }

        object FullscreenClosed : AdStateEvent() {
            private val eventId = 3

            override fun toString(): String {
                return "Fullscreen Ad closed"
            }
        }
        object AdClicked : AdStateEvent() {
            private val eventId = 4
            override fun toString(): String {
                return "Ad was clicked"
            }
        }

        /**
         * url is required and public, while fallbackUrl is optional. When fallbackUrl is absent,
         * toString prints it as "null". Equality needs both values to match.
         */
        class UnhandledAdClick(val url: String, private val fallbackUrl: String? = null) : AdStateEvent() {
            private val eventId = 31
            override fun toString(): String {
                return "Unhandled ad click url = $url \n fallbackUrl = $fallbackUrl"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UnhandledAdClick) return false

                if (url != other.url) return false
                return fallbackUrl == other.fallbackUrl
            }

            override fun hashCode(): Int {
                // A null fallbackUrl adds 0, so the hash then equals url.hashCode() * 31.
                return url.hashCode() * 31 + (fallbackUrl?.hashCode() ?: 0)
            }
        }

        object OverlayOpened : AdStateEvent() {
            private val eventId = 8

            override fun toString(): String {
                return "Ad opens overlay covering the screen."
            }
        }

        object LeftApplication : AdStateEvent() {
            private val eventId = 11

            override fun toString(): String {
                return "Ad leaves the application (e.g., to go to the browser)."
            }
        }


        object ReturnedFromAd : AdStateEvent() {
            private val eventId = 7

            override fun toString(): String {
                return "User is about to return to the application after clicking on an Ad."
            }
        }

        /**
         * Defines no equals or hashCode. Two ImaEvent values with the same type are therefore not
         * equal, and type appears only in toString.
         */
        class ImaEvent(private val type: String) : AdStateEvent() {
            private val eventId = 37

            override fun toString(): String {
                return "IMA ad event: $type"
            }
        }

        /**
         * As with ImaEvent, equality is by identity, and toString shows errorCode as a bare
         * number.
         */
        class ImaError(private val errorCode: Int) : AdStateEvent() {
            private val eventId = 38

            override fun toString(): String {
                return "The IMA ad had the following error: $errorCode"
            }
        }

        /**
         * An extra sealed level lets playback notices be matched as one group while they remain
         * AdStateEvent values.
         */
        sealed class PlaybackEvent : AdStateEvent() {
            object PlaybackStarted : PlaybackEvent() {
                private val eventId = 14
                override fun toString(): String = "Playback.Started"
            }

            object PlaybackPaused : PlaybackEvent() {
                private val eventId = 16
                override fun toString(): String = "Playback.Paused"
            }

            object PlaybackComplete : PlaybackEvent() {
                private val eventId = 22
                override fun toString(): String = "Playback.Complete"
            }
        }
    }
}
