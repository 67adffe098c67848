/*
 * Holds four optional profile fields and flattens them into a string-keyed map, so every key is
 * always present.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
class UserInfo(val sub: String?, val name: String?, val email: String?, val picture: String?) {
    fun toHashMap(): HashMap<String, Any> {
       val data = HashMap<String, Any>()
       // Each null becomes an empty string because the map's values are non-null Any.
       data[KEY_SUBJECT] = sub ?: ""
       data[KEY_FULL_NAME] = name ?: ""
       data[KEY_EMAIL] = email ?: ""
       data[KEY_PICTURE_URL] = picture ?: ""
       return data
    }

    companion object {
       private const val KEY_SUBJECT = "subject"
        private const val KEY_FULL_NAME = "fullName"
        private const val KEY_EMAIL = "email"
        private const val KEY_PICTURE_URL = "pictureUrl"

    }
}
