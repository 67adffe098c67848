/*
 * Module block that registers the six media source resolvers and ad calls as factory definitions,
 * each backed by its own definition lambda.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import org.koin.core.module.Module

/**
 * With factory, Koin runs the definition on every lookup, so each consumer gets a fresh resolver
 * or call rather than a shared instance. Because it is an extension on Module, it has to be
 * applied inside a module builder.
 */
internal val CallModuleBlock: Module.() -> Unit = {
    factory<MyChannelsPodcastResolver>(definition = PodcastResolverDefinition)
    factory<MyChannelsVideoResolver>(definition = VideoResolverDefinition)
    factory<OmnyStudioClipResolver>(definition = OmnyClipDefinition)
    factory<OmnyStudioPlaylistCall>(definition = OmnyPlaylistDefinition)
    factory<TargetGameAdCall>(definition = TargetGameAdDefinition)
    factory<TargetVideoAdCall>(definition = TargetVideoAdDefinition)
}
