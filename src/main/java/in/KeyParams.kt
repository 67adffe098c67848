/*
 * Records a scroll position together with the params string it was saved under.
 */
package `in`

data class KeyParams(val params : String, val index : Int, val scrollOffset : Int)
