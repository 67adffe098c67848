// Needed to reach the SealedClassSerializer constructor that also takes the class annotations.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.pellatix.advertising.banner.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
internal class ConfigServiceAdConfigSerializerProvider : () -> KSerializer<ConfigServiceAdConfig> {
    /**
     * Builds a fresh serializer on each call, pairing the five subclasses with their serializers
     * by array index, so both arrays must keep the same order and length.
     */
    override fun invoke(): KSerializer<ConfigServiceAdConfig> {
        // No class annotations are passed, so Json writes and reads the subclass name under its
        // own configured class discriminator key, which is "type" unless the Json instance sets
        // another.
        return SealedClassSerializer(
            "be.pellatix.advertising.banner.model.ConfigServiceAdConfig",
            ConfigServiceAdConfig::class,
            arrayOf(
                ConfigServiceAdConfig.Dfp::class,
                ConfigServiceAdConfig.Disabled::class,
                ConfigServiceAdConfig.OmSdk::class,
                ConfigServiceAdConfig.Teads::class,
                ConfigServiceAdConfig.Xandr::class
            ),
            arrayOf(
                ConfigServiceAdConfig.Dfp.serializer(),
                ConfigServiceAdConfig.Disabled.serializer(),
                ConfigServiceAdConfig.OmSdk.serializer(),
                ConfigServiceAdConfig.Teads.serializer(),
                ConfigServiceAdConfig.Xandr.serializer()
            ),
            emptyArray()
        )
    }

    companion object {
        /**
         * Shared provider instance; the serializer itself is still rebuilt on every call.
         */
        val instance: ConfigServiceAdConfigSerializerProvider = ConfigServiceAdConfigSerializerProvider()
    }
}
