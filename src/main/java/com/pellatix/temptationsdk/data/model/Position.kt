/*
 * Models where content can be placed as a sealed hierarchy, with one subclass for each name
 * constant in the companion object and Unknown for any other string. fromName turns a raw string
 * into a new instance. Every known subclass writes only a placeholder int to a Parcel and rebuilds
 * itself from its type when read back. Unknown writes its raw string instead, so an unrecognised
 * name survives the round trip. No class here overrides equals, so two PageTop instances are not
 * equal; compare positions by type or by name.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * name holds the string that identifies the variant: a companion constant for the known
 * subclasses, or the raw input for Unknown.
 */
sealed class Position(val name: String) : Parcelable {

    /**
     * Holds any name that fromName does not recognise, for example "page_top" in lower case, so
     * the original text is kept rather than lost.
     */
    class Unknown(val value: String) : Position(value), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // value is non-null, so the string written here is never null; createFromParcel
            // depends on that.
            out.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // The !! throws a NullPointerException if the parcel holds a null string at this
                // point, for example one written by other code.
                return Unknown(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Unknown?> {
                // The framework uses this to allocate typed arrays before it fills them with
                // createFromParcel results.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The known variants carry no state of their own, so the class type alone is enough to rebuild
     * them.
     */
    class ArticleTop : Position(ARTICLE_TOP), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // This writes 1 only so that the parcel has a value; createFromParcel reads it and
            // ignores it.
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ArticleTop> {
            override fun createFromParcel(parcel: Parcel): ArticleTop {
                // The placeholder int is read and discarded so that the parcel's read position
                // stays in step with what writeToParcel wrote.
                parcel.readInt()
                return ArticleTop()
            }

            override fun newArray(size: Int): Array<ArticleTop?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ArticleInline : Position(ARTICLE_INLINE), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ArticleInline> {
            override fun createFromParcel(parcel: Parcel): ArticleInline {
                parcel.readInt()
                return ArticleInline()
            }

            override fun newArray(size: Int): Array<ArticleInline?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ArticleBottom : Position(ARTICLE_BOTTOM), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ArticleBottom> {
            override fun createFromParcel(parcel: Parcel): ArticleBottom {
                parcel.readInt()
                return ArticleBottom()
            }

            override fun newArray(size: Int): Array<ArticleBottom?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PageTop : Position(PAGE_TOP), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PageTop> {
            override fun createFromParcel(parcel: Parcel): PageTop {
                parcel.readInt()
                return PageTop()
            }

            override fun newArray(size: Int): Array<PageTop?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PageBottom : Position(PAGE_BOTTOM), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PageBottom> {
            override fun createFromParcel(parcel: Parcel): PageBottom {
                parcel.readInt()
                return PageBottom()
            }

            override fun newArray(size: Int): Array<PageBottom?> {
                return arrayOfNulls(size)
            }
        }
    }

    class FullScreen : Position(FULLSCREEN), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<FullScreen> {
            override fun createFromParcel(parcel: Parcel): FullScreen {
                parcel.readInt()
                return FullScreen()
            }

            override fun newArray(size: Int): Array<FullScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Popup : Position(POPUP), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Popup> {
            override fun createFromParcel(parcel: Parcel): Popup {
                parcel.readInt()
                return Popup()
            }

            override fun newArray(size: Int): Array<Popup?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Overlay : Position(OVERLAY), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Overlay> {
            override fun createFromParcel(parcel: Parcel): Overlay {
                parcel.readInt()
                return Overlay()
            }

            override fun newArray(size: Int): Array<Overlay?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Toast : Position(TOAST), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Toast> {
            override fun createFromParcel(parcel: Parcel): Toast {
                parcel.readInt()
                return Toast()
            }

            override fun newArray(size: Int): Array<Toast?> {
                return arrayOfNulls(size)
            }
        }
    }

    class VideoInline : Position(VIDEO_INLINE), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<VideoInline> {
            override fun createFromParcel(parcel: Parcel): VideoInline {
                parcel.readInt()
                return VideoInline()
            }

            override fun newArray(size: Int): Array<VideoInline?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a real variant with its own constant, NO_POSITION, and differs from Unknown, which
     * fromName uses only for names that match no constant.
     */
    class NoPosition : Position(NO_POSITION), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<NoPosition> {
            override fun createFromParcel(parcel: Parcel): NoPosition {
                parcel.readInt()
                return NoPosition()
            }

            override fun newArray(size: Int): Array<NoPosition?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * These strings are the names that fromName accepts, and each one becomes the name of its
     * subclass.
     */
    companion object {
        const val PAGE_TOP = "PAGE_TOP"
        const val PAGE_BOTTOM = "PAGE_BOTTOM"
        const val ARTICLE_TOP = "ARTICLE_TOP"
        const val ARTICLE_INLINE = "ARTICLE_INLINE"
        const val ARTICLE_BOTTOM = "ARTICLE_BOTTOM"
        const val FULLSCREEN = "FULLSCREEN"
        const val POPUP = "POPUP"
        const val OVERLAY = "OVERLAY"
        const val TOAST = "TOAST"
        const val VIDEO_INLINE = "VIDEO_INLINE"
        const val NO_POSITION = "NO_POSITION"

        /**
         * Matching is exact and case-sensitive, and each call builds a new object. For example,
         * fromName("POPUP") gives a Popup whose name is "POPUP", while fromName("popup") gives
         * Unknown("popup").
         */
        fun fromName(name: String): Position {
            return when (name) {
                PAGE_TOP -> PageTop()
                PAGE_BOTTOM -> PageBottom()
                ARTICLE_TOP -> ArticleTop()
                ARTICLE_INLINE -> ArticleInline()
                ARTICLE_BOTTOM -> ArticleBottom()
                FULLSCREEN -> FullScreen()
                POPUP -> Popup()
                OVERLAY -> Overlay()
                TOAST -> Toast()
                VIDEO_INLINE -> VideoInline()
                NO_POSITION -> NoPosition()
                else -> Unknown(name)
            }
        }
    }
}
