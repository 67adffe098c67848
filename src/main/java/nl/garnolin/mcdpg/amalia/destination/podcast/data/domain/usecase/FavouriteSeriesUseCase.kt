/*
 * Saves, deletes and observes series favourites through the generic favourites use cases, always
 * passing FavouriteType.Series. Each save or delete is then reported to the platform message
 * handler, while the state lookup sends no message.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import kotlinx.coroutines.flow.Flow

class FavouriteSeriesUseCase(
    private val getStateUseCase: GetFavouriteStateUseCase,
    private val saveUseCase: SaveFavouriteUseCase,
    private val deleteUseCase: DeleteFavouriteUseCase,
    private val messageHandler: MCDPGPlatformMessageHandler,
) {

    suspend fun deleteSeries(seriesId: String) {
        deleteUseCase.invoke(
            seriesId,
            FavouriteType.Series,
        )
        // Sent only after deleteUseCase returns; if the delete throws, no Removed message goes
        // out.
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Series.Removed)
    }

    suspend fun saveSeries(hero: DetailPageItem.Hero) {
        // The Favourite is built positionally from the hero's id, title, image URL, description
        // and content count, so this order must match its constructor.
        saveUseCase.invoke(
            Favourite(
                hero.id,
                hero.title,
                hero.imageUrl,
                hero.description,
                hero.contentCount,
            ),
            FavouriteType.Series,
        )
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Series.Added)
    }

    /**
     * Not suspending: it returns the state use case's flow unchanged, with no mapping and no
     * message sent.
     */
    fun isFavourite(seriesId: String): Flow<Boolean> = getStateUseCase.isFavourite(
        seriesId,
        FavouriteType.Series,
    )
}
