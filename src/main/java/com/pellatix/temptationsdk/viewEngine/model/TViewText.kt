/*
 * A text node of the view tree, read from JSON by Moshi, with "content" mapped to textContent and
 * "class" to styleClass. prepareView turns it into an Android TextView: it records the parent,
 * sets the text, sizes the view and wires its action and focus, then applies the style passed in.
 * Afterwards the colors switch between the focused and unfocused sets each time focus changes. The
 * other text attributes are applied only once.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewText(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    var text: String?,
    checks: String?,
    @Json(name = "content")
    var textContent: TextContent?,
    @Json(name = "class")
    styleClass: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(
        kind = kind,
        style = style,
        views = views,
        action = action,
        checks,
        focusable = focusable,
        styleClass = styleClass,
    ) {
    /**
     * Creates a base implementation for how a text view is prepared and showed
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): TextView {
        // The parent is stored before the view is built, even when it is null.
        parent = tParentView

        this.view = TextView(context)
        // generateViewId gives the view an id unique among generated ids. The text comes from
        // textContent when that has non-null text; otherwise it comes from the text field.
        this.view.id = View.generateViewId()
        (this.view as TextView).text = textContent?.text ?: text
        // Width depends on both the style and the metadata; height depends only on the style.
        this.view.layoutParams =
            ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style),
            )

        ViewStyler.Action.attachAction(
            this.view,
            actionDelegate,
            analyticsDelegate,
            action,
        )

        // Focusability is set only on API 26 and above; on older versions the view keeps the
        // TextView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        // The listener notifies the focus delegate first and then swaps colors. It uses the style
        // parameter captured here, not the inherited style property.
        this.view.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(
                    v: View,
                    hasFocus: Boolean,
                ) {
                    focusDelegate.onFocusUpdate(v, hasFocus)

                    style?.let { tsc ->
                        if (hasFocus) {
                            applyFocusedStyleAttributes(v as TextView, tsc)
                        } else {
                            applyUnfocusedStyleAttributes(v as TextView, tsc)
                        }
                    }
                }
            }

        // The style parameter shadows the inherited property and decides the styling; with no
        // style, the unstyled view is returned.
        style?.let {
            return applyStyleAttributes(this.view as TextView, it)
        }

        return this.view as TextView
    }

    private fun applyStyleAttributes(
        v: TextView,
        s: TStyleClass,
    ): TextView {
        // The view starts with the unfocused colors, so when it later gains focus the listener
        // switches it to the focused set.
        applyUnfocusedStyleAttributes(v, s)

        ViewStyler.textAlignment(v, s.textAlignment)
        ViewStyler.textStrikeThrough(v, s.textStrikethrough)
        ViewStyler.textUnderline(v, s.textUnderline)
        ViewStyler.font(v, s.font)
        ViewStyler.textSize(v, s.textSize)

        ViewStyler.paddings(v, s.layout)

        return v
    }

    fun applyUnfocusedStyleAttributes(
        view: TextView,
        tsc: TStyleClass,
    ) {
        ViewStyler.textColor(view, tsc.textColor)
        ViewStyler.backgroundColor(view, tsc.backgroundColor)
    }

    /**
     * Each focused color falls back to its unfocused one when unset, so a style with no focused
     * colors shows no change on focus.
     */
    fun applyFocusedStyleAttributes(
        view: TextView,
        tsc: TStyleClass,
    ) {
        ViewStyler.textColor(view, tsc.focusedTextColor ?: tsc.textColor)
        ViewStyler.backgroundColor(view, tsc.focusedBackgroundColor ?: tsc.backgroundColor)
    }
}
