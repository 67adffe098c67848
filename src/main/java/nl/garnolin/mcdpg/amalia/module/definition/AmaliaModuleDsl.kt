package nl.garnolin.mcdpg.amalia.module.definition

/**
 * DSL marker for the builders that configure Amalia modules, so nested builder blocks cannot
 * reach the receivers of outer blocks by accident.
 */
@DslMarker
public annotation class AmaliaModuleDsl
