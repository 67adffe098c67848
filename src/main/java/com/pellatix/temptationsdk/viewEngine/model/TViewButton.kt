/*
 * Builds a clickable Android button from a deserialized button description and keeps its look in
 * step with focus. The constructor gives each button an id, generating a random one when none is
 * supplied. prepareView must run before anything reads the view. It creates the button, sizes it
 * and wires the action. It then installs a focus listener that swaps between the focused and
 * unfocused style sets. The full style is applied last. The unfocused set is the baseline that
 * both the first styling and every loss of focus go back to.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * A null id is replaced by a random UUID string, so the TView superclass always receives an id.
 * The false default for focusable applies only when the argument is omitted; an explicit null is
 * passed through as null.
 */
@JsonClass(generateAdapter = true)
class TViewButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    focusable: Boolean? = false,
    var enabledBy: String?,
    @Json(name = "content") val textContent: TextContent?,
    @Json(name = "class") styleClass: String?,
    action: Action?
) : TView(kind, style, views, id = id ?: UUID.randomUUID().toString(), action = action, focusable = focusable, styleClass = styleClass) {

    /**
     * Not among the JSON adapter's names, so it is never filled from or written to a payload, and
     * each instance starts with an empty map.
     */
    @Transient
    var valuesFromRadioButtonsMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * The style parameter shadows the TView style property, so every styling step in here uses the
     * passed-in style, not the deserialized one.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): Button {
        parent = tParentView

        view = AppCompatButton(context)
        view.id = Button.generateViewId()

        (view as Button).text = textContent?.text
        view.layoutParams = ConstraintLayout.LayoutParams(
            ViewStyler.getProperWidthSize(style, metaData),
            ViewStyler.getProperHeightSize(style)
        )

        ViewStyler.Action.attachActionWithInfo(
            view,
            actionDelegate,
            analyticsDelegate,
            action,
            this
        )

        // On API levels below 26 (O) this call is skipped, so the button keeps its platform
        // default focusability.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            setInternalViewFocusable(context, focusable)
        }

        // The delegate is told about every focus change before restyling. When style is null, only
        // the delegate reacts and the button's look stays as it is.
        view.setOnFocusChangeListener { v, isFocus ->
            focusDelegate.onFocusUpdate(v, isFocus)
            if (isFocus) {
                style?.let {
                    applyFocusedStyleAttributes(v as Button, it)
                }
            } else {
                style?.let {
                    applyUnfocusedStyleAttributes(v as Button, it)
                }
            }
        }

        // With no style, the button is returned with only text, size and action set.
        return style?.let {
            applyStyleAttributes(view as Button, it)
        } ?: view as Button
    }

    /**
     * Each focused value falls back to its unfocused counterpart. For example, a null
     * focusedBorderWidth with borderWidth 2 draws a width-2 border while focused. Corner radius
     * and the disabled colours are shared by both states.
     */
    internal fun applyFocusedStyleAttributes(button: Button, tsc: TStyleClass) {

        ViewStyler.textColor(
            button,
            (tsc.focusedTextColor ?: tsc.textColor),
            tsc.disabledTextColor
        )

        ViewStyler.border(
            button,
            tsc.cornerRadius,
            tsc.focusedBackgroundColor ?: tsc.backgroundColor,
            tsc.focusedBorderWidth ?: tsc.borderWidth,
            tsc.focusedBorderColor ?: tsc.borderColor,
            tsc.disabledBackgroundColor
        )
    }

    /**
     * Clearing stateListAnimator stops the platform's press and state animation from overriding
     * the elevation set below. Clearing transformationMethod turns off the default all-caps text
     * transform, so the text shows as given.
     */
    private fun applyStyleAttributes(v: Button, s: TStyleClass): Button = v.apply {
        stateListAnimator = null
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.textAlignment(v, s.textAlignment)
        ViewStyler.textStrikeThrough(v, s.textStrikethrough)
        ViewStyler.textUnderline(v, s.textUnderline)
        ViewStyler.font(v, s.font)
        ViewStyler.textSize(v, s.textSize)
        ViewStyler.paddings(v, s.layout)
        ViewStyler.setElevation(v, s.elevation)
        v.transformationMethod = null
    }

    /**
     * Used both for the first styling and whenever focus is lost, so a focus round trip returns
     * the button to exactly these values.
     */
    internal fun applyUnfocusedStyleAttributes(button: Button, tsc: TStyleClass) {
        ViewStyler.textColor(button, tsc.textColor, tsc.disabledTextColor)

        ViewStyler.border(
            button,
            tsc.cornerRadius,
            tsc.backgroundColor,
            tsc.borderWidth,
            tsc.borderColor,
            tsc.disabledBackgroundColor
        )
    }
}
