/*
 * Optional web URI, app URI and label, each null by default.
 */
package app.deeplink2

import android.net.Uri

class DeepLinkTarget(
    val webUri: Uri ? = null,
    val appUri: Uri ? = null,
    val label: String? = null

)
