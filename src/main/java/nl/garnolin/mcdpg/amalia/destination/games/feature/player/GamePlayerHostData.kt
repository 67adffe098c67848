/*
 * Carries a publication id and start parameters to the game player host, written to a Parcel by
 * hand so it can travel through saved state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

data class GamePlayerHostData(
    val publicationId: String,
    val startParams: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(publicationId)

        // The layout is the id, then the entry count, then a key and a value for each entry.
        // createFromParcel reads in the same order, so both sides must change together. Example:
        // {"level" to "2"} writes the id, 1, "level", "2".
        dest.writeInt(startParams.size)
        startParams.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<GamePlayerHostData> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): GamePlayerHostData {
                // Throws if the id read back is null.
                val publicationId = source.readString()!!

                val size = source.readInt()
                // LinkedHashMap keeps the written entry order. The cast below is unchecked because
                // readString returns nullable strings.
                val startParams = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    val key = source.readString()
                    val value = source.readString()
                    startParams[key] = value
                }

                return GamePlayerHostData(publicationId, startParams as Map<String, String>)
            }

            override fun newArray(size: Int): Array<GamePlayerHostData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
