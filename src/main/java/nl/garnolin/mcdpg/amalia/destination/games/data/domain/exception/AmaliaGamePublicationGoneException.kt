/*
 * Exception that names the gone publication's id in its message and carries texts for a dialog.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

data class AmaliaGamePublicationGoneException(
    val id: String,
    val dialogData: DialogData,
) : IllegalStateException("Game publication '$id' gone") {

    /**
     * Holds the dialog's title, message and call-to-action text.
     */
    data class DialogData(
        val title: String,
        val message: String,
        val cta: String,
    )
}
