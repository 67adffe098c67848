/*
 * Describes a checkbox node of the JSON-driven view tree. After Moshi builds the node, prepareView
 * creates the Android CheckBox, sizes it, sets its initial checked state and wires its action,
 * focus and style handlers. linkInnerAction later ties the checked state to the enabled state of a
 * button found by id under an enclosing view. linkInnerAction reads view, so it must run after
 * prepareView has created this CheckBox and after the target button's view exists. Styling is
 * split into focused and unfocused parts so the focus listener can swap between them on each
 * change.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TViewCheckBox(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val textContent: TextContent?,
    @Json(name = "class") styleClass: String?,
    action: Action?,
    focusable: Boolean? = false,
    val checked: Boolean?,
    val toggleButton: String?,
) : TView(kind, style, views, action, focusable = focusable, styleClass = styleClass), LinkInteraction {

    override fun linkInnerAction(upperTView: TView) {
        // Nothing happens when toggleButton is null or no view with that id is found under
        // upperTView. A found node that is not a TViewButton makes the cast throw
        // ClassCastException.
        toggleButton?.let { idOfToggledButton ->
            upperTView.getTViewById(idOfToggledButton)?.let { targetTViewToToggle ->
                val targetViewToToggle = targetTViewToToggle as TViewButton
                val targetView = targetViewToToggle.view

                (view as CheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
                    targetView.isEnabled = isChecked
                }

                // Syncs the button with the initial checked value at once, because the listener
                // only fires on later changes. When checked is null, the button keeps its current
                // enabled state.
                checked?.let {
                    targetView.isEnabled = it
                }
            }
        }
    }

    fun prepareView(
        context: Context,
        tParentView : TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): CheckBox {

        parent = tParentView

        // general properties
        view = CheckBox(context)
        // A new id is generated on every prepareView call, so a rebuilt view gets a different id
        // than before.
        view.id = CheckBox.generateViewId()
        (view as CheckBox).text = textContent?.text                   // TViewCheckBox : text

        // The width may depend on metaData as well as style, while the height is taken from style
        // alone.
        view.layoutParams = ConstraintLayout.LayoutParams(
            ViewStyler.getProperWidthSize(style, metaData),
            ViewStyler.getProperHeightSize(style)
        )

        // set if it's toggled or not
        checked?.let {
            (view as CheckBox).isChecked = it
        }

        // attach Action
        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        // attach focus
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs only on API 26 and above. On older versions the focusable flag from JSON
            // is not applied here.
            setInternalViewFocusable(context, focusable)
        }

        // The delegate is told of every focus change first. Only when a style exists are the
        // border, background and text colour then switched between their focused and unfocused
        // values.
        view.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                focusDelegate.onFocusUpdate(v, hasFocus)
                style?.let { tsc ->
                    if (hasFocus) {
                        applyFocusedStyleAttributes(v as CheckBox, tsc)
                    } else {
                        applyUnfocusedStyleAttributes(v as CheckBox, tsc)
                    }
                }
            }
        }

        // TViewCheckBox  style
        return style?.let {
            // applyStyleAttributes always returns the CheckBox it was given, so both branches
            // yield view as a CheckBox.
            applyStyleAttributes(view as CheckBox, it)

        } ?: run {
            view as CheckBox
        }


    }

    private fun applyStyleAttributes(v: CheckBox, s: TStyleClass): CheckBox? {
        // Starts from the unfocused look because a newly built view has no focus; the focus
        // listener replaces it later.
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.font(v, s.font)


        ViewStyler.textSize(v, s.textSize)
        ViewStyler.CheckBox.setTint( v, s.backgroundColor,s.disabledBackgroundColor)


        ViewStyler.paddings(v, s.layout)

        ViewStyler.setElevation(v, s.elevation)

        return v
    }

    private fun applyUnfocusedStyleAttributes(view: CheckBox, tsc: TStyleClass) {
        ViewStyler.CheckBox.border(view, tsc.cornerRadius, tsc.borderWidth, tsc.borderColor)
        ViewStyler.border(
            view,
            tsc.cornerRadius,
            tsc.backgroundColor,
            tsc.borderWidth,
            tsc.borderColor,
            tsc.disabledBackgroundColor
        )
        ViewStyler.textColor(view, tsc.textColor)

    }

    private fun applyFocusedStyleAttributes(view: CheckBox, tsc: TStyleClass) {
        // Each focused value falls back to its unfocused counterpart when null, so a style with no
        // focused fields looks the same in both states. disabledBackgroundColor has no focused
        // variant.
        ViewStyler.CheckBox.border(
            view,
            tsc.cornerRadius,
            tsc.focusedBorderWidth ?: tsc.borderWidth,
            tsc.focusedBorderColor ?: tsc.borderColor
        )
        ViewStyler.border(
            view,
            tsc.cornerRadius,
            tsc.focusedBackgroundColor ?: tsc.backgroundColor,
            tsc.focusedBorderWidth ?: tsc.borderWidth,
            tsc.focusedBorderColor ?: tsc.borderColor, tsc.disabledBackgroundColor
        )



       ViewStyler.textColor(view, tsc.focusedTextColor ?: tsc.textColor)
    }

}
