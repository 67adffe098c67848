package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

/**
 * Container class to organize the ad relevant properties
 * for the video destination.
 *
 * @property cxsenseSeg An optional Cxense segment value.
 * @property cxsenseSegM An optional second Cxense segment value.
 * @property advertisingId An optional advertising ID.
 * @property dmpId An optional Data Management Platform ID.
 */
data class MCDPGVideoDestinationAdProperties(
    val cxsenseSeg: String? = null,
    val cxsenseSegM: String? = null,
    val advertisingId: String? = null,
    val dmpId: String? = null
)
