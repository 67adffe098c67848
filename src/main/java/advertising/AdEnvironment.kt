/*
 * Adapts a Context to AdManagerProvider for the ad SDK setup.
 */
package advertising

import android.content.Context
import ads.banner.AdManagerProvider

class AdEnvironment(private val context: Context) : AdManagerProvider
