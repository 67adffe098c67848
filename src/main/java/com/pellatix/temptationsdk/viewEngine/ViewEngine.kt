/*
 * Turns a Template into a PayWall. A native template is parsed from JSON with the Moshi adapter
 * into a TemplateJson model. Its style units are adapted to the device, and its styles are merged
 * per view. matchPrepareView then builds the view tree, which may be wrapped in a ScrollView,
 * inside a TemptationView. An HTML template is instead loaded into a PaywallWebView. Both paths
 * wire the TemptationView's internal delegates into the built views, and failures returned as
 * Error are logged through LogDog. The class also turns JSON messages into actions and analytics
 * events through a MessageParser.
 */
package com.pellatix.temptationsdk.viewEngine

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pellatix.temptationsdk.base.Error
import com.pellatix.temptationsdk.base.OK
import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.Template
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.html.PaywallWebView
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter

internal class ViewEngine(
    private val context: Context,
    private val adapter: JsonAdapter<TemplateJson>,
    private val temptationInitBundle: TemptationInitBundle
) {

    private val TAG = "TEMPTATION_MODULE"
    
    /**
     * Parsed once, on first use, which happens when the first native template is built.
     */
    private val appVersion: Version by lazy {
        Version.fromString(temptationInitBundle.appVersion)
    }

    /**
     * mapFailure logs only when a LogDog logger exists and logging to the delegate or to the
     * console is enabled. The error itself is passed on unchanged, so callers still receive it.
     */
    fun mapJsonToPayWallViews(template: Template): Res<PayWall, Exception> =
        when (template) {
            is NativeTemplate -> mapJsonToViews(template)
            is HtmlTemplate -> mapHtmlToViews(template)
        }.mapFailure { error ->
            val logger = LogDog.logger
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(logger, TAG, error.message.toString(), error, LogDogLevel.Error)
            }
            error
        }

    /**
     * The view builder runs on the parsed TemplateJson produced by parseJsonToTemplateModel.
     */
    fun mapJsonToViews(template: NativeTemplate): Res<PayWall, Exception> =
        parseJsonToTemplateModel(template.json).flatMap {
            templateModelToNativeViews(it, template.position, template.scrollable)
        }

    private fun parseJsonToTemplateModel(json: String): Res<TemplateJson, Exception> {
        return try {
            // Moshi's fromJson returns null for a JSON null literal, which becomes an Error here.
            // Malformed or mismatched JSON throws instead, and the catch below turns that into an
            // Error.
            adapter.fromJson(json)?.let {
                OK<TemplateJson, Exception>(value = it)
            } ?: Error(Exception("could not parse json"))
        } catch (e: Exception) {
            Error(e)
        }
    }

    private fun mapHtmlToViews(template: HtmlTemplate): Res<PayWall, Exception> {
        val payWallView = TemptationView(context)
        val webView = PaywallWebView(context = context)
        webView.loadTemplate(template)
        // The web view's analytics and action events go to the same internal delegates of the
        // TemptationView that native views use. This path always returns OK.
        webView.analyticsDelegate = payWallView.internalAnalyticsDelegate
        webView.actionDelegate = payWallView.internalActionDelegate
        payWallView.addView(webView)
        return OK(HtmlPayWall(template.position, payWallView, template.scrollable))
    }

    private fun templateModelToNativeViews(
        template: TemplateJson,
        position: Position,
        scrollable: Boolean
    ): Res<PayWall, Exception> {
        val payWallView = TemptationView(context)

        // by convention the top level is always a container view
        val tViewContainer = template.rootView as TViewContainer

        val metaData = template.metaData
        val events = template.events

        val styleClasses = template.styleClasses
        // The units are converted before any style is merged or applied, so the merged root style
        // and every per-view style carry device units.
        adaptStyleUnitsToDevice(template)
        // These values are set on the shared ViewStyler object before any view is built, and each
        // native build overwrites the values left by the previous one.
        ViewStyler.resources = context.resources
        ViewStyler.appVersion = appVersion
        ViewStyler.appPackage = context.packageName
        // This is the merged style of the root container only. It is reused below for the scroll
        // wrapper's background and size.
        val tsc = mergeStyleClasses(styleClasses, tViewContainer)
        // The cast to ConstraintLayout throws if the root container's prepareView returns another
        // view type.
        val view = matchPrepareView(
            context,
            null,
            tViewContainer,
            tsc,
            styleClasses,
            payWallView.internalActionDelegate,
            payWallView.internalAnalyticsDelegate,
            payWallView.internalFocusDelegate,
            metaData
        ) as ConstraintLayout // top level view should always be constraint layout
        // Lets children draw into the root's padding area instead of being clipped at it.
        view.clipToPadding = false
        tViewContainer.applyInnerActionLinkingRec()
        // When scrollable, the root goes inside a ScrollView with hidden scrollbars. The root's
        // background color is copied onto the ScrollView, and its width and height come from the
        // merged root style.
        if (scrollable) {
            val scrollView = ScrollView(context)
            scrollView.addView(view)
            scrollView.isVerticalScrollBarEnabled = false
            scrollView.isHorizontalScrollBarEnabled = false

            tsc?.backgroundColor?.let {
                // Color.parseColor throws for an unparseable color string.
                scrollView.background = ColorDrawable(Color.parseColor(it))
            }

            scrollView.layoutParams = ViewGroup.LayoutParams(
                ViewStyler.getProperWidthSize(tsc, metaData),
                ViewStyler.getProperHeightSize(tsc)
            )
            payWallView.addView(scrollView)
            return OK(NativePayWall(position, payWallView, scrollable, events, metaData))
        }
        payWallView.addView(view)
        return OK(
            NativePayWall(
                position,
                payWallView,
                scrollable,
                events,
                metaData
            )
        )
    }

    /**
     * The model is updated in place: first the whole view tree from rootView, then every named
     * style class.
     */
    private fun adaptStyleUnitsToDevice(json: TemplateJson) {
        json.rootView.updateStyleUnits()
        for (style in json.styleClasses.values) {
            style.updateUnits()
        }
    }

    internal companion object {
        
        /**
         * Styles are layered with later ones overriding non-null fields. It starts from the "*"
         * class, then applies each space-separated class id in order, then the view's inline
         * style. Example: styleClass "title bold" gives "*", then "title", then "bold", then
         * tView.style. Without a "*" entry, stylesToMerge starts null and the safe calls keep it
         * null, so the result is null.
         */
        fun mergeStyleClasses(
            styleClassesMap: Map<String, TStyleClass>,
            tView: TView
        ): TStyleClass? {
            // gather style for class-ids
            LogDog.breadCrumb("mergeStyleClasses, tView with styleClass: ${tView.styleClass}")
            var stylesToMerge = styleClassesMap["*"]

            val classIds = tView.styleClass

            classIds?.split(" ")?.forEach { classId ->
                stylesToMerge = stylesToMerge?.overrideNonNullParams(styleClassesMap[classId])
            }

            val finalStyle = tView.style
            if (finalStyle != null) {
                stylesToMerge = stylesToMerge?.overrideNonNullParams(finalStyle)
            }

            return stylesToMerge
        }

        fun matchPrepareView(
            context: Context,
            tParentView: TView?,
            tView: TView,
            styleClass: TStyleClass?,
            styleMap: Map<String, TStyleClass>,
            actionDelegate: ActionDelegate,
            analyticsDelegate: AnalyticsDelegate,
            focusDelegate: FocusDelegate,
            metaData: MetaData?
        ): View {
            // The view is cast according to its kind, so kind and class must agree. multiStyleText
            // views receive the whole style map instead of a merged style. Containers receive both
            // the merged style and the map, so they can prepare their own children.
            return when (tView.kind) {
                Kind.text -> (tView as TViewText).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.button -> (tView as TViewButton).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.image -> (tView as TViewImage).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.multiStyleText -> (tView as TViewMultiStyleText).prepareView(context, tParentView, styleMap, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.radioButton -> (tView as TViewRadioButton).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.checkbox -> (tView as TViewCheckBox).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.verticalContainer, Kind.horizontalContainer -> (tView as TViewContainer).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, styleMap, metaData)
            }
        }
    }

    /**
     * Any exception thrown while parsing is swallowed and reported as null.
     */
    fun parseJsonToAction(json: String): Action? {
        return try {
            messageParser.parseAction(json)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A single parsed analytics map is wrapped in a one-element array. A null result or any
     * exception yields an empty array.
     */
    fun parseJsonToAnalyticsEvent(json: String): Array<Map<String, Any>> {
        return try {
            messageParser.parseAnalytics(json)?.let {
                arrayOf(it)
            } ?: arrayOf()
        } catch (exception: Exception) {
            arrayOf()
        }
    }

    /**
     * The property is initialized during construction, before any public method can run.
     */
    private val messageParser = MessageParser()
}
