/*
 * Builds the network graph lazily from Args: the HTTP client feeds the TMS client, which feeds the
 * TMS service running on scopeIO.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.base.SingletonHolder
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.network.HttpClient
import com.pellatix.temptationsdk.data.network.TmsClientImpl
import com.pellatix.temptationsdk.data.network.TmsServiceImpl
import com.pellatix.temptationsdk.data.parser.PayWallParser
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

internal class NetworkModule(private val args: Args) : NetworkDependencies {

    internal class Args(
        val temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""),
        val isTesting: Boolean = false,
        val scopeIO: CoroutineContext = Dispatchers.IO
    )

    /**
     * The base URL comes from toString() of the bundle's apiBaseUrl.
     */
    override val httpClient: HttpClient by lazy {
        HttpClient(
            args.temptationInitBundle.apiBaseUrl.toString()
        )
    }

    override val tmsClient: TmsClientImpl by lazy {
        TmsClientImpl(
            httpClient = httpClient,
            payWallParser = parser
        )
    }

    override val tmsService: TmsServiceImpl by lazy {
        TmsServiceImpl(
            tmsClient = tmsClient,
            IO = scopeIO
        )
    }

    /**
     * A new parser is built on every read. Its Moshi always carries the Position and Template
     * adapters whatever Args are passed, because the moshi getter ignores them.
     */
    override val parser: PayWallParser
        get() = PayWallParser(TemptationModule.getInstance(TemptationModule.Args()).moshi)


    /**
     * Read through on each access, so the service runs on the context given in Args.
     */
    override val scopeIO: CoroutineContext
        get() = args.scopeIO

    companion object : SingletonHolder<NetworkModule, Args>(::NetworkModule)
}
