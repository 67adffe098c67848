/*
 * Enumerates the two kinds, NORMAL and FOOTBALL; no behaviour is attached here.
 */
package selritia

enum class SelriTiaType {
    NORMAL,
    FOOTBALL
}
