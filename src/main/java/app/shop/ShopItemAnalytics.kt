/*
 * Holds the analytics fields for one tapped shop item and flattens them into a map under fixed
 * string keys.
 */
package app.shop

data class ShopItemAnalytics(
    val type      : String?,
    val position  : Int,
    val element   : String = "text, image",
    val title     : String) {
        fun toMap():HashMap<String, Any?> {
            return hashMapOf(
                "type" to type,
                "position" to position,
                "element" to element,
                "title" to title)
        }
}
