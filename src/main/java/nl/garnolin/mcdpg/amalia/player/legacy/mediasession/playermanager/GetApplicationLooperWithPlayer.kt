package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.os.Looper
import androidx.media3.common.Player

/**
 * Function object returning the Looper on which the given Player expects to be called.
 */
object GetApplicationLooperWithPlayer : (Player) -> Looper {
    override fun invoke(player: Player): Looper = player.applicationLooper
}
