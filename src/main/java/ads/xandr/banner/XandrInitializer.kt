/*
 * Runs XandrAd.init later on the main looper, whatever thread constructs the class, and passes its
 * Boolean result to onInitialised.
 */
package ads.xandr.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appnexus.opensdk.XandrAd

class XandrInitializer(
    id: Int,
    context: Context,
    onInitialised: (Boolean) -> Unit
) {
    init {
        Handler(Looper.getMainLooper()).post {
            XandrAd.init(id, context, true) {
                onInitialised(it)
            }
        }
    }
}
