/*
 * Picks, builds and mounts the player skin that fits the media source of a content state. create
 * asks requiresPlayerSkinUpdate whether the skin now held in the container's skinContainer still
 * matches the resolved usecase. If it does not, create dispatches on the source type and then the
 * usecase type to one of three toSkin extensions. Each extension builds the skin view, attaches
 * its usecase and swaps it into the container through applyParametersToSkin. A null result from
 * create means nothing was mounted: there is no media source, the current skin already fits, or a
 * MyChannels source is not fetched yet.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.usecase as resolvedUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

object PlayerSkinFactory {
    /**
     * Clears skinContainer before adding, so the container holds at most one skin, which is what
     * matchesPlayerSkin reads at index 0. A skin that is not a View is neither sized nor mounted.
     */
    private fun applyParametersToSkin(container: ControlsContainer, skin: PlayerSkin) {
        (skin as? View)?.let { skinView ->
            skinView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            container.binding.skinContainer.apply {
                removeAllViews()
                addView(skinView)
            }
            container.forceLayoutChildren()
        }
    }

    /**
     * Only a source whose fetchState is NetworkState.Ready gets a skin. In any other state null is
     * returned and the container stays as it was, so a later create call with the fetched source
     * will build the skin.
     */
    private fun createForMcMediaSource(container: ControlsContainer, mediaSource: MyChannelsMediaSource) =
        when (mediaSource.fetchState) {
            NetworkState.Ready -> {
                createForMediaSource(container, mediaSource)
            }
            else -> null
        }

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * resolved usecase. A new usecase type needs a branch and a toSkin extension here.
     */
    private fun createForMediaSource(container: ControlsContainer, mediaSource: AmaliaMediaSource): PlayerSkin =
        when (val usecase = mediaSource.resolvedUsecase) {
            is EmbedUsecase -> usecase.toSkin(container)
            is NativeOverlayUsecase -> usecase.toSkin(container)
            is ZiggoUsecase -> usecase.toSkin(container)
        }

    /**
     * Compares types only: an EmbedUsecasePlayerSkin child with a ZiggoUsecase gives false. A
     * child of any other type never matches. An empty container matches only a null usecase.
     */
    private fun matchesPlayerSkin(usecase: PlayerUsecase?, container: ControlsContainer) =
        container.binding.skinContainer.children.elementAtOrNull(0)?.let { skin ->
            when (skin) {
                is EmbedUsecasePlayerSkin -> usecase is EmbedUsecase
                is NativeOverlayUsecasePlayerSkin -> usecase is NativeOverlayUsecase
                is ZiggoUsecasePlayerSkin -> usecase is ZiggoUsecase
                else -> false
            }
        } ?: (usecase == null)

    /**
     * Rebuild when a media source exists and either no skin is mounted or the mounted skin's type
     * differs from the resolved usecase.
     */
    private fun requiresPlayerSkinUpdate(container: ControlsContainer, state: ContentState): Boolean {
        return if (state.mediaSource == null) {
            false
        } else {
            if (container.binding.skinContainer.childCount == 0) {
                true
            } else {
                !matchesPlayerSkin(state.mediaSource?.resolvedUsecase, container)
            }
        }
    }

    /**
     * Builds the skin with the container's context, hands it this usecase and mounts it before
     * returning it; the other two toSkin extensions follow the same steps.
     */
    private fun ZiggoUsecase.toSkin(container: ControlsContainer): ZiggoUsecasePlayerSkin {
        val context = container.context
        return ZiggoUsecasePlayerSkin(context).apply {
            usecase = this@toSkin
            applyParametersToSkin(container, this)
        }
    }

    /**
     * mediaSource is non-null in the first branch, since requiresPlayerSkinUpdate returns true
     * only when a source is present. Any source that is not MyChannels is cast to
     * AmaliaMediaSource.
     */
    fun create(container: ControlsContainer, contentState: ContentState) =
        if (requiresPlayerSkinUpdate(container, contentState)) {
            if (contentState.mediaSource is MyChannelsMediaSource)
                createForMcMediaSource(container, contentState.mediaSource as MyChannelsMediaSource)
            else
                createForMediaSource(container, contentState.mediaSource as AmaliaMediaSource)
        } else {
            null
        }

    private fun EmbedUsecase.toSkin(container: ControlsContainer): EmbedUsecasePlayerSkin {
        val context = container.context
        return EmbedUsecasePlayerSkin(context).apply {
            usecase = this@toSkin
            applyParametersToSkin(container, this)
        }
    }

    private fun NativeOverlayUsecase.toSkin(container: ControlsContainer): NativeOverlayUsecasePlayerSkin {
        val context = container.context
        return NativeOverlayUsecasePlayerSkin(context).apply {
            usecase = this@toSkin
            applyParametersToSkin(container, this)
        }
    }
}
