/*
 * Contract for the view graph: a TemplateJson adapter and the ViewEngine, held in a global
 * lateinit instance.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter

internal interface ViewEngineDependencies {

    val adapter: JsonAdapter<TemplateJson>

    val viewEngine: ViewEngine

    companion object {
        lateinit var instance: ViewEngineDependencies
    }
}
