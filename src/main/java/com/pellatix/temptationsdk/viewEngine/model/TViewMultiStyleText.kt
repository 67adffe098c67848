/*
 * Turns a container model and its list of text fragments into one Android TextView whose text is a
 * single spannable string. prepareView creates the widget, walks the fragments in order, merges
 * each fragment's style classes and hands the fragment to applyFragmentStyleAttributes, which
 * appends its text and lays spans over just that stretch. Once every fragment is in, the
 * container's own merged style sets alignment and padding on the whole view, and the built text is
 * installed. The created widget and the given parent are stored in the inherited view and parent
 * fields, and the fragment step reads view back.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewMultiStyleText(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val tViews: Array<TView>,
    @Json(name = "class") styleClass: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(
    kind,
    style,
    views,
    focusable = focusable,
    styleClass = styleClass,
    action = action
) {
    /**
     * Must run before anything reads view, since it creates the widget here; each call builds a
     * fresh TextView and returns that same instance.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        styleMap: Map<String, TStyleClass>,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): TextView {
        parent = tParentView
        view = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }
        // One builder collects every fragment in content-array order, with no separator added
        // between fragments.
        val fragmentText = SpannableStringBuilder()
        tViews?.forEach { vt: TView ->
            vt.styleClass = "$styleClass ${vt.styleClass}"
            // A fragment whose merged style is null is left out entirely, text included. Every
            // content entry must be a TViewText or the cast throws ClassCastException; a null text
            // appends nothing and yields zero-length spans.
            ViewEngine.mergeStyleClasses(styleMap, vt)?.let { tsc ->
                applyFragmentStyleAttributes(
                    builder = fragmentText,
                    tsc = tsc,
                    text = (vt as TViewText).text.orEmpty(),
                    actionDelegate = actionDelegate,
                    action = vt.action,
                    analyticsDelegate = analyticsDelegate
                )
            }
        }

        // Runs after all fragments are appended, and setText follows with BufferType.SPANNABLE, so
        // the spans built above stay on the displayed text.
        ViewEngine.mergeStyleClasses(styleMap, this)?.also { tsc ->
            applyStyleAttributes(view as TextView, tsc)
        }
        (view as TextView).apply { setText(fragmentText, TextView.BufferType.SPANNABLE) }

        // setInternalViewFocusable is only called on API 26 (Android 8.0) and later; older
        // versions keep the TextView's default focus handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        return view as TextView
    }

    /**
     * Only alignment and padding apply at view level; colors, fonts, sizes and decorations come
     * from the fragment spans instead.
     */
    private fun applyStyleAttributes(view: TextView, tsc: TStyleClass) {
        ViewStyler.textAlignment(view, tsc.textAlignment)
        ViewStyler.paddings(view, tsc.layout)
    }

    /**
     * Offsets are relative to the whole shared builder: with "Hello" already present, appending "
     * world" gives spanStart 5 and spanEnd 11, and every span covers exactly those six characters.
     * Afterwards each call sets LinkMovementMethod on the widget, whether or not an action was
     * attached, which is what lets clickable spans receive taps.
     */
    private fun applyFragmentStyleAttributes(
        builder: SpannableStringBuilder,
        tsc: TStyleClass,
        text: String,
        actionDelegate: ActionDelegate,
        action: Action?,
        analyticsDelegate: AnalyticsDelegate
    ) {
        val spanStart = builder.length
        builder.append(text)
        val spanEnd = builder.length

        ViewStyler.Span.underline(builder, tsc.textUnderline, spanStart, spanEnd)
        ViewStyler.Span.textStrikeThrough(builder, tsc.textStrikethrough, spanStart, spanEnd)
        ViewStyler.Span.textColor(builder, tsc.textColor, spanStart, spanEnd)
        ViewStyler.Span.textFont(builder, tsc.font, spanStart, spanEnd)
        ViewStyler.Span.backgroundColor(builder, tsc.backgroundColor, spanStart, spanEnd)
        ViewStyler.Span.textSize(builder, tsc.textSize, spanStart, spanEnd)

        // A fragment without its own action falls back to the container's action
        when {
            // The fragment's own action wins; when neither the fragment nor the container has one,
            // no action span is attached.
            action != null -> ViewStyler.Span.attachAction(
                builder,
                action,
                actionDelegate,
                spanStart,
                spanEnd,
                analyticsDelegate,
                tsc
            )
            this.action != null -> ViewStyler.Span.attachAction(
                builder,
                this.action,
                actionDelegate,
                spanStart,
                spanEnd,
                analyticsDelegate,
                tsc
            )
        }
        (view as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
