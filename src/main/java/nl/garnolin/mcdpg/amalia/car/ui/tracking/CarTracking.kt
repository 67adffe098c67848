/*
 * Turns car connection changes and car screen activity into calls on the interaction tracker. At
 * construction it starts collecting the connection StateFlow in GlobalScope on the main
 * dispatcher, so collection is not tied to any lifecycle. The car scene flag in the player scene
 * provider is the shared state that reduces repeated connection values to one start or end event.
 */
package nl.garnolin.mcdpg.amalia.car.ui.tracking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionState
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

internal class CarTracking(
    carConnectionStateRepository: CarConnectionStateRepository,
    private val playerTrackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val tracker: CarInteractionTracker,
    private val titles: CarRouterTitles,
    mainDispatcher: CoroutineDispatcher,
) {

    init {
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(mainDispatcher) {
            carConnectionStateRepository.carConnectionState.collect {
                onCarConnectionStateUpdate(it)
            }
        }
    }

    internal fun onCarConnectionStateUpdate(state: CarConnectionState) {
        when (state) {
            CarConnectionState.NotConnected -> onExitAndroidAuto()
            CarConnectionState.Connected -> onEnterAndroidAuto()
        }
    }

    /**
     * Only a transition acts. The first Connected sets the flag and sends car_open, while a
     * repeated Connected finds the flag set and does nothing. The initial NotConnected delivered
     * on collect finds the flag clear and sends nothing.
     */
    private fun onEnterAndroidAuto() {
        if (!playerTrackingSceneProvider.isCarSceneActive()) {
            playerTrackingSceneProvider.setCarSceneActive(true)
            tracker.onCarStarted()
        }
    }

    private fun onExitAndroidAuto() {
        if (playerTrackingSceneProvider.isCarSceneActive()) {
            // The close event is sent before the flag is cleared, and the open event after it is
            // set, so both are dispatched while the scene is marked active.
            tracker.onCarEnded()
            playerTrackingSceneProvider.setCarSceneActive(false)
        }
    }

    fun onRouteChanged(path: String) {
        // The root path sends no view event. Other paths use their router title, or an empty title
        // if none is registered.
        if (path != "/") {
            tracker.onCarView(
                path = path,
                title = titles.values[path].orEmpty(),
            )
        }
    }

    fun onListItemClicked(
        episodeId: String,
        index: Int,
        listId: String,
        type: Int,
    ) {
        tracker.onCarListItemClicked(
            episodeId = episodeId,
            index = index,
            listId = listId,
            type = type,
        )
    }

    fun onSearch(query: String) {
        tracker.onCarVoiceSearch(query = query)
    }
}
