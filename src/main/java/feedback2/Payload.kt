/*
 * Models the key-value entries a recorder can log. String fields carry a fixed short key. Tracked
 * fields also carry a recording option, and each subclass chooses that option.
 */
package feedback2

import java.io.Serializable

public sealed class Payload<T> {

    /**
     * Each subclass fixes the key, so callers pass only the value.
     */
    public sealed class StringField<T : Serializable>(
        public val key: String,
        public val value: T,
    ) : Payload<T>() {
        public class IdField(value: String) : StringField<String>("id", value)

        public class TypeField(value: String) : StringField<String>("t", value)

        public class OriginField(value: String) : StringField<String>("orig", value)
    }

    public sealed class TrackedField<T : Serializable>(
        public val key: String,
        public val value: T,
        public val option: RecordingOption,
    ) : Payload<T>() {
        /**
         * Each subclass below sets the recording option, so callers supply only the key and value.
         */
        public class MethodField<T : Serializable>(key: String, value: T) :
            TrackedField<T>(key, value, RecordingOption.METHOD)

        public class PropertyField<T : Serializable>(key: String, value: T) :
            TrackedField<T>(key, value, RecordingOption.PROPERTY)

        public class MetadataField<T : Serializable>(key: String, value: T) :
            TrackedField<T>(key, value, RecordingOption.METADATA)

        public class NoTrackingField<T : Serializable>(key: String, value: T) :
            TrackedField<T>(key, value, RecordingOption.NO_TRACKING)
    }
}
