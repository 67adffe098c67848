/*
 * Carries six color strings for an embedded player use case, with one primary and icon pair each
 * for the plain, auth and subscribed states. It flattens them into the type-tagged map from
 * PlayerUsecase.
 */
package nl.garnolin.mcdpg.amalia.player.common.playerusecase

data class EmbedUsecase(
    val primaryColor: String,
    val iconColor: String,
    val authPrimaryColor: String,
    val authIconColor: String,
    val subscribedPrimaryColor: String,
    val subscribedIconColor: String
) : PlayerUsecase(TYPE) {

    override fun toMap(): HashMap<String, Any> {
        // Builds on the parent's map so the "type" entry sits beside the six color keys.
        return super.toMap().apply {
            putAll(
                mapOf(
                    "primaryColor" to primaryColor,
                    "iconColor" to iconColor,
                    "authPrimaryColor" to authPrimaryColor,
                    "authIconColor" to authIconColor,
                    "subscribedPrimaryColor" to subscribedPrimaryColor,
                    "subscribedIconColor" to subscribedIconColor
                )
            )
        }
    }

    companion object {
        const val TYPE = "embed"

        /**
         * Reads the shared theme's mutable values at call time, so a theme change affects only
         * instances created afterwards.
         */
        fun createDefault() = EmbedUsecase(
            primaryColor = MCDPGEmbedUsecaseTheme.primaryColor,
            iconColor = MCDPGEmbedUsecaseTheme.iconColor,
            authPrimaryColor = MCDPGEmbedUsecaseTheme.authPrimaryColor,
            authIconColor = MCDPGEmbedUsecaseTheme.authIconColor,
            subscribedPrimaryColor = MCDPGEmbedUsecaseTheme.subscribedPrimaryColor,
            subscribedIconColor = MCDPGEmbedUsecaseTheme.subscribedIconColor
        )
    }
}
