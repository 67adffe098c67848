package adservices

/**
 * Data class to hold AdServices informations
 *
 * @property providerName Name of AdServices provider.
 * @property advertisingId AdServices Advertising ID.
 * @property optout AdServices Optout state.
 */
data class AdServicesInfos(
     val providerName: String,
     val advertisingId: String,
     val optout: Boolean,
)
