/*
 * A process-wide bus for nav menu bundles. emit pushes into one shared buffered channel, and
 * navMenuFlow reads from it.
 */
package navmenu

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import navbar.NavMenuItemBundle

class NavMenuBus {
    companion object NavMenuEmitter {
        /**
         * With receiveAsFlow, each bundle goes to only one collector when several collect. trySend
         * drops a bundle when the buffer is full instead of suspending.
         */
        private val navMenuChannel = Channel<NavMenuItemBundle>(Channel.BUFFERED)
        private val navMenuItemFlow = navMenuChannel.receiveAsFlow()

        val navMenuFlow: Flow<NavMenuItemBundle> get() = navMenuItemFlow

        fun emit(navMenuItemBundle: NavMenuItemBundle) {
            navMenuChannel.trySend(navMenuItemBundle)
        }
    }
}
