/*
 * Supplies one lazily created Google Fonts provider for the Play services font authority, shared
 * by every call to getDefaultProvider.
 */
package banner

import androidx.compose.ui.text.googlefonts.GoogleFont
import be.pellatix.advertising.banner.xandr.R

private val providerHolder by lazy {
    GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )
}

fun getDefaultProvider(): GoogleFont.Provider {
    return loadProvider()
}

private fun loadProvider(): GoogleFont.Provider {
    return providerHolder
}
