package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable

/**
 * The content an auth gate asks the [nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider]
 * about. Parcelable, because it travels to the auth gate activity as an Intent extra.
 */
interface MCDPGAuthContent : Parcelable {
    /**
     * Id of the content to be gated or not.
     */
    val contentId: String
}
