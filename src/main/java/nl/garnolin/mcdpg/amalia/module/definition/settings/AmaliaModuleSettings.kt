package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * Base type of the settings every [nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule] carries.
 */
public interface AmaliaModuleSettings
