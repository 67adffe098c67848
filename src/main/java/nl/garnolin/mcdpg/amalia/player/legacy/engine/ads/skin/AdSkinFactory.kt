/*
 * Builds the ad skin for the player's resolved use case and, when that skin is a View, mounts it
 * as the only full-size child of the given container. The public create resolves the use case from
 * the manager's source. The private overload then picks a skin class. A Ziggo use case recurses on
 * its client use case until an overlay or embed case picks the concrete skin. The caller still has
 * to call bindWith on the result, because neither skin receives the player manager here.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.usecase as resolvedUsecase
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

object AdSkinFactory {

    /**
     * Create an adskin based on this [playerManager].
     * This can based on different [PlayerManagerLegacy.src].
     */
    fun create(container: ViewGroup, playerManager: PlayerManagerLegacy): AdSkin {
        return create(container, playerManager, playerManager.src.resolvedUsecase)
    }

    private fun create(container: ViewGroup, playerManager: PlayerManagerLegacy, usecase: PlayerUsecase): AdSkin {
        // Because this when is used as an expression and has no else branch, the compiler requires
        // these three branches to cover every PlayerUsecase subtype.
        return when (usecase) {
            is NativeOverlayUsecase -> createNativeOverlayAdSkin(container)
            is EmbedUsecase -> createEmbedAdSkin(container)
            is ZiggoUsecase -> create(container, playerManager, usecase.clientUsecase)
        }
    }

    private fun createNativeOverlayAdSkin(container: ViewGroup): AdSkin {
        return NativeOverlayUsecaseAdSkin(container.context).applyParameters(container)
    }

    private fun createEmbedAdSkin(container: ViewGroup): AdSkin {
        return EmbedUsecaseAdSkin(container.context).applyParameters(container)
    }

    /**
     * A skin that is not a View is returned untouched. A View skin replaces whatever the container
     * held, because removeAllViews runs before addView, so calling create twice on one container
     * leaves only the newest skin.
     */
    private fun AdSkin.applyParameters(container: ViewGroup): AdSkin {
        if (this is View) {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            container.removeAllViews()
            container.addView(this)
            // Runs after addView so the freshly added skin takes part in the forced layout.
            container.forceLayoutChildren()
        }
        return this
    }
}
