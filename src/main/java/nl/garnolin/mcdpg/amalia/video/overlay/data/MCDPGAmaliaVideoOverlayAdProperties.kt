/*
 * Parcelable holder of optional ad targeting values; each defaults to null, and nulls are skipped
 * when written to ad tags.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MCDPGAmaliaVideoOverlayAdProperties(
    public val cxsenseSeg: String? = null,
    public val cxsenseSegM: String? = null,
    public val advertisingId: String? = null,
    public val dmpId: String? = null,
) : Parcelable
