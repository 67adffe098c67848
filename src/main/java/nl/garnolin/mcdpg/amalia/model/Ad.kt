/*
 * Models an ad as either a plain URL or a URL paired with a target endpoint; each variant passes
 * its own TYPE to the base type field and overrides url() and toMap().
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
sealed class Ad(var type: String = TYPE_UNDEFINED) : java.io.Serializable, Emittable {

    /**
     * Both variants override this to return their own url.
     */
    open fun url(): String {
        return ""
    }

    data class Url(
        var url: String
    ) :
        Ad(TYPE) {
        companion object {
            const val TYPE = "url"
        }
        override fun url(): String {
            return url
        }

        /**
         * Writes the TYPE constant, not the mutable type field, so the map's tag stays "url" even
         * if type is reassigned.
         */
        override fun toMap(): HashMap<String, Any?> {
            return hashMapOf(
                Pair("type", TYPE),
                Pair("url", url)
            )
        }
    }

    data class Target(val url: String, val targetEndpoint: TargetEndpoint) :
        Ad(TYPE) {
        companion object {
            const val TYPE = "target"
        }
        override fun url(): String {
            return url
        }
        override fun toMap(): HashMap<String, Any?> {
            return hashMapOf(
                Pair("type", TYPE),
                Pair("url", url)
            )
        }
    }

    companion object {
        const val TYPE_UNDEFINED = "undefined"
    }
}
