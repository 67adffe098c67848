/*
 * Fatal internal error wrapping a triggering exception; toMap adds its localized message under
 * "trigger".
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaInternalException(val trigger: Exception) : AmaliaException(
    "AmaliaInternalException",
    ERROR_CODE_AMALIA_INTERNAL,
    true
) {
    override fun toMap(): HashMap<String, Any?> {
        val map = super.toMap()
        map["trigger"] = trigger.localizedMessage
        return map
    }
}
