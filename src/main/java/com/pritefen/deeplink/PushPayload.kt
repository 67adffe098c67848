/*
 * Carries the fields of one push notification. fromPushData builds it from the raw push data map,
 * pulling two ids out of the JSON "tags" entry. Android moves it between components as a Parcel,
 * through writeToParcel and CREATOR. route turns it into a navigation bundle, and toAnalyticsMap
 * turns it into event parameters. The write and read of the Parcel must list the fields in the
 * same order.
 */
package com.pritefen.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.deeplink2.DeepLinkNavigationBundle
import app.deeplink2.DeepLinkTarget
import app.deeplink2.DeeplinkUseCase
import app.extensions.parseJsonToMap
import com.pritefen.MainTab

data class PushPayload(
    val vidr: String?,
    val dl: String?,
    val id: String?,
    val title: String?,
    val text: String?,
    val time: Long?,
    val type: String?,
    val url: String?,
    val imgr: String?,
    val resNotifId: String?,
    val recoPushId: String?
): Parcelable
{
    suspend fun route(): DeepLinkNavigationBundle {
        // A null or empty dl opens the article detail on the news tab, keyed by id. Otherwise dl
        // is parsed as a Uri and the use case decides the destination.
        return if(dl.isNullOrEmpty()) {
            val data = articleParams()
            DeepLinkNavigationBundle(MainTab.NEWS, "HANDLE_ARTICLE_DETAIL", data)
        } else {
            val deepLinkTarget = DeepLinkTarget(Uri.parse(dl))
            val res = DeeplinkUseCase().handleDeepLink(deepLinkTarget)
            res
        }
    }

    private fun articleParams(): HashMap<String, String> {
        // A missing id becomes an empty string, so the map never holds null.
        return hashMapOf("article_id" to (id ?: ""))
    }

    fun toAnalyticsMap(): HashMap<String, Any?> {
        // The "title" key carries the notification body (text), not title. isPushNotification is
        // always true here.
        return hashMapOf(
            "content_id" to id,
            "res_notif_id" to resNotifId,
            "isPushNotification" to true,
            "title" to text,
            "reco_push_id" to recoPushId
        )
    }

    /* === parcelable ===============================================================================================================
     *
     * */
    class PayloadCreator: Parcelable.Creator<PushPayload> {
        /**
         * Reads values in exactly the order writeToParcel writes them. Adding or moving a field
         * means changing both methods together.
         */
        override fun createFromParcel(parcel: Parcel) = PushPayload(
            vidr = parcel.readString(),
            dl = parcel.readString(),
            id = parcel.readString(),
            title = parcel.readString(),
            text = parcel.readString(),
            time = if (parcel.readInt() == 0) null else parcel.readLong(),
            type = parcel.readString(),
            url = parcel.readString(),
            imgr = parcel.readString(),
            resNotifId = parcel.readString(),
            recoPushId = parcel.readString()
        )

        override fun newArray(size: Int): Array<PushPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vidr)
        out.writeString(dl)
        out.writeString(id)
        out.writeString(title)
        out.writeString(text)
        // A nullable Long has no direct Parcel form, so a flag int comes first. For time = 1000
        // this writes 1 and then 1000. For null it writes only 0, and createFromParcel then reads
        // no long.
        when (val m = time) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeLong(m)
            }
        }
        out.writeString(type)
        out.writeString(url)
        out.writeString(imgr)
        out.writeString(resNotifId)
        out.writeString(recoPushId)
    }

    // The @JvmField CREATOR is exposed as a static field, which is where Android's Parcelable
    // machinery looks for it.
    companion object {
        /* === static ===================================================================================================================
         *
         * */
        @JvmField
        val CREATOR: Parcelable.Creator<PushPayload> = PayloadCreator()

        /* === constructor ==============================================================================================================
         *
         * */
        fun fromPushData(map: Map<String, String>): PushPayload {
            // The "tags" value is parsed as JSON. An uppercase key wins over its lowercase form.
            // as? String gives null when the key is absent or its value is not a string.
            val tagsMap = map["tags"]?.parseJsonToMap()
            val resNotifId = (tagsMap?.get("RES_NOTIF_ID") ?: tagsMap?.get("res_notif_id")) as? String
            val recoPushId = (tagsMap?.get("RECO_PUSH_ID") ?: tagsMap?.get("reco_push_id")) as? String
            // A missing or non-numeric time becomes null through toLongOrNull.
            return PushPayload(
                vidr = map["vidr"],
                dl = map["dl"],
                id = map["id"],
                title = map["title"],
                text = map["text"],
                time = map["time"]?.toLongOrNull(),
                type = map["type"],
                url = map["url"],
                imgr = map["imgr"],
                resNotifId = resNotifId,
                recoPushId = recoPushId
            )
        }

    }

}
