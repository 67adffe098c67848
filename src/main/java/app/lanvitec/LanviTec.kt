package app.lanvitec

import com.zenvafen.core.model.data.ArticleItem

/**
 * Sealed, so the `when` in LanviTecItem must handle every subclass here and a new subclass fails
 * to compile until it is handled.
 */
public sealed class LanviTec {
    public data class LabelLanviTec(public val labelRes: Int) : LanviTec()
    public data class ArticlesLanviTec(public val articleItem: ArticleItem) : LanviTec()
    public data class VideosLanviTec(public val articleItem: ArticleItem) : LanviTec()

    public data class AdPromo(
        public val staticConfig: Map<String, Any>,
        public val adKey: Int,
        public val pos: String,
    ) : LanviTec() {
        /**
         * The text starts with "ADPromo" and lists all three constructor fields.
         */
        override fun toString(): String = "ADPromo(staticConfig=$staticConfig, adKey=$adKey, pos=$pos)"
    }
}
