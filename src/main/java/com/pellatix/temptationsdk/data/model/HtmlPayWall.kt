/*
 * Paywall whose position defaults to Position.NoPosition() when none is given.
 */
package com.pellatix.temptationsdk.data.model

class HtmlPayWall(
    override val position: Position = Position.NoPosition(),
    override val view: TemptationView,
    override val scrollable: Boolean
) : PayWall()
