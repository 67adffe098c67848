/*
 * Wires the SDK's network layer into Koin. The network module is looked up in the module registry,
 * and its settings feed an environment provider, interceptors and an OkHttp-backed Ktor client
 * factory, which combine into two qualified AmaliaHttpClient instances. Definitions resolve lazily
 * when first requested, so AmaliaModuleRegistry and AmaliaSdkSettings must be bound by other
 * loaded modules before any client is fetched. Most bindings are singletons, while settings and
 * interceptors are factories built anew on each lookup.
 */
package nl.garnolin.mcdpg.amalia.network.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.client.mcworld.MyChannelsWorldHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.omny.OmnyHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.network.serialization.ApiJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.dsl.module

private val amaliaModule = module {
  single<AmaliaNetworkModule> {
    // The network module must have been registered in the module registry beforehand
    val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaNetworkModule::class)
      ?: error("No module registered for ${AmaliaNetworkModule::class}")
    // A registered module of another type fails here with a ClassCastException on first
    // resolution.
    module as AmaliaNetworkModule
  }
  // Reads settings from the single network module on every lookup rather than caching a copy.
  factory<AmaliaNetworkSettings> { get<AmaliaNetworkModule>().settings }
}

private val environmentModule = module {
  single<EnvironmentProvider> { EnvironmentProvider(get<AmaliaNetworkSettings>()) }
}

private val jsonModule = module {
  // Bound under a qualifier, so callers must pass the same qualifier, as both http clients do.
  single<Json>(AmaliaKoinQualifierNetwork.apiLenientJson) {
    ApiJsonSerialFormatFactory().lenientJson
  }
}

private val interceptorModule = module {
  factory {
    MyChannelsBrandHeaderInterceptor(
      sdkSettings = get<AmaliaSdkSettings>(),
    )
  }
  factory<TargetApiKeyInterceptorFactory> {
    TargetApiKeyInterceptorFactory(
      networkSettings = get<AmaliaNetworkSettings>(),
    )
  }
}

private val networkClientModule = module {
  single {
    OkHttpClientBuilderFactory(
      get<AmaliaSdkSettings>(),
      get<AmaliaNetworkSettings>(),
    )
  }
  single {
    AmaliaKtorClientFactory(
      get<OkHttpClientBuilderFactory>(),
    )
  }
}

private val httpModule = module {
  // Only the provider's httpClient is kept as a singleton; the provider itself is not bound, and
  // the two clients are told apart solely by their qualifiers.
  single<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
    MyChannelsWorldHttpClientProvider(
      ktorClientFactory = get<AmaliaKtorClientFactory>(),
      json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
      myChannelsBrandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>(),
      environmentProvider = get<EnvironmentProvider>(),
      sdkSettings = get<AmaliaSdkSettings>(),
    ).httpClient
  }
  single<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.omnyHttpClient) {
    OmnyHttpClientProvider(
      ktorClientFactory = get<AmaliaKtorClientFactory>(),
      json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
      environmentProvider = get<EnvironmentProvider>(),
      sdkSettings = get<AmaliaSdkSettings>(),
    ).httpClient
  }
}

/**
 * All six modules must be loaded together, since definitions in each fetch types bound in the
 * others.
 */
val networkModules = listOf(amaliaModule, environmentModule, jsonModule, interceptorModule, networkClientModule, httpModule)
