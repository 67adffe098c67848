/*
 * Fallback decoder for Condition: for any provider name, including null, the object is decoded as
 * Condition.Equals.
 */
package json

import be.pellatix.advertising.banner.model.Condition
import kotlinx.serialization.DeserializationStrategy

internal object ConditionSerializerFallback : (String?) -> DeserializationStrategy<Condition> {

    override fun invoke(value: String?): DeserializationStrategy<Condition> {
        return Condition.Equals.serializer()
    }
}
