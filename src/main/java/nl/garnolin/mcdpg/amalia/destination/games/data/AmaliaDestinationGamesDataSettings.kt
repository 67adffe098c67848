/*
 * Holds the games data settings and builds them with a DSL-style Builder. Callers set mutable
 * Builder properties, and build() copies them into an immutable data class. Outside callers can
 * read the data class only within the module because its fields are internal.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public data class AmaliaDestinationGamesDataSettings(
    internal val progressStateCacheAgeInMillis: Long,
    internal val isFeedbackRequestEnabled: Boolean,
    internal val isPushNotificationSubscriptionEnabled: Boolean,
    internal val debugForceGameDetailsPushNotificationSubscription: Boolean,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * The default is DEFAULT_PROGRESS_STATE_CACHE_AGE, which is 28 days in milliseconds. No
         * range check is done, so zero or negative values pass through.
         */
        public var progressStateCacheAgeInMillis: Long = DEFAULT_PROGRESS_STATE_CACHE_AGE
        /**
         * All three flags start off unless the settings lambda turns them on.
         */
        public var isFeedbackRequestEnabled: Boolean = false
        public var isPushNotificationSubscriptionEnabled: Boolean = false
        public var debugForceGameDetailsPushNotificationSubscription: Boolean = false

        /**
         * Each call copies the current values into a new object, so changing the Builder
         * afterwards does not alter settings already built.
         */
        public fun build(): AmaliaDestinationGamesDataSettings =
            AmaliaDestinationGamesDataSettings(
                progressStateCacheAgeInMillis = progressStateCacheAgeInMillis,
                isFeedbackRequestEnabled = isFeedbackRequestEnabled,
                isPushNotificationSubscriptionEnabled = isPushNotificationSubscriptionEnabled,
                debugForceGameDetailsPushNotificationSubscription = debugForceGameDetailsPushNotificationSubscription,
            )
    }

    public companion object {
        /**
         * 4 days times 7 gives 28 days, which is 2,419,200,000 milliseconds.
         */
        public val DEFAULT_PROGRESS_STATE_CACHE_AGE: Long =
            4.toDuration(DurationUnit.DAYS).times(7).inWholeMilliseconds
    }
}
