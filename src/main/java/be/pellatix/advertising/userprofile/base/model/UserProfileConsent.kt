package be.pellatix.advertising.userprofile.base.model

/**
 * UserProfile consent that is composed of specific consent values needed to process that ensure a user profile can be created.
 */
data class UserProfileConsent(
    /** Returns true if the user allows to store and/or access information on a device. */
    private val storeAndOrAccessInfoAllowed: Boolean,
    /** Returns true if the user allows an ad personalization profile to be created using their data. */
    private val createPersonalizedAdsProfileAllowed: Boolean,
    /** Returns true if the user allows to select personalized ads on this user. */
    private val selectPersonalisedAdsAllowed: Boolean
) {
    /**
     * Requires all three flags; any single false flag disables it.
     */
    val isCxenseAllowed = storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed

    /**
     * Same three-flag rule as isCxenseAllowed.
     */
    val isDmoiAllowed = storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed

    /**
     * Ignores storeAndOrAccessInfoAllowed. If only that flag is false, this stays true while
     * Cxense and Dmoi are false.
     */
    val isDeviceClassAllowed = createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed
}
