/*
 * Takes the super menu stream from the repository and passes each list on. When the user is in
 * variant A of the podcast bottom bar experiment, it first reorders the list.
 */
package com.pritefen.supermenu

import com.dallania.module.network.model.PlayItem
import com.dallania.module.network.model.PodcastItem
import com.dallania.module.network.model.SuperMenuBasic
import app.experiment.Experiment
import app.experiment.ExperimentAssigner
import app.experiment.Variant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.supermenu.SuperMenuRepository
import java.util.Collections

class SuperMenuUseCase(
    private val superMenuRepository: SuperMenuRepository,
    private val aBTestsService: ExperimentAssigner
) {

    fun superMenuData(): Flow<List<SuperMenuBasic>> {
        return superMenuRepository.getSuperMenuData()
            .map { list ->
                // In variant A the first podcast entry and the first play entry trade places
                if (aBTestsService.assign(Experiment.PODCAST_BOTTOM_BAR) == Variant.A) {
                    val indexOfFirstPodcast = list.indexOfFirst { it is PodcastItem }
                    val indexOfFirstRadio = list.indexOfFirst { it is PlayItem }
                    // indexOfFirst returns -1 when nothing matches, so the swap runs only when
                    // both kinds are present. For example, [Podcast, Other, Play] becomes [Play,
                    // Other, Podcast].
                    if (indexOfFirstPodcast >= 0 && indexOfFirstRadio >= 0) {
                        Collections.swap(list, indexOfFirstPodcast, indexOfFirstRadio)
                    }
                }
                // The same list instance is emitted, with any swap already applied in place.
                list
            }
    }
}
