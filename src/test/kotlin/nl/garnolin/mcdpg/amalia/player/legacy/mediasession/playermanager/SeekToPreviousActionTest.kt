package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The media session's previous action, as a user presses previous on the notification or a controller.
 */
@RunWith(RobolectricTestRunner::class)
class SeekToPreviousActionTest {
    /** One item, five seconds in; records each seek as (item index, position). */
    private class OneItemPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        val seeks = mutableListOf<Pair<Int, Long>>()

        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("item").setDurationUs(60_000_000).build()))
            .setCurrentMediaItemIndex(0)
            .setContentPositionMs(5_000)
            .setPlaybackState(Player.STATE_READY)
            .build()

        override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
            seeks += mediaItemIndex to positionMs
            return Futures.immediateVoidFuture()
        }
    }

    /** The action is internal to the SDK. */
    @Suppress("UNCHECKED_CAST")
    private val seekToPrevious = Class.forName("nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager.SeekToPreviousAction")
        .getField("INSTANCE").get(null) as (Player) -> Unit

    @Test
    fun previousSecondsIntoTheFirstItemRestartsIt() {
        val player = OneItemPlayer()
        seekToPrevious(player)
        assertEquals(listOf(0 to 0L), player.seeks)
    }
}
