package nl.garnolin.mcdpg.amalia.module.definition.feature

/**
 * Base type of the optional features a module can switch on through its [AmaliaModuleFeatureRegistry].
 */
public interface AmaliaModuleFeature
