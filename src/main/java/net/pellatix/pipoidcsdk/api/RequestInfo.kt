package net.pellatix.pipoidcsdk.api

import java.io.Serializable
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * What a login request asks of the authorize page: its appearance and extra query parameters. Interactive
 * requests show the login page; non-interactive ones ask for prompt=none. Serializable, so it can travel in
 * the intent that starts PipLoginActivity.
 */
sealed class RequestInfo : Serializable {
    abstract val appearance: Appearance?
    abstract val additionalQueryParameters: HashMap<String, String>?

    data class Interactive(
        override val appearance: Appearance?,
        override val additionalQueryParameters: HashMap<String, String>?,
    ) : RequestInfo()

    data class NonInteractive(
        override val appearance: Appearance?,
        override val additionalQueryParameters: HashMap<String, String>?,
    ) : RequestInfo()
}
