/*
 * Contract for the network graph: HTTP client, TMS client and service, paywall parser and IO
 * context, reachable globally through instance.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.data.network.HttpClient
import com.pellatix.temptationsdk.data.network.TmsClient
import com.pellatix.temptationsdk.data.network.TmsService
import com.pellatix.temptationsdk.data.parser.PayWallParser
import kotlin.coroutines.CoroutineContext

internal interface NetworkDependencies {

    val httpClient: HttpClient

    val tmsClient: TmsClient

    val tmsService: TmsService

    val parser: PayWallParser

    val scopeIO: CoroutineContext

    companion object {
        /**
         * Set by Dependencies.installDependencies; reading it before then throws.
         */
        lateinit var instance: NetworkDependencies
    }
}
