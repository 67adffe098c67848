/*
 * Models change records of four kinds (added, deleted and edited values and array changes), each
 * carrying a path list of JSON primitives, for reading from JSON and passing between Android
 * components as Parcelables. The sealed base lets kotlinx.serialization choose the subclass from a
 * single-letter tag. An ArrayChange nests another record in item, so records can form a chain.
 * Parceling is hand-written per subclass, and each CREATOR must read exactly what its
 * writeToParcel wrote.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * The JSON "kind" field picks the subclass by its SerialName, so {"kind":"E","lhs":1,"rhs":2}
 * decodes to Edit, with path left at its empty default.
 */
@Serializable
@JsonClassDiscriminator("kind")
sealed class ConditionalConfig : Parcelable {
    /**
     * Every subclass defaults this to an empty list, so input that omits path still decodes.
     */
    abstract val path: List<JsonPrimitive>

    @Serializable
    @SerialName("N")
    data class New(
        override val path: List<JsonPrimitive> = emptyList(),
        val rhs: JsonElement? = null
    ) : ConditionalConfig() {
        // Zero means the parcel holds no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Nothing is parceled; a restored instance carries only the defaults.
        override fun writeToParcel(out: Parcel, flags: Int) {
        }

        // Naming the companion CREATOR gives the outer class the static CREATOR field that Android
        // looks up when unparceling.
        companion object CREATOR : Parcelable.Creator<New> {
            override fun createFromParcel(parcel: Parcel): New {
                // Nothing is read here, which matches the empty write and leaves the parcel
                // position unchanged for any data that follows.
                return New()
            }

            override fun newArray(size: Int): Array<New?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    @SerialName("D")
    data class Deletion(
        override val path: List<JsonPrimitive> = emptyList(),
        val lhs: JsonElement? = null
    ) : ConditionalConfig() {
        override fun describeContents(): Int {
            return 0
        }

        // Nothing is parceled; a restored instance carries only the defaults.
        override fun writeToParcel(out: Parcel, flags: Int) {
        }

        companion object CREATOR : Parcelable.Creator<Deletion> {
            override fun createFromParcel(parcel: Parcel): Deletion {
                return Deletion()
            }

            override fun newArray(size: Int): Array<Deletion?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    @SerialName("E")
    data class Edit(
        override val path: List<JsonPrimitive> = emptyList(),
        val lhs: JsonElement? = null,
        val rhs: JsonElement? = null
    ) : ConditionalConfig() {
        override fun describeContents(): Int {
            return 0
        }

        // Nothing is parceled; a restored instance carries only the defaults.
        override fun writeToParcel(out: Parcel, flags: Int) {
        }

        companion object CREATOR : Parcelable.Creator<Edit> {
            override fun createFromParcel(parcel: Parcel): Edit {
                return Edit()
            }

            override fun newArray(size: Int): Array<Edit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other subclasses, item and index have no defaults, so under default Json settings
     * both must appear in the input, even if as null.
     */
    @Serializable
    @SerialName("A")
    data class ArrayChange(
        override val path: List<JsonPrimitive> = emptyList(),
        val item: ConditionalConfig?,
        val index: Float?
    ) : ConditionalConfig() {
        override fun describeContents(): Int {
            return 0
        }

        // Only item and index are parceled; path comes back as its default.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable also records the item's class, so a nested New, Deletion, Edit or
            // ArrayChange comes back as the same subclass.
            out.writeParcelable(item, flags)
            // A presence flag precedes the float: index 2.5 writes 1 then 2.5f, while null writes
            // only 0.
            if (index == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(index)
            }
        }

        companion object CREATOR : Parcelable.Creator<ArrayChange> {
            override fun createFromParcel(parcel: Parcel): ArrayChange {
                // The reads follow the write order: item first, then the flag, then the float only
                // when the flag is nonzero.
                return ArrayChange(
                    item = parcel.readParcelable(ArrayChange::class.java.classLoader),
                    index = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    }
                )
            }

            override fun newArray(size: Int): Array<ArrayChange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
