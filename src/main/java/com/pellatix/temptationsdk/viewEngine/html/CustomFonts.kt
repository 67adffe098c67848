package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.adapters.CustomEnumJsonAdapterFactory
import android.content.res.Resources
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CustomFonts {
    companion object {
        /**
         * Maps each font family name to its font URLs. It is shared by all callers and grows with
         * every add call; nothing here removes entries.
         */
        internal val fontsForFamily: MutableMap<String, MutableList<String>> = HashMap()

        fun addAssetFont(fontFamily: String, asset: String) {
            // The family's list is created on first use. Adding the same font twice stores it
            // twice.
            val assets = fontsForFamily[fontFamily] ?: mutableListOf<String>().also {
                fontsForFamily[fontFamily] = it
            }
            // No separator is inserted, so the asset path must begin with "/".
            assets.add("${"file:///android_asset"}$asset")
        }

        fun addResourceFont(
            fontFamily: String,
            resources: Resources,
            resourceId: Int,
            format: String
        ) {
            val assets = fontsForFamily[fontFamily] ?: mutableListOf<String>().also {
                fontsForFamily[fontFamily] = it
            }
            // Resource fonts are addressed by their resource entry name under the WebView's
            // android_res font path.
            assets.add("${"file:///android_res/font"}/${resources.getResourceEntryName(resourceId)}")
        }

        fun jsonString(): String {
            val moshi =
                Moshi.Builder().add(CustomFontsJSONAdapter()).add(CustomEnumJsonAdapterFactory())
                    .build()
            val type = Types.newParameterizedType(List::class.java, String::class.java)
            val jsonAdapter = moshi.adapter<Map<String, List<String>>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    type
                )
            )
            return jsonAdapter.toJson(fontsForFamily)
        }
    }
}
