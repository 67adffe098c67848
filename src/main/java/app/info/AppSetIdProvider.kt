/*
 * Requests the App Set ID on construction and fills both properties only when the task succeeds.
 * Until then, or if it fails, they stay null.
 */
package app.info

import android.content.Context
import com.google.android.gms.appset.AppSet

class AppSetIdProvider(context: Context) {

    var appSetId: String? = null
    var appSetIdScope: Int? = null

    init {
        val appSetIdClient = AppSet.getClient(context)
        val task = appSetIdClient.appSetIdInfo

        // The listener runs later, so reads right after construction may still see null.
        task.addOnSuccessListener { appSetIdInfo ->
            appSetId = appSetIdInfo.id
            appSetIdScope = appSetIdInfo.scope
        }
    }
}
