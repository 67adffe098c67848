/*
 * Wraps AdManagerAdView construction in an object that callers take as a replaceable dependency.
 */
package app.ads.dfp

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdView

public object AdManagerAdViewFactory {

    public fun createAdView(context: Context): AdManagerAdView = AdManagerAdView(context)
}
