package navbar

/**
 * Item in menu, where
 * Highlighted flag indicates, whether the specific item in menu should display notification indicator.
 */
data class NavMenuItemBundle(val navMenuItem: NavMenuItem?, val highlighted: Boolean)
