/*
 * Holds one nullable list string that Moshi can parse and that can be handed on as an Android
 * Bundle.
 */
package com.zenvafen.core.model.data

import android.os.Bundle

import androidx.annotation.Keep
import androidx.core.os.bundleOf

import com.squareup.moshi.JsonClass

private const val KEY_LIST = "list"

@Keep
@JsonClass(generateAdapter = true)
data class TrackingInfo(
     val list: String?
) {
     /**
      * Puts the list under the key "list", even when it is null.
      */
     fun toBundle(): Bundle {
        return bundleOf(
            KEY_LIST to list
        )
    }
}
