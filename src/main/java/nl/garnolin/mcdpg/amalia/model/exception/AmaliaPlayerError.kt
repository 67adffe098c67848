/*
 * Player error record combining a category, a named ErrorName, a message, extra data and an
 * optional exception, emitted as a map.
 */
package nl.garnolin.mcdpg.amalia.model.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

data class AmaliaPlayerError(
    val type: ErrorType,
    val name: ErrorNames.ErrorName,
    val message: String?,
    val data: Map<String, Any?>,
    val exception: Exception?
) : Emittable {
    /**
     * The code is the ErrorType ordinal, so reordering ErrorType entries changes the emitted
     * codes.
     */
    val code: Int
        get() = type.ordinal

    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "code" to code,
        "type" to type.name,
        "name" to name.value,
        "data" to data,
        "exception" to exception?.localizedMessage
    )

    override fun toString() = toMap().toString()
}
