/*
 * A controlled video view that marks each player as a native embed before handing its source to
 * the parent view. The player's tag is the explicit identifier if given, otherwise the source's
 * own identifier. The playback mode is stored under that tag in both the tracker and ad-tag
 * properties. If both identifiers are null, nothing is stored, but the parent's setSource still
 * runs with a null tag.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

public class MCDPGEmbedControlledVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AmaliaAuthGateControlledVideoView(
    context = context,
    attributeSet = attrs,
    defStyleAttr = defStyleAttr,
) {
    private companion object {

        @Deprecated("Deprecated")
        const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        @Deprecated("Deprecated")
        const val VALUE_NATIVE_EMBED = "native-embed"
    }

    public override fun setSource(
        source: VideoAmaliaMediaSource?,
        uniqueIdentifier: String?,
        sourceResolverCallback: SourceResolverCallback?,
    ) {
        // For example, a null argument with source identifier "x" gives tag "x".
        val tag = uniqueIdentifier ?: source?.uniqueIdentifier
        if (tag != null) {
            McdpgTrackerProperties.DEFAULT.putForPlayer(tag, KEY_PLAYER_PLAYBACK_MODE, VALUE_NATIVE_EMBED)
            McdpgAdTagProperties.DEFAULT.putForPlayer(tag, KEY_PLAYER_PLAYBACK_MODE, VALUE_NATIVE_EMBED)
        }
        super.setSource(source, tag, sourceResolverCallback)
    }
}
