/*
 * Sealed base for paywalls; each supplies a position, scroll flag and TemptationView.
 */
package com.pellatix.temptationsdk.data.model

sealed class PayWall {
    abstract val position: Position
    abstract val scrollable: Boolean
    abstract val view: TemptationView
}
