/*
 * Contract for storing external user ids and reading current ones.
 */
package be.pellatix.advertising.userprofile.base

import android.content.Context

interface IdManager {
    fun setExternalUserIds(ids: Map<String, String>, applicationContext: Context)
    val userIds: Map<String, String>
}
