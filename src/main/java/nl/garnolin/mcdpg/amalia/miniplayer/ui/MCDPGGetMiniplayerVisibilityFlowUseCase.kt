/*
 * Gives callers the miniplayer's active state as the repository's own isActive StateFlow, so
 * collectors see every later change.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import kotlinx.coroutines.flow.StateFlow

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository

class MCDPGGetMiniplayerVisibilityFlowUseCase private constructor(
    private val miniplayerStateRepository: MiniplayerStateRepository,
) {

    /**
     * The public no-argument constructor looks up the repository in the shared Amalia Koin context
     * when the use case is created.
     */
    constructor() : this(
        miniplayerStateRepository = AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances")
            .get<MiniplayerStateRepository>(),
    )

    operator fun invoke(): StateFlow<Boolean> {
        return miniplayerStateRepository.isActive
    }
}
