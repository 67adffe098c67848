/*
 * Renders one native ad response as a Compose view hosted in a classic Android view, by picking a
 * template from the supplied list and turning its model tree into view models. Construction wires
 * up the tracking listeners and the click controller. When the response's template name contains
 * "!", a coroutine fetches enrichment data for the creative and, if that data has a leadgen entry,
 * feeds it to the shared value resolver and the leadform state. Content() builds view models
 * through the recursive createItem, and every view model it creates shares the same leadform
 * state, validator, video state and value resolver. Size changes are reported in dp to the
 * visibility controller after a posted re-measure.
 */
package be.pellatix.advertising.banner.xandr.view

import ads.banner.AdResponseListener
import ads.banner.DisplayPixelConverter
import ads.banner.PixelConverter
import ads.xandr.banner.AdVisibilityController
import ads.xandr.banner.CarouselItemListener
import ads.xandr.banner.CarouselItemTracker
import ads.xandr.banner.LeadformEventListener
import ads.xandr.banner.LeadformInteraction
import ads.xandr.banner.LeadformTracker
import events.R
import ads.xandr.model.NativeAdResponseModel
import ads.xandr.model.NativeAdValueResolver
import ads.xandr.model.XandrAdConfig
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import banner.formatLabel
import banner.LeadformValidator
import ad.banner.viewmodel.ButtonViewModel
import ad.banner.viewmodel.CarouselViewModel
import ad.banner.viewmodel.ColumnViewModel
import ad.banner.viewmodel.BoxViewModel
import ad.banner.viewmodel.DefaultViewModel
import ad.banner.viewmodel.HeaderTextViewModel
import ad.banner.viewmodel.ImageViewModel
import ad.banner.viewmodel.LeadformCheckboxViewModel
import ad.banner.viewmodel.LeadformInputViewModel
import ad.banner.viewmodel.LeadformViewModel
import ad.banner.viewmodel.LineViewModel
import ad.banner.viewmodel.LinearGradientViewModel
import ad.banner.viewmodel.NativeAdViewModel
import ad.banner.viewmodel.RowViewModel
import ad.banner.viewmodel.SpaceViewModel
import ad.banner.viewmodel.TextViewModel
import ad.banner.viewmodel.ValidationLabelViewModel
import ad.banner.viewmodel.VideoCountdownModel
import ad.banner.viewmodel.VideoMuteViewModel
import ad.banner.viewmodel.VideoPlayPauseViewModel
import ad.banner.viewmodel.VideoViewModel
import app.tracking.TrackingEventsManager
import be.pellatix.advertising.video.player.VideoState
import kotlinx.coroutines.launch
import enrichment.CreativeEnrichmentConnectionManager
import be.pellatix.advertising.banner.leadform.LeadformState

/**
 * The three factory parameters are used only while the fields are initialised and are not kept, so
 * replacing them affects only the listeners and the controller built at construction.
 */
class XandrNativeAd(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val adConfig: XandrAdConfig,
    private val xandrAdLoadedHandler: AdVisibilityController,
    private val adResponseListener: AdResponseListener,
    private val trackingEventsManager: TrackingEventsManager?,
    private val nativeTemplates: List<NativeTemplate>,
    private val lifecycle: Lifecycle,
    private val dpPixelConverter: PixelConverter = DisplayPixelConverter,
    carouselEventListenerFactory: CarouselItemListener.CarouselItemListenerFactory = CarouselItemTracker.CarouselItemTrackerFactory,
    leadformEventListenerFactory: LeadformEventListener.LeadformEventListenerFactory = LeadformTracker.LeadformTrackerFactory,
    xandrNativeAdClickHandlerFactory: NativeAdController.Factory = NativeAdController.Factory
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Last size reported, in dp. It is null until the first measurement, so the first comparison
     * always differs and the first size is always reported.
     */
    private var measuredSize: Size? = null
    /**
     * Set whenever createItem builds a Carousel and never reset, so once any carousel has been
     * built the view claims horizontal scrolling.
     */
    private var hasCarouselItems = false
    /**
     * A single instance is passed to the video, play/pause, mute and countdown view models, so all
     * the controls read and change the same playback state.
     */
    private val videoState = VideoState()

    /**
     * Matches "!" anywhere in the name, and a null template gives false. Content strips only a
     * leading "!": for "!abc" enrichment is fetched and the template lookup uses "abc".
     */
    private val hasExcludedTemplate = nativeAdResponseModel.template?.contains("!") ?: false

    /**
     * Shared by the validator, the leadform listener, the click controller and the leadform view
     * models. Its templateName decides which extra template Content composes.
     */
    private val formState = LeadformState()
    /**
     * Rules are added while createItem builds input and checkbox models, so validate() covers only
     * the fields built so far.
     */
    private val leadformValidator = LeadformValidator(formState)
    private val adResponseWrapper = NativeAdValueResolver(nativeAdResponseModel)
    /**
     * Lazy, so the singleton is obtained only when the enrichment coroutine in init first uses it.
     */
    private val creativeEnrichmentConnectionManager by lazy { CreativeEnrichmentConnectionManager.getInstance() }

    /**
     * Must be built before clickHandler, which receives it.
     */
    private val carouselEventListener = carouselEventListenerFactory.create(nativeAdResponseModel, trackingEventsManager)
    private val leadformEventListener = leadformEventListenerFactory.create(formState, trackingEventsManager)
    /**
     * Receives this view as its main view. createItem sends carousel selections and button
     * click-outs through this controller.
     */
    private val clickHandler = xandrNativeAdClickHandlerFactory.create(
        nativeAdResponseModel = nativeAdResponseModel,
        mainView = this,
        adResponseListener = adResponseListener,
        adConfig = adConfig,
        carouselEventListener = carouselEventListener,
        leadformState = formState,
    )

    init {
        // Tracking is registered at construction, before anything is composed.
        clickHandler.registerTracking()
        if (hasExcludedTemplate) {
            // The coroutine runs in the lifecycle's scope, so it is cancelled when that lifecycle
            // is destroyed and no late result is applied.
            lifecycle.coroutineScope.launch {
                val creativeId = nativeAdResponseModel.nativeAdResponse?.adResponseInfo?.creativeId
                val creative = creativeEnrichmentConnectionManager.fetchCreativeEnrichment(creativeId)
                val leadform = creative?.leadgen
                // Without a leadgen entry nothing changes, and the ad keeps the template named in
                // the response.
                if (leadform != null) {
                    val serverSideTemplate = leadform.data
                    adResponseWrapper.update(serverSideTemplate)
                    clickHandler.attachClickListenerLater()
                    // Set last, so the resolver data and the click listener are already in place
                    // when Content recomposes and draws the named template.
                    formState.templateName.value = leadform.template
                }
            }
        }
    }

    // Re-measures on the next frame and reports the size in dp when it changed.
    private var pendingMeasure: () -> Unit = {
        postDelayed({
            // If the view has been detached by the time the posted block runs, nothing is measured
            // or reported.
            if (isAttachedToWindow) {
                // Keeps the current width exactly and leaves the height unconstrained, so the
                // content decides the height.
                measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val widthDp = dpPixelConverter.pxToDp(context, measuredWidth)
                val heightDp = dpPixelConverter.pxToDp(context, measuredHeight)

                // Reports only when a dimension changes. For example, 320x50 followed by 320x50
                // makes no call, while a later 320x250 does.
                if (measuredSize?.width != widthDp || measuredSize?.height != heightDp) {
                    measuredSize = Size(widthDp, heightDp)
                    xandrAdLoadedHandler.updateVisibility(this, adResponseListener, widthDp, heightDp)
                }
            }
        }, 0)
    }

    /**
     * Maps each template model to its view model, recursing into children. itemIndex carries the
     * carousel sub-item index down so that resolveValue picks that sub-item's values, and it is
     * null outside a carousel. Container children are built inside content lambdas, so their side
     * effects happen only when those lambdas run.
     */
    private fun createItem(model: NativeAdModel, itemIndex: Int? = null): NativeAdViewModel = when (model) {
        is NativeAdModel.Default -> DefaultViewModel(
            nativeAdModel = model,
        )
        is NativeAdModel.Box -> BoxViewModel(
            nativeAdModel = model,
            content = {
                model.nativeAdModels.map { Pair(createItem(it, itemIndex), it) }
            },
        )
        is NativeAdModel.Column -> ColumnViewModel(
            nativeAdModel = model,
            content = {
                model.nativeAdModels.map { Pair(createItem(it, itemIndex), it) }
            },
        )
        is NativeAdModel.Row -> RowViewModel(
            nativeAdModel = model,
            content = {
                model.nativeAdModels.map { Pair(createItem(it, itemIndex), it) }
            },
        )
        is NativeAdModel.Carousel -> {
            // Building a carousel also changes controller and view state, not just the returned
            // view model.
            clickHandler.setClickThroughReturnUrl(true)
            hasCarouselItems = true
            // The page count comes from the response's subItems, not from the model. Every page is
            // built from the model's first child, with the page index as itemIndex. With 3
            // subItems, pages 0 to 2 reuse that one child and each resolves its own values. An
            // empty child list makes first() throw.
            CarouselViewModel(
                nativeAdModel = model,
                count = nativeAdResponseModel.subItems.size,
                clickHandler = clickHandler.selectionListener,
                carouselEventListener = carouselEventListener,
                content = { subItemIndex ->
                    model.nativeAdModels.first().let { Pair(createItem(it, subItemIndex), it) }
                },
            )
        }
        is NativeAdModel.Leadform -> {
            // Passes the number of pages as index, along with the auction id and the template
            // name, or an empty string when the name is null.
            leadformEventListener.setAuctionInfo(
                index = model.pages.size,
                auctionId = nativeAdResponseModel.auctionId,
                templateName = nativeAdResponseModel.template ?: ""
            )
            // Each page is built on demand from its index, and without an itemIndex, so the values
            // on a page resolve with a null index.
            LeadformViewModel(
                nativeAdModel = model,
                leadformState = formState,
                leadformEventListener = leadformEventListener,
                content = { index ->
                    model.pages[index].let { Pair(createItem(it), it) }
                },
            )
        }
        is NativeAdModel.HeaderText -> HeaderTextViewModel(
            nativeAdModel = model,
            text = context.getString(R.string.xandr_native_advertentie),
        )
        is NativeAdModel.Image -> ImageViewModel(
            nativeAdModel = model,
            imageUrl = adResponseWrapper.resolveValue(model.valueType, itemIndex),
            onClick = pendingMeasure,
        )
        is NativeAdModel.Line -> LineViewModel(
            nativeAdModel = model,
        )
        is NativeAdModel.Space -> SpaceViewModel(
            nativeAdModel = model,
        )
        is NativeAdModel.Label -> model.formatLabel(adResponseWrapper.resolveValue(model.textDecoration, itemIndex)).let { formattedText ->
            TextViewModel(model, formattedText)
        }
        is NativeAdModel.RichLabel -> model.formatLabel(adResponseWrapper.resolveValue(model.textDecoration, itemIndex)).let { formattedText ->
            TextViewModel(model, formattedText)
        }
        is NativeAdModel.Button -> model.label.formatLabel(adResponseWrapper.resolveValue(model.label.textDecoration, itemIndex)).let { formattedText ->
            ButtonViewModel(
                nativeAdModel = model,
                text = formattedText,
                clickHandler = {
                    if (model.valueType == "none" || adResponseWrapper.resolveUrl(model.valueType).isEmpty()) {
                        // The value type "none", or a URL that resolves to empty, turns the button
                        // into a selection of the current item rather than a click-out.
                        clickHandler.selectionListener(itemIndex)
                    } else {
                        // The URL is resolved a second time here, so the value passed on is the
                        // same non-empty one that was checked above.
                        val valueType = adResponseWrapper.resolveUrl(model.valueType)
                        clickHandler.handleClick(context = context, url = valueType, fallbackUrl = null)
                        // Every click-out button reports a CLICKOUT interaction after handing the
                        // URL to the controller.
                        leadformEventListener.reportInteraction(
                            ctaText = formattedText,
                            adInteraction = LeadformInteraction.CLICKOUT,
                        )
                    }
                },
                indexInCarousel = itemIndex,
            )
        }
        is NativeAdModel.LinearGradient -> LinearGradientViewModel(
            nativeAdModel = model,
        )
        is NativeAdModel.Video -> VideoViewModel(
            nativeAdModel = model,
            adResponseListener = adResponseListener,
            videoState = videoState,
            adTagUrl = nativeAdResponseModel.vastTag,
            muted = adConfig.adUx.muted,
            fullscreen = adConfig.adUx.showCountdown,
            lifecycle = lifecycle,
        )
        is NativeAdModel.VideoPlayPause -> VideoPlayPauseViewModel(
            nativeAdModel = model,
            videoState = videoState,
        )
        is NativeAdModel.VideoMute -> VideoMuteViewModel(
            nativeAdModel = model,
            videoState = videoState,
        )
        is NativeAdModel.VideoCountdown -> VideoCountdownModel(
            model = model,
            videoState = videoState,
        )
        is NativeAdModel.LeadformGoToPage -> model.label.formatLabel(adResponseWrapper.resolveValue(model.label.textDecoration, itemIndex)).let { formattedText ->
            ButtonViewModel(
                nativeAdModel = model,
                text = formattedText,
                clickHandler = {
                    if (leadformValidator.validate()) {
                        // A failed validation keeps the form on the current page.
                        formState.navigateTo(model.pageNumber)
                    }
                },
            )
        }
        is NativeAdModel.LeadformClose -> model.label.formatLabel(adResponseWrapper.resolveValue(model.label.textDecoration, itemIndex)).let { formattedText ->
            ButtonViewModel(
                nativeAdModel = model,
                text = formattedText,
                clickHandler = {
                    leadformEventListener.reportInteraction(
                        ctaText = formattedText,
                        adInteraction = LeadformInteraction.CLOSE,
                    )
                    formState.dismiss()
                },
            )
        }
        is NativeAdModel.LeadformSubmit -> model.label.formatLabel(adResponseWrapper.resolveValue(model.label.textDecoration, itemIndex)).let { formattedText ->
            ButtonViewModel(
                nativeAdModel = model,
                text = formattedText,
                clickHandler = {
                    if (leadformValidator.validate()) {
                        // If reporting SUBMIT throws, a SUBMIT_FAILURE report is attempted
                        // instead. Either way, navigation below still runs.
                        try {
                            leadformEventListener.reportInteraction(
                                ctaText = formattedText,
                                adInteraction = LeadformInteraction.SUBMIT,
                            )
                        } catch (e: Exception) {
                            // An exception thrown by this second report is not caught, and it
                            // skips the navigation below.
                            leadformEventListener.reportInteraction(
                                ctaText = formattedText,
                                adInteraction = LeadformInteraction.SUBMIT_FAILURE,
                            )
                        }
                        // A pageNumber of -1 hides the form instead of moving to a page.
                        if (model.pageNumber != -1) {
                            formState.navigateTo(model.pageNumber)
                        } else {
                            // Sets visibility directly rather than calling dismiss() as the close
                            // button does, so no CLOSE interaction is reported.
                            formState.visible.value = false
                        }
                    }
                },
            )
        }
        is NativeAdModel.LeadformInput -> model.let { inputModel: NativeAdModel.LeadformInput ->
            leadformValidator.addInputValidation(inputModel)
            // The placeholder and field name come from the model's localized getters, not from the
            // value resolver.
            val text = inputModel.getLocalizedPlaceholder()
            val fieldName = inputModel.getLocalizedFieldName()
            LeadformInputViewModel(
                nativeAdModel = model,
                leadformState = formState,
                fieldValidator = leadformValidator,
                placeholder = text,
                fieldName = fieldName,
            )
        }

        is NativeAdModel.LeadformCheckbox -> {
            // The checkbox rule is registered when its view model is built, and the box starts in
            // the model's default state.
            leadformValidator.addCheckboxValidation(model = model)
            LeadformCheckboxViewModel(
                nativeAdModel = model,
                leadformState = formState,
                fieldValidator = leadformValidator,
                checked = model.default,
                fieldName = model.getLocalizedFieldName(),
            )
        }

        is NativeAdModel.ValidationLabel -> ValidationLabelViewModel(
            nativeAdModel = model,
            fieldValidator = leadformValidator,
        )
    }

    @Composable
    override fun Content() {
        // The raw name may still carry the "!" marker checked in init.
        val responseTemplate = nativeAdResponseModel.template

        // Looks up the response name with any leading "!" removed, then falls back to the
        // configured fallback name. For example, "!x" with templates [x, y] picks x, and "z" with
        // fallback "y" picks y.
        val nativeAdTemplate = nativeTemplates.let { nativeAdTemplates: List<NativeTemplate> ->
            nativeAdTemplates.firstOrNull { it.name == responseTemplate?.removePrefix("!") } ?: nativeAdTemplates.firstOrNull { it.name == adConfig.nativeAdConfig.fallbackTemplate }
        }
        // With neither template present, this view draws nothing and the error is reported after composing (the listener may remove this view).
        if (nativeAdTemplate == null) {
            // Runs after each composition that finds no template, so a recomposition can report
            // the error again.
            SideEffect {
                adResponseListener.onAdResponse(
                    AdEvent2.AdError2.NoFallbackTemplate,
                )
            }
            return
        }

        // Runs on every recomposition of Content, so the side effects inside createItem are
        // repeated each time.
        val rootModel = createItem(nativeAdTemplate.template)
        rootModel.ComposedView(Modifier.testTag("Xandr Ad"))

        // The same state object is kept across recompositions. Reading its value here makes
        // Content recompose when the enrichment coroutine sets it.
        val templateName = remember { formState.templateName }

        // Matches the name exactly, without stripping "!". If no template matches, including while
        // the name is unset, nothing extra is drawn below the root.
        nativeTemplates
            .firstOrNull { it.name == templateName.value }
            ?.template?.let { template ->
                createItem(template).ComposedView(Modifier)
            }
    }

    /**
     * The direction is ignored, so both directions give the same answer.
     */
    override fun canScrollHorizontally(direction: Int): Boolean = hasCarouselItems

    companion object {
        /**
         * Uses the default listener and controller factories, a null attribute set and a style
         * attribute of 0 unless others are given.
         */
        fun create(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            nativeAdResponseModel: NativeAdResponseModel,
            adConfig: XandrAdConfig,
            xandrAdLoadedHandler: AdVisibilityController,
            trackingEventsManager: TrackingEventsManager?,
            adResponseListener: AdResponseListener,
            nativeTemplates: List<NativeTemplate>,
            lifecycle: Lifecycle,
            dpPixelConverter: PixelConverter = DisplayPixelConverter,
        ): XandrNativeAd {
            return XandrNativeAd(
                context = context,
                attrs = attrs,
                defStyleAttr = defStyleAttr,
                nativeAdResponseModel = nativeAdResponseModel,
                adConfig = adConfig,
                xandrAdLoadedHandler = xandrAdLoadedHandler,
                adResponseListener = adResponseListener,
                trackingEventsManager = trackingEventsManager,
                nativeTemplates = nativeTemplates,
                lifecycle = lifecycle,
                dpPixelConverter = dpPixelConverter,
            )
        }
    }
}
