// Stand-in for androidx.compose.ui.text.googlefonts.GoogleFont of Compose ui-text-google-fonts (not
// served). No downloadable-fonts provider is asked: the named font resolves to the device's font
// of that family name (see Font), falling back to the system default.
package androidx.compose.ui.text.googlefonts

import androidx.annotation.ArrayRes

class GoogleFont(val name: String) {

    /**
     * The downloadable-fonts provider the library would query; kept for callers, not contacted.
     */
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int,
    )
}
