/*
 * Contract for selecting a main tab and routing a link URI with an optional title.
 */
package com.pritefen

import android.net.Uri

interface DeepLinkHandler {
    fun selectTab(tab: MainTab, parameters: HashMap<String, String>)
    fun handleDeepLink(url: Uri, title: String? = null)
}
