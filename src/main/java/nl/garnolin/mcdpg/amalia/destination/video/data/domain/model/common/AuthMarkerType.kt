/*
 * Decides which access marker a piece of content shows, from its auth level and the user's login
 * state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

import nl.garnolin.mcdpg.amalia.model.AuthLevel

enum class AuthMarkerType {
    None,
    Authenticated,
    Subscribed,
    ;

    companion object {
        /**
         * Only Auth content depends on login: it gives Authenticated when logged out and None when
         * logged in. Subscribed stays Subscribed regardless.
         */
        fun from(contentAuthLevel: AuthLevel, isLoggedIn: Boolean) =
            when (contentAuthLevel) {
                is AuthLevel.Free -> None
                is AuthLevel.Auth -> if (isLoggedIn) None else Authenticated
                is AuthLevel.Subscribed -> Subscribed
            }
    }

}
