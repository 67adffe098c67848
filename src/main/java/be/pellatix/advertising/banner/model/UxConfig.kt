package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * How a slot's ad is presented, as the config service gives it. Every field may be absent and
 * then decodes to null, so the slot keeps the app's default for it (adconfig.UxConfigMapper).
 * Times are in ms, sizes in dp; [buttonPlacement] names an ads.config.model.UxPlacement.
 */
@Parcelize
@Serializable
data class UxConfig(
    val displayTime: Float? = null,
    val closeButtonDelay: Float? = null,
    val closeButton: Boolean? = null,
    val mute: Boolean? = null,
    val autoplay: Boolean? = null,
    val hideOnScroll: Boolean? = null,
    val loaderSize: Float? = null,
    val maxShow: Float? = null,
    val sticky: Boolean? = null,
    val dismissible: Boolean? = null,
    val adLabelTitle: String? = null,
    val adLabel: Boolean? = null,
    val getLeaveButton: Boolean? = null,
    val getLeaveButtonText: String? = null,
    val buttonIcon: Boolean? = null,
    val buttonPlacement: String? = null,
    val adOpenModeBanner: Boolean? = null,
    val showAdInfo: Boolean? = null,
) : Parcelable
