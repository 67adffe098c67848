/*
 * Saves, removes and observes show favourites through the shared favourite use cases, always
 * passing FavouriteType.Show. Save and delete each post an Added or Removed platform message only
 * after the storage call returns. If that call throws, no message is sent.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

class FavouriteShowUseCase(
    private val getFavouriteStateUseCase: GetFavouriteStateUseCase,
    private val saveFavouriteUseCase: SaveFavouriteUseCase,
    private val deleteFavouriteUseCase: DeleteFavouriteUseCase,
    private val messageHandler: MCDPGPlatformMessageHandler
) {

    suspend fun saveShow(data: HeroData) {
        // Maps hero data to a favourite: the poster image becomes imageUrl and the description
        // becomes subtitle.
        val show = Favourite(
            id = data.id,
            title = data.title,
            imageUrl = data.posterImageUrl,
            subtitle = data.description
        )

        saveFavouriteUseCase.invoke(show, FavouriteType.Show)
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Show.Added)
    }

    suspend fun deleteShow(showId: String) {
        deleteFavouriteUseCase.invoke(showId, FavouriteType.Show)
        messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Show.Removed)
    }

    /**
     * Delegates to the state use case and returns a Flow rather than a single value, so callers
     * must collect it to read the state.
     */
    fun isFavourite(showId: String): Flow<Boolean> = getFavouriteStateUseCase.isFavourite(
        showId,
        FavouriteType.Show
    )
}
