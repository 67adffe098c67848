/*
 * Contract for objects that act on a received push payload.
 */
package app.push

import android.content.Context
import com.pritefen.deeplink.PushPayload

interface PushHandler {
    fun handle(context: Context, data: PushPayload)
}
