/*
 * Stores and retrieves a PushPayload parcelable under one extra key on an Intent. Reading also
 * removes the extra, so a payload is returned once per intent and later calls get null.
 */
package app.extensions

import android.content.Intent
import android.os.Build
import com.pritefen.deeplink.PushPayload

fun Intent.getPushPayload(): PushPayload? {
    val pushPayload: PushPayload? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(
            "PUSH_MAP_EXTRA",
            PushPayload::class.java
        )
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableExtra("PUSH_MAP_EXTRA")
    }

    this.removeExtra("PUSH_MAP_EXTRA")

    return pushPayload
}

fun Intent.putPushPayload(data: PushPayload) {
    putExtra("PUSH_MAP_EXTRA", data)
}
