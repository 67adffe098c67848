/*
 * Builds the Intent that opens the video overlay. The Intent targets AmaliaOverlayActivity hosting
 * AmaliaVideoOverlayFragment, with the caller's arguments packed into a Bundle and the
 * tablet-aware style from the Koin-provided AmaliaOverlayStyleFactory.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui

import android.content.Context
import android.content.Intent

import androidx.annotation.StyleRes
import androidx.core.os.bundleOf

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties

object MCDPGAmaliaVideoOverlayFactory {
    fun create(
        context: Context,
        mcId: String,
        @StyleRes theme: Int = R.style.Theme_MCDPG_Overlay_Video,
        userId: String? = null,
        adProperties: MCDPGAmaliaVideoOverlayAdProperties = MCDPGAmaliaVideoOverlayAdProperties()
    ): Intent {
        // Resolved from the Amalia Koin context on every call rather than injected, so that Koin
        // instance must be available before create is called.
        val overlayStyleFactory: AmaliaOverlayStyleFactory =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        return AmaliaOverlayActivity.createIntent(
            context,
            AmaliaVideoOverlayFragment::class.java,
            bundleOf(
                "ARG_THEME" to theme,
                "ARG_MC_ID" to mcId,
                "ARG_USER_ID" to userId,
                "ARG_AD_PROPERTIES" to adProperties
            ),
            overlayStyleFactory.getTabletAwareStyle()
        )
    }
}
