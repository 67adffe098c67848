/*
 * Groups shared constants in companion objects of nested interfaces, so they are read as
 * Constants.Image.LOCAL_PREFIX, Constants.Template.KIND and so on.
 */
package com.pellatix.temptationsdk.viewEngine.base

internal object Constants {
    interface SIZES {
        companion object {
            const val CONTROLLED_BY_PERCENTAGE = 0
        }
    }

    interface Image {
        companion object {
            const val LOCAL_PREFIX = "local://"
        }
    }

    interface Template {
        companion object {
            const val KIND = "kind"
        }
    }
}
