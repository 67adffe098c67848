package com.pellatix.temptationsdk.viewEngine

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Color.parseColor
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pellatix.temptationsdk.R
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.viewEngine.model.Alignment
import com.pellatix.temptationsdk.viewEngine.model.AlignmentHorizontal
import com.pellatix.temptationsdk.viewEngine.model.AlignmentVertical
import com.pellatix.temptationsdk.viewEngine.model.Font
import com.pellatix.temptationsdk.viewEngine.model.ImageContent
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.Layout
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.isTemplateVersionNotNullAndAtLeast
import com.pellatix.temptationsdk.viewEngine.model.isTemplateVersionNotNullAndExactly
import com.pellatix.temptationsdk.viewEngine.model.TextAlignment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no instance state; every member is reached through a companion object.
 */
@Suppress("KDocMissingDocumentation")
class ViewStyler {
    /**
     * Groups image styling; the interface only serves as a namespace for its companion.
     */
    interface Image {
        companion object {
            /**
             * Does nothing when `content` is null, so the ImageView keeps whatever drawable it
             * had. Bounds adjustment and scale type are set before loading so they apply both to
             * the bundled drawable and to the Glide result.
             */
            fun addImage(v: ImageView, content: ImageContent?, context: Context) {
                content?.let {
                    v.adjustViewBounds = true
                    v.scaleType = it.scaleType.toImageViewScaleType()
                    // URLs containing the local scheme never reach Glide; only the check-mark
                    // resource is supported, and any other local name is logged as an error and
                    // leaves the view unchanged.
                    if (content.url.contains("local://")) {
                        if (content.url.contains(TViewImage.ImageResources.CHECK_MARK.value)) {
                            v.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
                        } else {
                            val logger = LogDog.logger
                            // Checks the logger and both sink flags before building the message,
                            // so nothing is formatted when logging is off; the same guard is
                            // repeated wherever this class logs.
                            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                                LogDog.log(
                                    logger,
                                    LOG_TAG,
                                    "Unsupported local image: ${content.url}",
                                    null,
                                    LogDogLevel.Error
                                )
                            }
                        }
                    } else {
                        // Glide's request is started from a coroutine on the main dispatcher, so
                        // `into(v)` runs on the UI thread even when this method is called from
                        // elsewhere.
                        GlobalScope.launch(Dispatchers.Main) {
                            Glide.with(context)
                                .load(content.url)
                                .listener(object : RequestListener<Drawable> {
                                    // Logs the failure together with Glide's exception so the
                                    // requested URL can be traced.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        val logger = LogDog.logger
                                        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                                            LogDog.log(
                                                logger,
                                                LOG_TAG,
                                                "Could not load image: ${content.url}",
                                                e,
                                                LogDogLevel.Error
                                            )
                                        }
                                        // Returning false lets Glide continue its own failure
                                        // handling for the target instead of treating the event as
                                        // consumed.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false leaves Glide to set the drawable on the
                                        // ImageView itself.
                                        return false
                                    }
                                }).into(v)
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups helpers that style a character range `[start, end)` of a SpannableStringBuilder; all
     * use exclusive-exclusive flags, so text inserted at either edge of the range is not styled.
     */
    interface Span {
        companion object {
            /**
             * Makes the range `[start, end)` clickable when `action` is non-null; a null action
             * adds no spans at all.
             */
            fun attachAction(
                span: SpannableStringBuilder,
                action: com.pellatix.temptationsdk.data.model.Action?,
                actionDelegate: ActionDelegate,
                start: Int,
                end: Int,
                analyticsDelegate: AnalyticsDelegate,
                style: TStyleClass
            ) {
                // The click handler first reports the action to `actionDelegate` and then, only if
                // the action carries an event, sends that single event to `analyticsDelegate`, so
                // analytics never fire without the action.
                action?.let { safeAction ->
                    val listener = View.OnClickListener {
                        val logger = LogDog.logger
                        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                            LogDog.log(logger, LOG_TAG, "view clicked with action: $safeAction", null, LogDogLevel.Debug)
                        }
                        actionDelegate.onActionEvent(safeAction)
                        safeAction.event?.let { safeEvent ->
                            analyticsDelegate.onAnalyticsEvent(arrayOf(safeEvent))
                            val eventLogger = LogDog.logger
                            if (eventLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                                LogDog.log(eventLogger, LOG_TAG, "analytics event: $safeEvent", null, LogDogLevel.Debug)
                            }
                        }
                    }

                    // The ClickableSpan's own draw state would otherwise impose the default link
                    // look, so it is overridden to follow the style.
                    val clickableSpan = object : ClickableSpan() {
                        // The super call sets the link color and underline, and the two lines
                        // after it replace them: underline is turned off unless `textUnderline` is
                        // true, and the color is replaced only when `textColor` is set.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = style.textUnderline ?: false
                            style.textColor?.let { ds.color = parseColor(it) }
                        }

                        override fun onClick(widget: View) {
                            listener.onClick(widget)
                        }
                    }

                    // A ColorStateList with one empty state array matches every state, so the text
                    // keeps the same color whether or not it is pressed.
                    style.textColor?.let { textColorStyle ->
                        val states = arrayOf(intArrayOf())
                        val colors = intArrayOf(parseColor(textColorStyle))
                        val colorStateList = ColorStateList(states, colors)
                        span.setSpan(
                            TextAppearanceSpan(null, 0, 0, null, colorStateList),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Added after the appearance span, on the same range, so both apply to the
                    // identical characters.
                    span.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            /**
             * Applies a custom typeface only when the font and all three shared companion fields
             * are set; if any is null the range keeps the view's typeface with no error.
             */
            fun textFont(span: SpannableStringBuilder, font: Font?, start: Int, end: Int) {
                font?.let { textFontStyle ->
                    resources?.let { safeResources ->
                        appVersion?.let {
                            appPackage?.let {
                                span.setSpan(
                                    CustomTypefaceSpan(
                                        textFontStyle.typeface(
                                            safeResources,
                                            appVersion!!,
                                            appPackage!!
                                        )
                                    ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
            }

            /**
             * The true flag makes AbsoluteSizeSpan read the size as dp, so 16 gives 16 dp text for
             * the range.
             */
            fun textSize(span: SpannableStringBuilder, textSize: Int?, start: Int, end: Int) {
                textSize?.let { span.setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }

            /**
             * Only a value of true adds the span; false and null both leave the range unstruck.
             */
            fun textStrikeThrough(
                span: SpannableStringBuilder,
                textStrikeThrough: Boolean?,
                start: Int,
                end: Int
            ) {
                if (textStrikeThrough == true) span.setSpan(
                    StrikethroughSpan(),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            /**
             * Same rule as strike-through: only true adds an underline, null and false add
             * nothing.
             */
            fun underline(span: SpannableStringBuilder, textUnderline: Boolean?, start: Int, end: Int) {
                if (textUnderline == true) span.setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            /**
             * A null color adds no span; an unparseable string makes `parseColor` throw.
             */
            fun backgroundColor(span: SpannableStringBuilder, color: String?, start: Int, end: Int) {
                color?.let {
                    span.setSpan(BackgroundColorSpan(parseColor(it)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            /**
             * Sets the foreground color of the range; follows the same null and parse rules as the
             * background color.
             */
            fun textColor(span: SpannableStringBuilder, color: String?, start: Int, end: Int) {
                color?.let { span.setSpan(ForegroundColorSpan(parseColor(it)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
    }

    /**
     * Groups ConstraintSet helpers; each works on `nativeView.id`, so the view must already have
     * an id registered in the set.
     */
    interface Constraint {
        companion object {
            /**
             * A height string with "%" becomes a fraction of the parent: "50%" gives 0.5. Any
             * other string is read as a number and truncated: "120.7" gives 120.
             */
            fun setHeight(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.let { safeLayout ->
                    safeLayout.height?.let {
                        // Only the percent sign is stripped, so a value like "50 %" or "abc%"
                        // makes `toFloat` throw.
                        if (it.contains("%")) {
                            constraintSet.constrainPercentHeight(
                                nativeView.id,
                                it.replace("%", "").toFloat() / 100
                            )
                        } else {
                            constraintSet.constrainHeight(nativeView.id, it.toFloat().toInt())
                        }
                    }
                    // A non-zero `heightRatio` overrides the height set above: the height becomes
                    // 0 so the dimension ratio decides it.
                    safeLayout.heightRatio?.let {
                        if (it.toFloat() != 0f) {
                            constraintSet.constrainHeight(nativeView.id, 0)
                            // For `heightRatio` "2" the ratio string is "w,2.0:1".
                            constraintSet.setDimensionRatio(nativeView.id, "w," + it.toFloat() + ":1")
                        }
                    }
                }
            }

            /**
             * Mirrors `setHeight` for width: "25%" becomes 0.25 of the parent, and "300" becomes
             * 300.
             */
            fun setWidth(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.let { safeLayout ->
                    safeLayout.width?.let {
                        if (it.contains("%")) {
                            constraintSet.constrainPercentWidth(
                                nativeView.id,
                                it.replace("%", "").toFloat() / 100
                            )
                        } else {
                            constraintSet.constrainWidth(nativeView.id, it.toFloat().toInt())
                        }
                    }
                    // A non-zero `widthRatio` replaces the width from above with 0 so the ratio
                    // drives it, and a zero ratio is skipped to avoid dividing by zero.
                    safeLayout.widthRatio?.let {
                        if (it.toFloat() != 0f) {
                            constraintSet.constrainWidth(nativeView.id, 0)
                            // The ratio is written as its reciprocal: `widthRatio` "4" gives
                            // "w,1:0.25", and "0.5" gives "w,1:2.0".
                            constraintSet.setDimensionRatio(nativeView.id, "w,1:" + 1.0 / it.toFloat())
                        }
                    }
                }
            }

            /**
             * Sets each margin that is present and leaves the others untouched. Values are
             * truncated, so 8.9 becomes 8; left and right map to START and END.
             */
            fun margins(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.margins?.let { margins ->
                    margins.left?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.START, it.toDouble().toInt()) }
                    margins.right?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.END, it.toDouble().toInt()) }
                    margins.top?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.TOP, it.toDouble().toInt()) }
                    margins.bottom?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.BOTTOM, it.toDouble().toInt()) }
                }
            }

            /**
             * Runs only when the template version is exactly 1. Only `center` changes anything,
             * centering the view horizontally in its parent; other alignments add no constraint.
             */
            fun alignment(nativeView: View, layout: Layout?, constraintSet: ConstraintSet, data: MetaData?) {
                if (isTemplateVersionNotNullAndExactly(data, 1) && layout != null) {
                    layout.alignment?.let { alignment ->
                        when (alignment) {
                            Alignment.center -> constraintSet.centerHorizontally(nativeView.id, ConstraintSet.PARENT_ID)
                            else -> Unit
                        }
                    }
                }
            }

            /**
             * Applies vertical alignment for template version 2 and later and returns the updated
             * `didPushToEnd` flag. True means the dummy view has been given weight to push later
             * views toward the end, so the caller must pass it back in for the next child. Lower
             * versions return the flag unchanged.
             */
            fun alignmentVertical(
                dummyViewId: Int,
                nextDummyViewId: Int?,
                containerView: View,
                currentView: View,
                didPushToEnd: Boolean,
                alignmentVertical: AlignmentVertical?,
                alignmentHorizontal: AlignmentHorizontal?,
                kind: Kind,
                constraintSet: ConstraintSet,
                constraintSides: TViewContainer.ConstraintSides,
                data: MetaData?
            ): Boolean {
                // Before version 2 no vertical constraints are added here at all.
                if (isTemplateVersionNotNullAndAtLeast(data, 2)) {
                    // Centers the view on the horizontal axis first when it sits in a vertical
                    // container with no horizontal alignment, so it has a cross-axis position.
                    alignOrthogonalDefault(true, alignmentVertical, alignmentHorizontal, kind, constraintSet, currentView)
                    when (alignmentVertical) {
                        AlignmentVertical.top -> {
                            when (kind) {
                                Kind.verticalContainer -> Unit
                                else -> {
                                    alignOrthogonal(
                                        constraintSet,
                                        currentView.id,
                                        containerView.id,
                                        constraintSides.constraintSideEnd
                                    )
                                }
                            }
                        }
                        AlignmentVertical.center -> {
                            when (kind) {
                                Kind.verticalContainer -> {
                                    alignToCenter(
                                        constraintSet,
                                        currentView.id,
                                        nextDummyViewId,
                                        containerView,
                                        kind,
                                        constraintSides.constraintStart,
                                        constraintSides.constraintEnd
                                    )
                                    // Centering in a vertical container resets the flag to false,
                                    // so a later bottom-aligned child can push to the end again.
                                    return false
                                }
                                else -> alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                            }
                        }
                        AlignmentVertical.bottom -> {
                            when (kind) {
                                Kind.verticalContainer -> {
                                    // Only the first bottom-aligned child weights the dummy view;
                                    // later ones find the flag true and add nothing. Example:
                                    // children A then B, both bottom-aligned, weight the dummy
                                    // once, for A.
                                    if (!didPushToEnd) {
                                        align(constraintSet, dummyViewId, kind)
                                        return true
                                    }
                                }
                                else -> {
                                    alignOrthogonal(
                                        constraintSet,
                                        currentView.id,
                                        containerView.id,
                                        constraintSides.constraintSideStart
                                    )
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                // Reached for top alignment, a null alignment, an already-pushed bottom, and the
                // non-vertical cases, all of which keep the caller's flag.
                return didPushToEnd
            }

            /**
             * Horizontal counterpart of `alignmentVertical` with the same return rule: true only
             * when this call weights the dummy view, false after centering in a horizontal
             * container, and the input flag otherwise.
             */
            fun alignmentHorizontal(
                dummyViewId: Int,
                nextDummyViewId: Int?,
                containerView: View,
                currentView: View,
                didPushToEnd: Boolean,
                alignmentVertical: AlignmentVertical?,
                alignmentHorizontal: AlignmentHorizontal?,
                kind: Kind,
                constraintSet: ConstraintSet,
                constraintSides: TViewContainer.ConstraintSides,
                data: MetaData?
            ): Boolean {
                if (isTemplateVersionNotNullAndAtLeast(data, 2)) {
                    // Gives the view a vertical position when it is in a horizontal container with
                    // no vertical alignment.
                    alignOrthogonalDefault(false, alignmentVertical, alignmentHorizontal, kind, constraintSet, currentView)
                    when (alignmentHorizontal) {
                        AlignmentHorizontal.left -> {
                            when (kind) {
                                // Left in a horizontal container adds no constraint.
                                Kind.horizontalContainer -> Unit
                                else -> {
                                    alignOrthogonal(
                                        constraintSet,
                                        currentView.id,
                                        containerView.id,
                                        constraintSides.constraintSideStart
                                    )
                                }
                            }
                        }
                        AlignmentHorizontal.center -> {
                            when (kind) {
                                Kind.horizontalContainer -> {
                                    alignToCenter(
                                        constraintSet,
                                        currentView.id,
                                        nextDummyViewId,
                                        containerView,
                                        kind,
                                        constraintSides.constraintStart,
                                        constraintSides.constraintEnd
                                    )
                                    // Centering in a horizontal container clears the push flag, so
                                    // a later right-aligned child may weight the dummy view.
                                    return false
                                }
                                else -> alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                            }
                        }
                        AlignmentHorizontal.right -> {
                            when (kind) {
                                Kind.verticalContainer -> {
                                    alignOrthogonal(
                                        constraintSet,
                                        currentView.id,
                                        containerView.id,
                                        constraintSides.constraintSideEnd
                                    )
                                }
                                else -> {
                                    // Any kind other than a vertical container reaches here, so
                                    // right alignment in a horizontal container weights the dummy
                                    // view only once per pass.
                                    if (!didPushToEnd) {
                                        align(constraintSet, dummyViewId, kind)
                                        return true
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                return didPushToEnd
            }

            /**
             * Centers on the cross axis only when the axis being aligned is the container's main
             * axis and no alignment was given for the other axis. Example: vertical alignment in a
             * vertical container with a null horizontal alignment centers it horizontally.
             */
            private fun alignOrthogonalDefault(
                isVerticallyAligned: Boolean,
                alignmentVertical: AlignmentVertical?,
                alignmentHorizontal: AlignmentHorizontal?,
                kind: Kind,
                constraintSet: ConstraintSet,
                currentView: View,
            ) {
                if ((isVerticallyAligned && alignmentHorizontal == null && kind == Kind.verticalContainer)
                    || (!isVerticallyAligned && alignmentVertical == null && kind == Kind.horizontalContainer)) {
                    alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                }
            }

            /**
             * Setting the main-axis size to 0 with weight 1 makes the view take the leftover space
             * of its chain, which pushes the views after it toward the end.
             */
            private fun align(constraintSet: ConstraintSet, viewId: Int, kind: Kind) {
                if (kind == Kind.verticalContainer) {
                    constraintSet.setVerticalWeight(viewId, 1f)
                    constraintSet.constrainHeight(viewId, 0)
                } else {
                    constraintSet.setHorizontalWeight(viewId, 1f)
                    constraintSet.constrainWidth(viewId, 0)
                }
            }

            /**
             * Centers the view between the container's given start and end sides with bias 0.5.
             * When a next dummy view exists, it is given bias 0 and chain style 2, which
             * ConstraintSet defines as packed.
             */
            private fun alignToCenter(
                constraintSet: ConstraintSet,
                currentViewId: Int,
                nextViewId: Int?,
                container: View,
                kind: Kind,
                constraintStart: Int,
                constraintEnd: Int
            ) {
                when (kind) {
                    Kind.horizontalContainer -> {
                        constraintSet.centerHorizontally(
                            currentViewId,
                            container.id,
                            constraintStart,
                            0,
                            container.id,
                            constraintEnd,
                            0,
                            0.5f
                        )
                        // The next dummy view is optional; when it is null only the current view
                        // is centered.
                        nextViewId?.let {
                            constraintSet.setHorizontalBias(it, 0.0F)
                            // Uses the horizontal chain setters because this branch handles
                            // horizontal containers; the vertical branch below uses the vertical
                            // ones.
                            constraintSet.setHorizontalChainStyle(it, 2)
                        }
                    }
                    Kind.verticalContainer -> {
                        constraintSet.centerVertically(
                            currentViewId,
                            container.id,
                            constraintStart,
                            0,
                            container.id,
                            constraintEnd,
                            0,
                            0.5f
                        )
                        nextViewId?.let {
                            constraintSet.setVerticalBias(it, 0.0F)
                            constraintSet.setVerticalChainStyle(it, 2)
                        }
                    }
                    else -> Unit
                }
            }

            /**
             * Attaches the given side of the view to the same side of the container, so one
             * constant serves as both source and target anchor.
             */
            private fun alignOrthogonal(
                constraintSet: ConstraintSet,
                viewId: Int,
                containerId: Int,
                side: Int
            ) {
                constraintSet.connect(viewId, side, containerId, side)
            }

            /**
             * Centers on the axis across the container's direction, against PARENT_ID rather than
             * the container's id: horizontally for a vertical container and vertically otherwise.
             */
            private fun alignOrthogonalToCenter(constraintSet: ConstraintSet, viewId: Int, kind: Kind) {
                if (kind == Kind.verticalContainer) {
                    constraintSet.centerHorizontally(viewId, ConstraintSet.PARENT_ID)
                } else {
                    constraintSet.centerVertically(viewId, ConstraintSet.PARENT_ID)
                }
            }
        }
    }

    /**
     * Applies a Typeface to both measuring and drawing, so the measured text width matches what is
     * drawn with the new font.
     */
    class CustomTypefaceSpan(val font: Typeface?) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint?) {
            update(paint)
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            update(textPaint)
        }

        /**
         * Creates a typeface from the stored font with that font's own style, then assigns it to
         * the paint when the paint is non-null.
         */
        private fun update(paint: TextPaint?) {
            paint?.typeface = Typeface.create(font!!, font.style)
        }
    }

    /**
     * Groups CheckBox styling helpers.
     */
    interface CheckBox {
        companion object {
            /**
             * Builds a new GradientDrawable background on every call, replacing the checkbox's
             * previous background even when all style values are null.
             */
            fun border(
                v: android.widget.CheckBox,
                cornerRadius: Int?,
                borderWidth: Int?,
                borderColor: String?
            ) {
                val backGround = GradientDrawable()
                val wrapper = DrawableCompat.wrap(backGround)
                cornerRadius?.let {
                    backGround.cornerRadius = cornerRadius.toFloat()
                }
                // A stroke is drawn only when both width and color are given; either one alone is
                // ignored.
                if (borderWidth != null && borderColor != null) {
                    backGround.setStroke(borderWidth, Color.parseColor(borderColor))
                }
                ViewCompat.setBackground(v, wrapper)
            }

            /**
             * Replaces the checkbox's button tint with the list built by StyleUtil from the normal
             * and highlight colors.
             */
            fun setTint(v: android.widget.CheckBox, color: String?, highlightColor: String?) {
                v.buttonTintList = StyleUtil.createColorStateList(color, highlightColor)
            }

        }
    }

    /**
     * Groups click-action wiring for whole views.
     */
    interface Action {
        companion object {
            /**
             * Sets a click listener only for a non-null action, replacing any existing listener on
             * the view. Each click reports the action to the action delegate and then, if present,
             * its event to the analytics delegate.
             */
            fun attachAction(
                view: View,
                actionDelegate: ActionDelegate,
                analyticsDelegate: AnalyticsDelegate,
                action: com.pellatix.temptationsdk.data.model.Action?
            ) {
                action?.let { safeAction ->
                    view.setOnClickListener {
                        val logger = LogDog.logger
                        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                            LogDog.log(logger, LOG_TAG, "view clicked with action: $safeAction", null, LogDogLevel.Debug)
                        }
                        actionDelegate.onActionEvent(safeAction)
                        safeAction.event?.let { safeEvent ->
                            analyticsDelegate.onAnalyticsEvent(arrayOf(safeEvent))
                            val eventLogger = LogDog.logger
                            if (eventLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                                LogDog.log(eventLogger, LOG_TAG, "analytics event: $safeEvent", null, LogDogLevel.Debug)
                            }
                        }
                    }
                }
            }

            /**
             * Like `attachAction`, but may rewrite the action with radio button values from
             * `button` before dispatching it.
             */
            fun attachActionWithInfo(
                view: View,
                actionDelegate: ActionDelegate,
                analyticsDelegate: AnalyticsDelegate,
                action: com.pellatix.temptationsdk.data.model.Action?,
                button: TViewButton?
            ) {
                action?.let { safeAction ->
                    view.setOnClickListener {
                        // A fresh copy is made on every click, so the rewrite below never changes
                        // the original action and each click starts from its original values.
                        val copiedAction = com.pellatix.temptationsdk.data.model.Action(
                            action.type,
                            action.url,
                            action.event,
                            action.info
                        )
                        // pass the radio button values on as info and start the subscription of the first one
                        if(action.type == ActionType.startSubscriptionWithParams) {
                            // For `startSubscriptionWithParams` the radio values map is passed on
                            // as info; with a null button the info becomes null.
                            copiedAction.info = button?.valuesFromRadioButtonsMap

                            (button?.valuesFromRadioButtonsMap?.values?.firstOrNull() as? String)?.let { copiedAction.url = it }
                            // The type is switched so the delegate receives a plain
                            // `startSubscription`; the URL is replaced only when the map's first
                            // value is a String, otherwise the original URL stays.
                            copiedAction.type = ActionType.startSubscription
                        }
                        val logger = LogDog.logger
                        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                            LogDog.log(logger, LOG_TAG, "view clicked with action: $copiedAction", null, LogDogLevel.Debug)
                        }
                        actionDelegate.onActionEvent(copiedAction)
                        copiedAction.event?.let { safeEvent ->
                            analyticsDelegate.onAnalyticsEvent(arrayOf(safeEvent))
                            val eventLogger = LogDog.logger
                            if (eventLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                                LogDog.log(eventLogger, LOG_TAG, "analytics event: $safeEvent", null, LogDogLevel.Debug)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups RadioButton styling.
     */
    interface RadioButton {
        companion object {
            /**
             * Sets the button tint only when StyleUtil returns a non-null list, and sets the
             * highlight color only when one is given.
             */
            fun setRadioColors(radioButton: android.widget.RadioButton, tintColor: String?, highlightColor: String?) {
                val colorStateList = StyleUtil.createColorStateListChecked(tintColor, highlightColor)
                colorStateList?.let {radioButton.buttonTintList = it }
                // An unparseable highlight color makes `parseColor` throw.
                highlightColor?.let {radioButton.highlightColor = parseColor(highlightColor)}
            }
        }
    }

    /**
     * Holds shared state and the TextView and View setters that need no range or ConstraintSet.
     */
    companion object {
        private const val LOG_TAG = "ViewStyler"
        /**
         * Shared fields that all font styling needs; they are global for the process and each one
         * must be non-null before `font` or `Span.textFont` change anything.
         */
        var resources: Resources? = null
        var appVersion: Version? = null
        var appPackage: String? = null

        /**
         * Only adds the strike-through flag; false or null leave the existing paint flags,
         * including a previously set strike-through.
         */
        fun textStrikeThrough(view: TextView, textStrikeThrough: Boolean?) {
            if (textStrikeThrough == true) view.paintFlags =
                view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        fun textUnderline(view: TextView, textUnderline: Boolean?) {
            if (textUnderline == true) view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        fun setElevation(view: View, elevation: Float?) {
            elevation?.let { ViewCompat.setElevation(view, it) }
        }

        /**
         * The TextView setter reads the value in sp, so 14 gives 14 sp text.
         */
        fun textSize(view: TextView, textSize: Int?) {
            textSize?.let { view.textSize = textSize.toFloat() }
        }

        fun textColor(view: TextView, textColor: String?) {
            textColor?.let { view.setTextColor(Color.parseColor(it)) }
        }

        /**
         * Uses a ColorStateList from StyleUtil so the text color can switch to the highlight color
         * by state.
         */
        fun textColor(view: TextView, textColor: String?, textHighlightColor: String?) {
            textColor?.let { view.setTextColor(
                StyleUtil.createColorStateList(textColor, textHighlightColor)) }
        }

        fun textAlignment(view: TextView, textAlignment: TextAlignment?) {
            textAlignment?.let { view.gravity = textAlignment.alignment }
        }

        /**
         * Missing height falls back to wrap_content.
         */
        fun getProperHeightSize(style: TStyleClass?): Int {
            return getProperHeightSize(style, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /**
         * Missing width falls back to wrap_content when the template version is at least 2 and to
         * match_parent for older or unknown versions.
         */
        fun getProperWidthSize(style: TStyleClass?, metaData: MetaData?): Int {
            // Use wrap_content by default from template version 2 on, match_parent otherwise
            return getProperWidthSize(
                style,
                if (isTemplateVersionNotNullAndAtLeast(metaData, 2)) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            )
        }

        /**
         * Maps a height string to a layout-params value: "100%" gives MATCH_PARENT, any other
         * percent such as "50%" gives 0, and "48.9" gives 48. A null style, layout or height gives
         * `emptyValue`.
         */
        fun getProperHeightSize(style: TStyleClass?, emptyValue: Int): Int {
            var propHeight = 0
            style?.layout?.height?.let { value ->
                propHeight = if (value.contains("%")) {
                    // Only the exact string "100%" matches; other percents give 0, leaving the
                    // real size to the percent constraint set in `Constraint.setHeight`.
                    if (value == "100%") {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        0
                    }
                } else {
                    value.toFloat().toInt()
                }
            } ?: let {
                propHeight = emptyValue
            }
            return propHeight
        }

        /**
         * Same mapping as `getProperHeightSize` applied to width: "100%" gives MATCH_PARENT, other
         * percents give 0, numbers are truncated, and a missing value gives `emptyValue`.
         */
        fun getProperWidthSize(styleClass: TStyleClass?, emptyValue: Int): Int {
            var propWidth = 0
            styleClass?.layout?.width?.let { value ->
                propWidth = if (value.contains("%")) {
                    if (value == "100%") {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        0
                    }
                } else {
                    value.toFloat().toInt()
                }
            } ?: let {
                propWidth = emptyValue
            }
            return propWidth
        }

        /**
         * A null color leaves the current background unchanged; a non-null one replaces any
         * existing background drawable.
         */
        fun backgroundColor(view: View, backgroundColor: String?) {
            backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        }

        /**
         * Builds a rounded, optionally stroked background whose fill switches between the normal
         * and disabled colors, and wraps it in a gray ripple for touch feedback.
         */
        fun border(
            v: View,
            cornerRadius: Int?,
            backgroundColor: String?,
            borderWidth: Int?,
            borderColor: String?,
            disabledBackgroundColor: String?
        ) {
            // With no background color, a transparent color string is used so the ripple still has
            // a content layer to draw on.
            val background: String = backgroundColor ?: "#00000000"
            // With no disabled color, the view keeps the same fill when disabled.
            val disabledBackground: String = disabledBackgroundColor ?: background
            val backGround = GradientDrawable()
            if (borderWidth != null && borderColor != null) {
                backGround.setStroke(borderWidth, parseColor(borderColor))
            }
            cornerRadius?.let {
                backGround.cornerRadius = cornerRadius.toFloat()
            }
            // The fill is a ColorStateList rather than one color, so the drawable changes color as
            // the view's state changes.
            backGround.color = StyleUtil.createColorStateList(background, disabledBackground)

            // The ripple has no mask, so its bounds follow the rounded content layer.
            ViewCompat.setBackground(
                v,
                RippleDrawable(
                    StyleUtil.getPressedColorSelector(
                        Color.LTGRAY,
                        Color.LTGRAY
                    ), backGround, null
                )
            )
        }

        /**
         * Changes the typeface only when the font and all three shared fields are set; otherwise
         * the view keeps its current typeface.
         */
        fun font(view: TextView, font: Font?) {
            font?.let {
                resources?.let { res ->
                    appVersion?.let {
                        appPackage?.let {
                            view.typeface = font.typeface(res, appVersion!!, appPackage!!)
                        }
                    }

                }
            }
        }

        /**
         * Applies all four paddings at once: missing sides become 0, fractional values are
         * truncated, and a null padding block leaves the view's padding as it is.
         */
        fun paddings(view: View, layout: Layout?) {
            layout?.paddings?.let { style ->
                view.setPadding(
                    style.left?.toInt() ?: 0,
                    style.top?.toInt() ?: 0,
                    style.right?.toInt() ?: 0,
                    style.bottom?.toInt() ?: 0
                )
            }
        }
    }

}
