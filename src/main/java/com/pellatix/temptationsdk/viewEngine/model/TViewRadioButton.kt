/*
 * Builds an Android RadioButton from a radio-button model and keeps its colors in step with focus.
 * prepareView creates the widget with the model's checked state and a size taken from the style
 * the caller passes, attaches the model's action, enables focusability on newer Android versions
 * and installs a focus listener. That listener reports each focus change to the focus delegate,
 * then switches between the focused and unfocused color helpers; the initial styling pass uses the
 * unfocused colors. The created widget and the given parent are kept in the inherited view and
 * parent fields.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewRadioButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    val radioButtonGroupId: String,
    @Json(name = "class") styleClass: String?,
    val checked: Boolean = false,
    val value: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(
    kind = kind,
    style = style,
    views = views,
    action = action,
    id = id,
    focusable = focusable,
    styleClass = styleClass
) {
    /**
     * The style parameter shadows the inherited style property, so sizing, focus colors and base
     * styling all come from the caller's style; when it is null the widget keeps its defaults and
     * only the delegate hears focus changes.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): RadioButton {
        parent = tParentView
        view = RadioButton(context).apply {
            // Inside apply, id and isChecked resolve to the RadioButton's own properties, so id
            // becomes a fresh integer view id, not the model's string id.
            id = View.generateViewId()
            isChecked = checked
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }

        // Runs after the widget exists and before styling; the model's action is passed as is,
        // null included.
        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        // The lambda's view parameter is the widget whose focus changed and hides the model's view
        // field; the delegate is told first, then the colors change.
        view.setOnFocusChangeListener { view: View, focus: Boolean ->
            focusDelegate.onFocusUpdate(view, focus)
            style?.also { tsc ->
                if (focus) applyFocusedStyleAttributes(view as RadioButton, tsc)
                else applyUnfocusedStyleAttributes(view as RadioButton, tsc)
            }
        }
        // Both branches return the same widget; applyStyleAttributes only styles it and hands it
        // back.
        return style?.let {
            applyStyleAttributes(view as RadioButton, it)
        } ?: view as RadioButton
    }

    /**
     * Focus-specific colors fall back to the normal ones: with focusedTextColor null and textColor
     * set, focused text keeps textColor.
     */
    internal fun applyFocusedStyleAttributes(view: RadioButton, tsc: TStyleClass) {
        ViewStyler.textColor(view, tsc.focusedTextColor ?: tsc.textColor)
        ViewStyler.backgroundColor(view, tsc.focusedBackgroundColor ?: tsc.backgroundColor)
    }

    internal fun applyUnfocusedStyleAttributes(view: RadioButton, tsc: TStyleClass) {
        ViewStyler.textColor(view, tsc.textColor)
        ViewStyler.backgroundColor(view, tsc.backgroundColor)
    }

    /**
     * Starts from the unfocused colors so the first look matches the not-focused state, then sets
     * the checked and unchecked radio colors and padding.
     */
    private fun applyStyleAttributes(view: RadioButton, tsc: TStyleClass): RadioButton =
        view.run {
            applyUnfocusedStyleAttributes(view, tsc)
            ViewStyler.RadioButton.setRadioColors(view, tsc.checkedColor, tsc.uncheckedColor)
            ViewStyler.backgroundColor(view, tsc.backgroundColor)
            ViewStyler.paddings(view, tsc.layout)
            view
        }
}
