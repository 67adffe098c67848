// Needed to reach the SealedClassSerializer constructor that also takes the class annotations.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.pellatix.advertising.banner.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Builds the sealed serializer for [Condition], using "comparer" as class discriminator.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal class ConditionSerializerProvider : () -> KSerializer<Condition> {
    /**
     * Builds a fresh polymorphic serializer on each call; the provider holds no state, so every
     * instance gives an equivalent result.
     */
    override fun invoke(): KSerializer<Condition> {
        // This annotation instance is handed to the serializer as a class annotation, so Json
        // reads it from the descriptor and uses "comparer", not its configured default key, as the
        // field naming the concrete subclass.
        val discriminator = JsonClassDiscriminator("comparer")
        // The subclass array and the serializer array are paired by index, so an entry added to
        // one must go at the same position in the other, and unequal lengths are rejected when the
        // serializer is built. On decode, the value under "comparer" is matched against each
        // subclass serializer's serial name, and an unmatched value fails with a
        // SerializationException.
        return SealedClassSerializer(
            "be.pellatix.advertising.banner.model.Condition",
            Condition::class,
            arrayOf(
                Condition.After::class,
                Condition.Before::class,
                Condition.Contains::class,
                Condition.DoesNotContain::class,
                Condition.EndsWith::class,
                Condition.Equals::class,
                Condition.GreaterThan::class,
                Condition.GreaterThanOrEqual::class,
                Condition.LessThan::class,
                Condition.LessThanOrEqual::class,
                Condition.NotEndsWith::class,
                Condition.NotEquals::class,
                Condition.NotStartsWith::class,
                Condition.RegularExpression::class,
                Condition.StartsWith::class,
                Condition.VersionGreaterThan::class,
                Condition.VersionGreaterThanOrEqual::class,
                Condition.VersionLessThan::class,
                Condition.VersionLessThanOrEqual::class,
            ),
            arrayOf(
                Condition.After.serializer(),
                Condition.Before.serializer(),
                Condition.Contains.serializer(),
                Condition.DoesNotContain.serializer(),
                Condition.EndsWith.serializer(),
                Condition.Equals.serializer(),
                Condition.GreaterThan.serializer(),
                Condition.GreaterThanOrEqual.serializer(),
                Condition.LessThan.serializer(),
                Condition.LessThanOrEqual.serializer(),
                Condition.NotEndsWith.serializer(),
                Condition.NotEquals.serializer(),
                Condition.NotStartsWith.serializer(),
                Condition.RegularExpression.serializer(),
                Condition.StartsWith.serializer(),
                Condition.VersionGreaterThan.serializer(),
                Condition.VersionGreaterThanOrEqual.serializer(),
                Condition.VersionLessThan.serializer(),
                Condition.VersionLessThanOrEqual.serializer()
            ),
            arrayOf(discriminator)
        )
    }

    companion object {
        /**
         * One shared provider instance; calling it still builds a new serializer each time.
         */
        val instance: ConditionSerializerProvider = ConditionSerializerProvider()
    }

}
