/*
 * Fatal internal error carrying a message, which toMap adds under "msg" to the base fields.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaDependencyException(val msg: String) : AmaliaException(
    "AmaliaDependencyException",
    ERROR_CODE_AMALIA_INTERNAL,
    true
) {
    override fun toMap(): HashMap<String, Any?> {
        val map = super.toMap()
        map["msg"] = msg
        return map
    }
}
