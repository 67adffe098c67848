/*
 * Supplies the core dependencies from Args. Contexts are read straight from Args on each access,
 * while preferences and the application context are created lazily from the init bundle.
 */
package com.pellatix.temptationsdk.di

import android.app.Application
import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.SharedPrefs
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.viewEngine.base.PositionJsonAdapter
import com.pellatix.temptationsdk.viewEngine.base.TemplateJsonAdapter
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class TemptationModule(private val args: Args) : TemptationDependencies {

    internal class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""),
        val isTesting: Boolean = false,
        val scopeUI: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
        val scopeIO: CoroutineContext = Dispatchers.IO
    )

    override val scopeIO: CoroutineContext
        get() = when {
            // Under test, IO work runs on the UI scope's context, so coroutines stay inside the
            // single scope a test controls.
            args.isTesting -> args.scopeUI.coroutineContext
            else -> args.scopeIO
        }

    override val scopeUI: CoroutineScope
        get() = args.scopeUI

    /**
     * Builds a fresh Moshi with the Position and Template adapters on every read, independent of
     * Args.
     */
    override val moshi: Moshi
        get() = Moshi.Builder()
            .add(PositionJsonAdapter())
            .add(TemplateJsonAdapter())
            .build()

    /**
     * Created once, on first access, from the bundle's context.
     */
    override val sharedPrefs: SharedPrefs by lazy {
        SharedPrefs(args.temptationInitBundle.context)
    }

    override val context: Application by lazy {
        args.temptationInitBundle.context
    }

    companion object : SingletonHolder<TemptationModule, Args>(::TemptationModule)
}
