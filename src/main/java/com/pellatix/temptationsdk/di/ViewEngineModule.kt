/*
 * Configures template decoding and the view engine. A polymorphic factory turns each view node
 * into its TView subclass by its "kind" field, and the adapter combines that factory with Kotlin
 * reflection. The engine is created once, with that adapter, the core module's application context
 * and the init bundle.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.base.GenericPolymorphicJsonAdapterFactory
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class ViewEngineModule(private val args: Args) : ViewEngineDependencies {

    internal class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""),
        val isTesting: Boolean = false,
    )

    /**
     * Tags are Kind enum names, so JSON values must match them exactly: {"kind":"button"} decodes
     * as TViewButton, and both container kinds decode to TViewContainer.
     */
    private val kindMapper: JsonAdapter.Factory =
        GenericPolymorphicJsonAdapterFactory.Builder(TView::class.java)
            .setKey("kind") // key is used to get the type
            .map(Kind.text.name, TViewText::class.java)
            .map(Kind.verticalContainer.name, TViewContainer::class.java)
            .map(Kind.horizontalContainer.name, TViewContainer::class.java)
            .map(Kind.button.name, TViewButton::class.java)
            .map(Kind.image.name, TViewImage::class.java)
            .map(Kind.multiStyleText.name, TViewMultiStyleText::class.java)
            .map(Kind.checkbox.name, TViewCheckBox::class.java)
            .map(Kind.radioButton.name, TViewRadioButton::class.java)
            .build()

    /**
     * Rebuilds Moshi on each read. kindMapper is added before KotlinJsonAdapterFactory, so Moshi
     * asks it first and TView lookups resolve by kind rather than by reflection.
     */
    override val adapter: JsonAdapter<TemplateJson>
        get() {
            return Moshi.Builder()
                .add(kindMapper)
                .add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                .build().adapter(TemplateJson::class.java)
        }

    /**
     * Built on first access, so the adapter is created only once here. The context comes from
     * TemptationModule.getInstance called with default Args.
     */
    override val viewEngine: ViewEngine by lazy {
        ViewEngine(
            TemptationModule.getInstance(TemptationModule.Args()).context,
            adapter,
            args.temptationInitBundle
        )
    }

    companion object : SingletonHolder<ViewEngineModule, Args>(::ViewEngineModule)
}
