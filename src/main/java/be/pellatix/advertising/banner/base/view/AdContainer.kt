/*
 * A ConstraintLayout that holds one ad view below a header, styled through a theme attribute.
 * Construction resolves that theme, inflates the binding into itself and then applies background,
 * padding, texts and visibility from the themed context. Callers insert an ad with addAd, then
 * switch between showAd and showStateLabel, and both find the ad through getAd at child index 3.
 * hide removes every child, including the inflated layout, and sets the container to GONE.
 */
package be.pellatix.advertising.banner.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import ads.banner.core.library.R
import databinding.AdContainerBinding
import theme.resolveTypedValue

class AdContainer
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    lateinit var stateLabelTextView: TextView
    lateinit var titleTextView: TextView

    val binding: AdContainerBinding

    init {
        contentDescription = "Ad Container"

        // Apply theme
        val typedValue = TypedValue()
        val isResolved = context.theme.resolveAttribute(R.attr.ads_ad_container_theme, typedValue, true)
        // When the caller's theme does not define the attribute, the default style is used as the
        // wrapper's theme.
        val themedContext = ContextThemeWrapper(context, if (isResolved) typedValue.data else R.style.AdsAdContainerDefault)

        // The layout's views become children of this container, which the child-index arithmetic
        // in addAd and getAd depends on.
        binding = AdContainerBinding.inflate(
                LayoutInflater.from(themedContext), this)

        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        this.layoutParams = layoutParams
        id = R.id.ad_container_id

        titleTextView =  binding.adContainerTitleTextView
        stateLabelTextView = binding.adContainerLabelTextView

        // The text views must be assigned before the apply calls, since the text setters read the
        // lateinit fields. The drawable and the state label text come from the original context,
        // while the other values come from the themed one.
        applyBackground(context, themedContext)
        applyPadding(themedContext)
        applyStateLabelText(context)
        applyVisibility(themedContext)
        applyTitleText(themedContext)
    }

    companion object {

        /**
         * Small factory to construct the view programmatically.
         *
         * @param context the current context.
         *
         * @return the [AdContainer] constructed.
         */
        fun create(context: Context): AdContainer = AdContainer(context)

        /**
         * A resourceId of 0 means the dimension was given inline, so the packed value is converted
         * with the display metrics. For example, 16dp at density 2 gives 32 px. Otherwise the
         * referenced dimension resource is read.
         */
        private fun resolveDimensionPixels(typedValue: TypedValue, context: Context): Int {
            return if (typedValue.resourceId == 0) {
                TypedValue.complexToDimensionPixelSize(
                        typedValue.data,
                        context.resources.displayMetrics)
            } else {
                context.resources.getDimensionPixelSize(typedValue.resourceId)
            }
        }

        private fun AdContainer.applyBackground(context: Context, themedContext: Context) =
                themedContext.theme.resolveTypedValue(R.attr.ads_ad_container_background).run {
                    // An inline colour is set directly. Any other type is taken as a drawable
                    // resource id.
                    if (type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                        setBackgroundColor(data)
                    } else {
                        background =
                                ContextCompat.getDrawable(context, data)
                    }
                }

        /**
         * The horizontal value pads left and right, and the vertical value pads top and bottom.
         */
        private fun AdContainer.applyPadding(context: Context) = context.theme.resolveTypedValue(R.attr.ads_ad_container_padding_horizontal).let { paddingHorizontal ->
            context.theme.resolveTypedValue(R.attr.ads_ad_container_padding_vertical).let { paddingVertical ->
                setPadding(
                            resolveDimensionPixels(paddingHorizontal, context),
                            resolveDimensionPixels(paddingVertical, context),
                        resolveDimensionPixels(paddingHorizontal, context),
                            resolveDimensionPixels(paddingVertical, context))
            }
        }

        private fun AdContainer.applyVisibility(context: Context) =
                context.theme.resolveTypedValue(R.attr.ads_ad_container_visibility).run {
                    // The raw attribute integer becomes the visibility, so it must be one of
                    // View's constants: 0, 4 or 8.
                    visibility = data
                }

        private fun AdContainer.applyStateLabelText(context: Context)  {
            stateLabelTextView.text = context.getText(R.string.ads_ad_container_state_label_text)
        }

        private fun AdContainer.applyTitleText(context: Context)  {
            titleTextView.text = context.getText(R.string.ads_ad_container_title_text)
        }
    }

    fun addAd(ad: View) {
        // Every ad gets the same fixed id.
        ad.id = R.id.ad_id
        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Constraints against the parent (id 0) and below the header view
        layoutParams.leftToLeft = 0
        layoutParams.rightToRight = 0
        layoutParams.topToBottom = binding.adContainerHeader.id
        layoutParams.bottomToBottom = 0
        // Lets the WRAP_CONTENT height stay within the constraints instead of running past the
        // parent's bottom.
        layoutParams.constrainedHeight = true
        // Index 3 assumes three children already exist, so that getAd, which expects four, finds
        // this view.
        this.addView(ad, 3, layoutParams)
    }

    fun hide() {
        // The header and label views are removed too, so getAd returns null afterwards.
        removeAllViews()
        visibility = GONE
    }

    fun showAd() {
        getAd()?.apply {
            visibility = VISIBLE
        }
        visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        stateLabelTextView.visibility = INVISIBLE
    }

    /**
     * Hides the ad and shows the state label message.
     *
     */
    fun showStateLabel() {
        getAd()?.apply {
            visibility = INVISIBLE
        }
        stateLabelTextView.apply {
            visibility = VISIBLE
            text = context.getText(R.string.ads_ad_container_state_label_message)
        }
    }

    // With any other count, for example 5 after a second addAd, this returns null.
    fun getAd(): View? = if (childCount == 4) getChildAt(3) else null

}
