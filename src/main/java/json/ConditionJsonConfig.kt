/*
 * Configures a kotlinx.serialization Json so that polymorphic Condition and ConditionalConfig
 * values can be decoded from JSON that names its subtype in a "provider" field. The object is
 * itself a JsonBuilder action, so it is passed as builderAction when a Json is built, as JsonCodec
 * does by default. The settings apply only to the Json built with it. Unknown keys are skipped,
 * and lenient parsing accepts relaxed input such as unquoted strings.
 */
package json

import be.pellatix.advertising.banner.model.Condition
import be.pellatix.advertising.banner.model.Condition.After
import be.pellatix.advertising.banner.model.Condition.Before
import be.pellatix.advertising.banner.model.Condition.Contains
import be.pellatix.advertising.banner.model.Condition.DoesNotContain
import be.pellatix.advertising.banner.model.Condition.EndsWith
import be.pellatix.advertising.banner.model.Condition.Equals
import be.pellatix.advertising.banner.model.Condition.GreaterThan
import be.pellatix.advertising.banner.model.Condition.GreaterThanOrEqual
import be.pellatix.advertising.banner.model.Condition.LessThan
import be.pellatix.advertising.banner.model.Condition.LessThanOrEqual
import be.pellatix.advertising.banner.model.Condition.NotEquals
import be.pellatix.advertising.banner.model.Condition.RegularExpression
import be.pellatix.advertising.banner.model.Condition.StartsWith
import be.pellatix.advertising.banner.model.Condition.VersionGreaterThan
import be.pellatix.advertising.banner.model.Condition.VersionGreaterThanOrEqual
import be.pellatix.advertising.banner.model.Condition.VersionLessThan
import be.pellatix.advertising.banner.model.Condition.VersionLessThanOrEqual
import be.pellatix.advertising.banner.model.ConditionalConfig
import be.pellatix.advertising.banner.model.ConditionalConfig.ArrayChange
import be.pellatix.advertising.banner.model.ConditionalConfig.Deletion
import be.pellatix.advertising.banner.model.ConditionalConfig.Edit
import be.pellatix.advertising.banner.model.ConditionalConfig.New
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

internal object ConditionJsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(jsonBuilder: JsonBuilder) {
        // Fields in incoming objects that the model classes do not declare are dropped instead of
        // failing the decode.
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.isLenient = true
        // The subtype of each polymorphic object is read from its "provider" key and matched
        // against the serial names of the subclasses registered below.
        jsonBuilder.classDiscriminator = "provider"

        jsonBuilder.serializersModule = SerializersModule {
            polymorphic(Condition::class) {
                subclass(Equals::class, Equals.serializer())
                subclass(NotEquals::class, NotEquals.serializer())
                subclass(Contains::class, Contains.serializer())
                subclass(DoesNotContain::class, DoesNotContain.serializer())
                subclass(LessThan::class, LessThan.serializer())
                subclass(LessThanOrEqual::class, LessThanOrEqual.serializer())
                subclass(GreaterThan::class, GreaterThan.serializer())
                subclass(GreaterThanOrEqual::class, GreaterThanOrEqual.serializer())
                subclass(RegularExpression::class, RegularExpression.serializer())
                subclass(StartsWith::class, StartsWith.serializer())
                subclass(EndsWith::class, EndsWith.serializer())
                subclass(Before::class, Before.serializer())
                subclass(After::class, After.serializer())
                subclass(VersionLessThan::class, VersionLessThan.serializer())
                subclass(VersionLessThanOrEqual::class, VersionLessThanOrEqual.serializer())
                subclass(VersionGreaterThan::class, VersionGreaterThan.serializer())
                subclass(VersionGreaterThanOrEqual::class, VersionGreaterThanOrEqual.serializer())
                // A Condition whose provider is missing or not registered is handed to
                // ConditionSerializerFallback, which decodes it as Equals instead of throwing.
                default(ConditionSerializerFallback)
            }
            // There is no default here, so an unknown or missing provider on a ConditionalConfig
            // makes decoding throw.
            polymorphic(ConditionalConfig::class) {
                subclass(ArrayChange::class, ArrayChange.serializer())
                subclass(Deletion::class, Deletion.serializer())
                subclass(New::class, New.serializer())
                subclass(Edit::class, Edit.serializer())
            }
        }
    }
}
