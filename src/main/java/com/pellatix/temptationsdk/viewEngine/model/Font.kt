/*
 * Describes a font and resolves it to an Android Typeface. typeface() first tries a custom font
 * resource picked from customAndroidFontVersions by comparing its version keys with the app
 * version. That attempt is only made on API 26 and above. If no custom font is found, it falls
 * back to a system typeface built from androidFont and androidFontStyle. overrideNonNullParams
 * layers one Font over another, field by field.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi
import com.pellatix.temptationsdk.data.model.Version
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Font(
    var androidFont: String?,
    var androidFontStyle: String?,
    var iosFont: String?,
    var customAndroidFontVersions: Map<String, String>?
) {

    /**
     * Returns a new Font in which each non-null field of the argument wins and each null field
     * keeps this instance's value; this instance itself is not changed.
     */
    fun overrideNonNullParams(font: Font) = Font(
        font.androidFont ?: androidFont,
        font.androidFontStyle ?: androidFontStyle,
        font.iosFont ?: iosFont,
        font.customAndroidFontVersions ?: customAndroidFontVersions
    )

    @RequiresApi(Build.VERSION_CODES.O)
    private fun customTypeface(resources: Resources, appVersion: Version, appPackage: String): Typeface? {
        val customFonts = customAndroidFontVersions
        return if (customFonts != null) {
            val supportedVersions = customFonts.keys
                .filter { it ->
                    val version = Version.fromString(it)
                    // Keeps only keys whose parsed version compares strictly lower than
                    // appVersion, so a key equal to the app version is dropped.
                    appVersion > version
                }.sortedWith(Comparator<String> { a, b ->
                    val versionA = Version.fromString(a)
                    val versionB = Version.fromString(b)
                    versionA.compareTo(versionB)
                })

            // After the ascending sort, last() is the newest qualifying version.
            if (supportedVersions.isNotEmpty()) {
                // The chosen map value is looked up as a font resource name in appPackage.
                // getIdentifier returns 0 when no such resource exists, getFont then throws
                // NotFoundException, and that case yields null.
                val resId = resources.getIdentifier(customFonts[supportedVersions.last()], "font", appPackage)
                try {
                    resources.getFont(resId)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun systemTypeface(): Typeface {
        // A null style means Typeface.NORMAL, while a non-null style is resolved by name through
        // FontStyle.valueOf. A null androidFont makes Typeface.create use the default family.
        val style = androidFontStyle?.let { FontStyle.valueOf(it) }?.style ?: Typeface.NORMAL
        return Typeface.create(androidFont, style)
    }

    fun typeface(resources: Resources, appVersion: Version, appPackage: String): Typeface {
        // Resources.getFont needs API 26, so older devices go straight to the system typeface.
        val preferred = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            customTypeface(resources, appVersion, appPackage)
        } else {
            null
        }

        return preferred ?: systemTypeface()
    }

}
