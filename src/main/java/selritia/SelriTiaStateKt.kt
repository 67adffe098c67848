/*
 * True only when the view state's filter is IMPORTANT_UPDATES.
 */
package selritia

val SelriTiaViewState.isImportantUpdate: Boolean get() = selriTiaState == SelriTiaUpdateFilter.IMPORTANT_UPDATES
