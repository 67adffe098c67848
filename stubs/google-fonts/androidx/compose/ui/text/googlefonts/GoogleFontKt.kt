// Stand-in for androidx.compose.ui.text.googlefonts.Font(...) of Compose ui-text-google-fonts (not
// served): resolves the Google font by family name among the device's fonts.
package androidx.compose.ui.text.googlefonts

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font as DeviceFont

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal,
): androidx.compose.ui.text.font.Font = DeviceFont(DeviceFontFamilyName(googleFont.name), weight, style)
