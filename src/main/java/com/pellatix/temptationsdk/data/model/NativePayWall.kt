/*
 * A PayWall holding a TemptationView, event maps and optional, mutable MetaData; position defaults
 * to NoPosition.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.viewEngine.model.MetaData

class NativePayWall(
    override val position: Position = Position.NoPosition(),
    override val view: TemptationView,
    override val scrollable: Boolean,
    val events: Array<Map<String, Any>>,
    var metaData: MetaData? = null
) : PayWall()
