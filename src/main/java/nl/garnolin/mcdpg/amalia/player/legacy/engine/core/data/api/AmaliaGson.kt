/*
 * Holds one shared Gson instance, built on first use with default settings.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object AmaliaGson {
    val gson: Gson by lazy {
        val builder = GsonBuilder()
        builder.create()
    }
}
