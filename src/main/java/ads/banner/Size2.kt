/*
 * Width and height pair whose toString prints it as Size, not Size2.
 */
package ads.banner

data class Size2 constructor(
    val width: Int,
    val height: Int,
) {
    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
