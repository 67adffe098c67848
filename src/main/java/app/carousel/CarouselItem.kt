/*
 * Models carousel entries as three kinds that share a nullable url: numbered items, hero items and
 * a trailing more button. Each kind defines equality and hashing by hand over its own fields.
 * Items therefore compare by content rather than identity, which lets lists diff them or use them
 * as keys.
 */
package app.carousel

sealed class CarouselItem(val url: String?) {
    class IndexedItem(
        val index: Int,
        url: String?,
        val id: Int?,
        val title: String?,
        val subTitle: String?,
    ) : CarouselItem(url) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IndexedItem) return false

            // Position is part of equality, so two items with identical content at different
            // indexes are unequal.
            if (index != other.index) return false
            if (url != other.url) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (subTitle != other.subTitle) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same field order as equals, multiplying by 31 at each step and counting
            // null fields as 0; index 2 with all other fields null gives 2*31^4 = 1847042.
            var result = index
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CarouseItem(index=$index, url=$url, id=$id, title=$title, subTitle=$subTitle)"
        }
    }

    class HeroItem(
        url: String?,
        val id: Int?,
        val title: String?,
        val subTitle: String?,
    ) : CarouselItem(url) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This type check means a HeroItem never equals an IndexedItem or a MoreButtonItem,
            // even when the urls match.
            if (other !is HeroItem) return false

            if (url != other.url) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (subTitle != other.subTitle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Hero(url=$url, id=$id, title=$title, subTitle=$subTitle)"
        }
    }

    class MoreButtonItem(
        url: String?
    ) : CarouselItem(url) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoreButtonItem) return false

            if (url != other.url) return false

            return true
        }

        /**
         * Only url identifies a more button, so any two with the same url, including two nulls,
         * are equal and hash alike.
         */
        override fun hashCode(): Int {
            return url?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "MoreButton(url=$url)"
        }
    }
}
