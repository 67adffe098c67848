/*
 * Whether the bottom menu is shown or slid away, as tracked by BottomMenuStateHandler.
 */
package navmenu

enum class MenuState {
    EXPAND,
    COLLAPSE
}
