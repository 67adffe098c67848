package nl.garnolin.mcdpg.amalia.model

/**
 * A model that can be stored and looked up by a stable key.
 */
interface IEntity {
    fun key(): String
}
