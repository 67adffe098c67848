/*
 * Builds an AmaliaGamePublicationGoneException for the given id, copying the dialog title, message
 * and call-to-action text from the decoded 410 body; the id comes from the caller, not the body.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationGoneErrorDto

class GamePublicationGoneExceptionConverter {
    fun from(publicationId: String, dto: GamePublicationGoneErrorDto): AmaliaGamePublicationGoneException =
        AmaliaGamePublicationGoneException(
            id = publicationId,
            dialogData = AmaliaGamePublicationGoneException.DialogData(
                title = dto.dialog.title,
                message = dto.dialog.message,
                cta = dto.dialog.cta,
            ),
        )
}
