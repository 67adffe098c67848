/*
 * Contract for the core graph the other modules draw on: coroutine contexts, the JSON parser,
 * preferences and the application context, exposed through a global lateinit instance.
 */
package com.pellatix.temptationsdk.di

import android.app.Application
import com.pellatix.temptationsdk.data.SharedPrefs
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal interface TemptationDependencies {

    val scopeIO: CoroutineContext

    val scopeUI: CoroutineScope

    val moshi: Moshi

    val sharedPrefs: SharedPrefs

    val context: Application

    companion object {
        lateinit var instance: TemptationDependencies
    }
}
