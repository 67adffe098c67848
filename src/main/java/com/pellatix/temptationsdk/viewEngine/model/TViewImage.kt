/*
 * Models an image node of the view tree, read from JSON, and turns it into an Android ImageView.
 * prepareView builds the view, sizes it from the given style, attaches the action and installs a
 * focus listener that switches between the focused and unfocused borders. When a style is given,
 * it also applies the unfocused border, paddings, elevation and image content before returning the
 * view. The TView fields go straight to the superclass constructor.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves TViewImageJsonAdapter for this class; the JSON key "content" maps to
 * imageContent, "class" maps to styleClass, and focusable defaults to false when the key is
 * absent.
 */
@JsonClass(generateAdapter = true)
internal class TViewImage(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val imageContent: ImageContent?,
    val text: String?,
    @Json(name = "class")
    styleClass: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(
    kind = kind,
    style = style,
    views = views,
    action = action,
    focusable = focusable,
    styleClass = styleClass,
) {
    /**
     * Each focused value falls back to its unfocused one, so a style without focused colors or
     * width keeps its normal border when the view gains focus.
     */
    internal fun applyFocusedStyleAttributes(view: ImageView, style: TStyleClass) {
        style.apply {
            ViewStyler.border(
                view,
                cornerRadius,
                focusedBackgroundColor ?: backgroundColor,
                focusedBorderWidth ?: borderWidth,
                focusedBorderColor ?: borderColor,
                disabledBackgroundColor,
            )
        }
    }

    internal fun applyUnfocusedStyleAttributes(view: ImageView, style: TStyleClass) {
        style.apply {
            ViewStyler.border(
                view,
                cornerRadius,
                backgroundColor,
                borderWidth,
                borderColor,
                disabledBackgroundColor,
            )
        }
    }

    /**
     * Starts from the unfocused border, so a new view shows its unfocused look until the focus
     * listener fires; the image itself is added last.
     */
    private fun applyStyleAttributes(
        view: ImageView,
        style: TStyleClass,
        imageContent: ImageContent?,
        context: Context,
    ): ImageView {
        applyUnfocusedStyleAttributes(view, style)
        ViewStyler.paddings(view, style.layout)
        ViewStyler.setElevation(view, style.elevation)
        ViewStyler.Image.addImage(view, imageContent, context)

        return view
    }

    /**
     * Here style is the argument, not the style property read from JSON; WRAP_CONTENT is the
     * fallback that is passed to ViewStyler for both width and height.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): ImageView {
        this.parent = tParentView
        view = ImageView(context).apply {
            id = ImageView.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, ConstraintLayout.LayoutParams.WRAP_CONTENT),
                ViewStyler.getProperHeightSize(style, ConstraintLayout.LayoutParams.WRAP_CONTENT),
            )

            ViewStyler.Action.attachAction(this, actionDelegate, analyticsDelegate, this@TViewImage.action)
        }

        // setInternalViewFocusable runs only on API 26 (Android O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        // The delegate hears every focus change, even when no style is given and nothing is
        // restyled.
        view.setOnFocusChangeListener { v, hasFocus ->
            focusDelegate.onFocusUpdate(v, hasFocus)
            style?.let {
                if (hasFocus) {
                    applyFocusedStyleAttributes(v as ImageView, style)
                } else {
                    applyUnfocusedStyleAttributes(v as ImageView, style)
                }
            }
        }

        // Without a style the view comes back bare, with no border, paddings, elevation or image
        // content added.
        return style?.let {
            applyStyleAttributes((view as ImageView), style, imageContent = imageContent, context = context)
        } ?: view as ImageView
    }

    enum class ImageResources(
        val value: String
    ) {
        CHECK_MARK("checkmark")
    }
}
