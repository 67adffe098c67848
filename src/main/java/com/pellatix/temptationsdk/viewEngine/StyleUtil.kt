/*
 * Builds ColorStateList objects from color strings or color ints for background styling of native
 * views. Each helper pairs state specs with colors by index, and a ColorStateList picks the color
 * of the first spec that the view's current state matches, so the order in which specs are added
 * decides which color wins.
 */
package com.pellatix.temptationsdk.viewEngine

import android.content.res.ColorStateList
import android.graphics.Color

/**
 * Style util class for styling backgrounds on native views.
 */
internal interface StyleUtil {

    companion object {
        /**
         * Adds only the colors that are given: the enabled state gets backgroundColor and the
         * disabled state gets disabledBackgroundColor. With both null, the result is an empty
         * ColorStateList rather than null. Color.parseColor throws IllegalArgumentException for a
         * string it cannot parse.
         */
        fun createColorStateList(
            backgroundColor: String?,
            disabledBackgroundColor: String?
        ): ColorStateList? {
            var states = arrayOf<IntArray>()
            var colors = intArrayOf()
            var stateOfBackgroundColor = backgroundColor
            var stateOfDisabledBackgroundColor = disabledBackgroundColor
            if (stateOfBackgroundColor != null) {
                states += intArrayOf(android.R.attr.state_enabled)
                colors += Color.parseColor(backgroundColor)
            }
            if (stateOfDisabledBackgroundColor != null) {
                states += intArrayOf(-android.R.attr.state_enabled)
                colors += Color.parseColor(disabledBackgroundColor)
            }
            return ColorStateList(states, colors)
        }

        /**
         * Unlike createColorStateList, this returns null when both colors are null, and otherwise
         * always yields exactly two entries.
         */
        fun createColorStateListChecked(
            backgroundColor: String?,
            disabledBackgroundColor: String?
        ): ColorStateList? {
            // At-least one of the two colors needs to be filled in.
            if (backgroundColor == null && disabledBackgroundColor == null) return null

            // In case of one null, we just fill in the not-null color.
            val backgroundColorBase = backgroundColor ?: disabledBackgroundColor
            // Example: backgroundColor null and disabledBackgroundColor "#FF0000" give red for
            // both the checked and unchecked states.
            val disabledBackgroundColorBase = disabledBackgroundColor ?: backgroundColorBase

            var states = arrayOf<IntArray>()
            var colors = intArrayOf()

            // The checked spec comes first so it wins on a checked view; the unchecked spec covers
            // every other state.
            states += intArrayOf(android.R.attr.state_checked)
            colors += Color.parseColor(backgroundColorBase)

            states += intArrayOf(-android.R.attr.state_checked)
            colors += Color.parseColor(disabledBackgroundColorBase)

            return ColorStateList(states, colors)
        }

        /**
         * Util function to create a pressed color selector based on a normal and pressed color.
         */
        fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
            // The empty spec matches every state, so it must stay last as the fallback to
            // normalColor. Pressed, focused or activated views get pressedColor.
            return ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf()
                ), intArrayOf(
                    pressedColor,
                    pressedColor,
                    pressedColor,
                    normalColor
                )
            )
        }
    }
}
