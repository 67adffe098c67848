/*
 * Temptation is the single entry point of an SDK that fetches templates from TmsService, turns
 * them into paywall views through ViewEngine and reports results to caller-supplied delegates. The
 * companion builds one cached instance with double-checked locking, installing dependencies and
 * logging first. Each public request checks the init bundle, launches a coroutine on scopeUI,
 * awaits the service and then launches delegate callbacks on the same scope. Activation and update
 * dates, tracking id and device density kept in SharedPrefs are sent with template requests.
 * Because getInstance ignores its arguments once an instance exists, cleanInstance must run before
 * a new bundle can take effect, as initConfig does.
 */
package com.pellatix.temptationsdk

import android.content.res.Resources
import com.pellatix.temptationsdk.base.ConfigException
import com.pellatix.temptationsdk.base.OK
import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.base.ensureAllParamsExistAndIfNotCallError
import com.pellatix.temptationsdk.base.ensureAllParamsExistAndIfNotThrowConfigException
import com.pellatix.temptationsdk.base.getDynamicDeviceDensity
import com.pellatix.temptationsdk.base.getScreenHeight
import com.pellatix.temptationsdk.base.getScreenWidth
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.base.log.ProdLogDog
import com.pellatix.temptationsdk.data.SharedPrefs
import com.pellatix.temptationsdk.data.TemplateModelVersion
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.TmsService
import com.pellatix.temptationsdk.di.Dependencies
import com.pellatix.temptationsdk.di.NetworkDependencies
import com.pellatix.temptationsdk.di.TemptationDependencies
import com.pellatix.temptationsdk.di.ViewEngineDependencies
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.LogDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.base.Cancellable
import com.pellatix.temptationsdk.viewEngine.base.TemptationCancellableJob
import com.pellatix.temptationsdk.viewEngine.html.CustomFonts
import com.pellatix.temptationsdk.viewEngine.html.DummyActionDelegate
import com.pellatix.temptationsdk.viewEngine.html.DummyAnalyticsDelegate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Built only by the companion's init, so every instance gets its collaborators from the dependency
 * holders filled by Dependencies.installDependencies.
 */
class Temptation private constructor(
    private var temptationInitBundle: TemptationInitBundle,
    private var tmsService: TmsService,
    private var viewEngine: ViewEngine,
    private var persister: SharedPrefs,
    internal var scopeUI: CoroutineScope,
) {
    companion object {
        const val TAG = "Temptation"

        /**
         * Volatile pairs with the synchronized block in getInstance, so a thread that skips the
         * lock still sees a fully built instance.
         */
        @Volatile
        private var cachedInstance: Temptation? = null

        /**
         * The bundle is validated before anything global changes, so a ConfigException leaves
         * dependencies and logging as they were.
         */
        @Throws(ConfigException::class)
        private fun init(
            temptationInitBundle: TemptationInitBundle,
            shouldLogToConsole: Boolean,
            shouldLogBreadCrumbs: Boolean,
            shouldLogToDelegate: Boolean
        ): Temptation {
            ensureAllParamsExistAndIfNotThrowConfigException(
                "missing essential param while initialising temptation library", temptationInitBundle
            )

            // Initialise SDK with input params
            Dependencies.installDependencies(temptationInitBundle)
            // Logging flags and the ProdLogDog logger are set before the instance exists, so later
            // breadcrumbs and LogDog.log calls already have a logger.
            setupLogging(shouldLogToConsole, shouldLogBreadCrumbs, shouldLogToDelegate)

            // Reads collaborators from the holders installed two steps earlier; moving this above
            // installDependencies would read holders that were not yet set up by this call.
            val sdkInstance = Temptation(
                temptationInitBundle = temptationInitBundle,
                tmsService = NetworkDependencies.instance.tmsService,
                viewEngine = ViewEngineDependencies.instance.viewEngine,
                persister = TemptationDependencies.instance.sharedPrefs,
                scopeUI = TemptationDependencies.instance.scopeUI
            )

            // Density is stored once per init and then read from prefs by getTemplateById and
            // resolve rather than recomputed per request.
            sdkInstance.persister.deviceDensity = temptationInitBundle.context.getDynamicDeviceDensity()

            return sdkInstance
        }

        private fun setupLogging(
            shouldLogToConsole: Boolean,
            shouldLogBreadCrumbs: Boolean,
            shouldLogToDelegate: Boolean
        ) {
            LogDog.shouldLogToConsole = shouldLogToConsole
            LogDog.shouldLogBreadCrumbs = shouldLogBreadCrumbs
            LogDog.shouldLogToDelegate = shouldLogToDelegate
            // The delegate bound to the previous logger is dropped before the logger is replaced,
            // so after any re-initialisation bindLogDelegate has to be called again.
            LogDog.logger?.unbindLogDelegate()
            LogDog.logger = ProdLogDog
        }

        /**
         * Clears both the cached singleton and the installed dependencies; the next getInstance
         * call runs init again with whatever bundle it receives.
         */
        fun cleanInstance() {
            cachedInstance = null
            Dependencies.cleanDependencies()
        }

        /**
         * The bundle and the three logging flags are used only when no instance is cached; later
         * calls return the cached instance and ignore them, so a new bundle needs cleanInstance or
         * initConfig first.
         */
        @Throws(ConfigException::class)
        fun getInstance(
            temptationInitBundle: TemptationInitBundle,
            shouldLogToConsole: Boolean = true,
            shouldLogBreadCrumbs: Boolean = true,
            shouldLogToDelegate: Boolean = true
        ): Temptation {
            return cachedInstance ?: synchronized(this) {
                cachedInstance ?: init(
                    temptationInitBundle,
                    shouldLogToConsole,
                    shouldLogBreadCrumbs,
                    shouldLogToDelegate
                ).also { cachedInstance = it }
            }
        }

        @Throws(Exception::class)
        fun initModelVersions() {
            // A message is logged only when a logger exists and either console or delegate output
            // is switched on; breadcrumb settings play no part here.
            LogDog.logger?.let { logger ->
                if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                    LogDog.log(
                        logger,
                        "Temptationconfiguration",
                        "init minModelVersion and modelVersion",
                        null,
                        LogDogLevel.Debug
                    )
                }
            }
            TemplateModelVersion.init()
        }

        @Throws(Exception::class)
        fun overrideModelVersion(minModelVersion: Int, modelVersion: Int) {
            LogDog.logger?.let { logger ->
                if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                    LogDog.log(
                        logger,
                        "Temptationconfiguration",
                        "update minModelVersion: $minModelVersion, modelVersion: $modelVersion",
                        null,
                        LogDogLevel.Debug
                    )
                }
            }
            TemplateModelVersion.minModelVersion = minModelVersion
            TemplateModelVersion.modelVersion = modelVersion
        }

        /**
         * With forceOriginal the fixed value 2 is returned and any value set through
         * overrideModelVersion or initModelVersions is bypassed.
         */
        fun getMinModelVersion(forceOriginal: Boolean = false): Int {
            if (forceOriginal) return 2
            return TemplateModelVersion.minModelVersion
        }

        /**
         * With forceOriginal the fixed value 3 is returned instead of the current
         * TemplateModelVersion value.
         */
        fun getModelVersion(forceOriginal: Boolean = false): Int {
            if (forceOriginal) return 3
            return TemplateModelVersion.modelVersion
        }

        /**
         * Font registration goes to CustomFonts directly and needs no Temptation instance, so it
         * can run before getInstance.
         */
        fun addCustomFontAsset(fontFamily: String, asset: String) {
            CustomFonts.addAssetFont(fontFamily, asset)
        }

        fun addCustomFontResource(
            fontFamily: String,
            resources: Resources,
            resId: Int,
            format: String
        ) {
            CustomFonts.addResourceFont(fontFamily, resources, resId, format)
        }

        /**
         * Does nothing while LogDog.logger is null.
         */
        fun bindLogDelegate(logDelegate: LogDelegate) {
            LogDog.logger?.bindLogDelegate(logDelegate)
        }

        fun unbindLogDelegate() {
            LogDog.logger?.unbindLogDelegate()
        }
    }

    /**
     * A fixed English locale keeps the yyyy-MM-dd output in the same digits whatever the device
     * locale is.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("en"))

    /**
     * Activation date, calculated first if it wasn't stored yet
     * @return activation date
     */
    private val appActivationDate: String
        get() {
            // On the very first read no activation date is stored yet, so the update routine
            // creates it before formatting.
            if (persister.appActivationDate == null) {
                updateActivationAndUpdateDatesIfNeeded()
            }
            return dateFormat.format(persister.appActivationDate)
        }

    /**
     * Update date, refreshed first if the app version changed
     * @return update date
     */
    private val appUpdateDate: String
        get() {
            // Runs the update check on every read, so an app upgrade is noticed the first time a
            // request reads this value.
            updateActivationAndUpdateDatesIfNeeded()
            return dateFormat.format(persister.appUpdateDate)
        }

    // PRIVATE METHODS

    private fun mapJsonTemplatesToPayWalls(resolveResponse: TemplatesResponseRaw): Res<List<PayWall>, java.lang.Exception> {
        // All or nothing: with three templates where the second fails to map, the second one's
        // error is returned and the already mapped first paywall is discarded.
        val templates = resolveResponse.templates
        val updatedPayWalls = ArrayList<PayWall>(templates.size)
        for (template in templates) {
            val res = viewEngine.mapJsonToPayWallViews(template)
            // stop at the first template that fails to map
            if (res !is OK) {
                // Any result that is not OK is treated as Error and its value is passed on
                // unchanged.
                return com.pellatix.temptationsdk.base.Error(
                    (res as com.pellatix.temptationsdk.base.Error).value
                )
            }
            updatedPayWalls.add(res.value)
        }
        return OK(updatedPayWalls)
    }

    /**
     * Shared by resolve and parseRawResponse; mapping runs on the caller's coroutine or thread,
     * while delegate callbacks are launched on scopeUI.
     */
    private fun onResolveSuccess(raw: TemplatesResponseRaw, resolveDelegate: ResolveDelegate) {
        LogDog.breadCrumb("onResolveResponseSuccess called with data: $raw")

        // store last used trackingId
        persister.trackingId = raw.tracking.id
        val processedPayWalls = mapJsonTemplatesToPayWalls(raw)
        scopeUI.launch {
            // An OK result gives one success call followed by initial analytics; an Error result
            // gives one error call tagged LIBRARY_ERROR.
            processedPayWalls.map {
                resolveDelegate.success(
                    ResolveResponse(
                        raw.reduced,
                        raw.tracking,
                        it,
                        raw,
                        raw.auth
                    )
                )
                // Notify initial events
                it.forEach {
                    // Initial events fire only for native paywalls that carry events, and only
                    // when their view has an internal analytics delegate.
                    if (it is NativePayWall) {
                        if (it.events.isNotEmpty()) {
                            it.view.internalAnalyticsDelegate?.onAnalyticsEvent(it.events)
                        }
                    }
                }
            }.mapFailure {
                resolveDelegate.error(SdkErrorType.LIBRARY_ERROR, it)
            }
        }
    }

    /**
     * On the first run both dates are set to the same moment and the current app version is
     * recorded, so the version comparison that follows compares the version with itself.
     */
    private fun updateActivationAndUpdateDatesIfNeeded() {
        // Detect first initialisation
        if (persister.appActivationDate == null) {
            val currentDate = Date()
            persister.appActivationDate = currentDate
            persister.appUpdateDate = currentDate
            persister.appLastVersion = temptationInitBundle.appVersion
        }
        // Detect if update happened
        persister.appLastVersion?.let { // run only if a last version was stored
            // Dates move only when the bundle version compares greater than the stored one; an
            // equal or lower version leaves both dates and the stored version untouched.
            val newVersion = Version.fromString(temptationInitBundle.appVersion)
            val oldVersion = Version.fromString(it)
            if (newVersion > oldVersion) {
                val currentDate = Date()
                persister.appUpdateDate = currentDate // update to new date for new version update
                persister.appLastVersion = temptationInitBundle.appVersion
            }
        }
    }

    // PUBLIC METHODS

    /**
     *  Use getAllZoneIds function to get all zone ids.
     */
    fun getAllZoneIds(
        idsDelegate: GetIdsDelegate,
        apiKey: String
    ): Cancellable? {
        // When the bundle check fails, null is returned and no request is started.
        val errMsg = "error occur when try to getAllZoneIdsAsync"
        if (!ensureAllParamsExistAndIfNotCallError(idsDelegate, errMsg, temptationInitBundle))
            return null

        // Do actual work to fetch ids
        return TemptationCancellableJob(
            scopeUI.launch {
                val result = tmsService.getAllZoneIdsAsync(apiKey)
                with(scopeUI) {
                    // A Failure whose error is null matches neither branch, so the delegate is not
                    // called at all.
                    if (result is Success) launch { idsDelegate.success(IdsResponse(result.data.ids)) }
                    if (result is Failure && result.error != null) launch {
                        val error = result.error as HttpException
                        idsDelegate.error(
                            error.sdkErrorType,
                            error.response.toString()
                        )
                    }
                }
            }
        )
    }

    /**
     * Use getZoneTemplateIds function to get the templateIds available in a zone.
     */
    fun getZoneTemplateIds(
        idsDelegate: GetIdsDelegate,
        zoneId: String,
        apiKey: String
    ): Cancellable? {
        val errMsg = "error occur when try to getZoneTemplateIdsAsync"
        if (!ensureAllParamsExistAndIfNotCallError(idsDelegate, errMsg, temptationInitBundle))
            return null

        // Do actual work to fetch ids
        return TemptationCancellableJob(
            scopeUI.launch {
                val result = tmsService.getZoneTemplateIdsAsync(zoneId, apiKey)
                with(scopeUI) {
                    if (result is Success) launch {
                        // The result of mapToResult is not used; the response is built from
                        // data.ids directly.
                        result.data.mapToResult()
                        val response = IdsResponse(result.data.ids)
                        idsDelegate.success(response)
                    }
                    if (result is Failure && result.error != null) launch {
                        val error = result.error as HttpException
                        idsDelegate.error(
                            error.sdkErrorType,
                            error.response.toString()
                        )
                    }
                }
            }
        )
    }

    /**
     * Use getTemplateById method to get a template by templateId, for the given appearance.
     */
    fun getTemplateById(
        resolveDelegate: ResolveDelegate,
        zoneId: String,
        apiKey: String,
        templateId: String,
        appearance: Appearance = Appearance.LIGHT,
        actionDelegate: ActionDelegate = DummyActionDelegate(),
        analyticsDelegate: AnalyticsDelegate = DummyAnalyticsDelegate(),
    ): Cancellable? {
        val errMsg = "error occur when try to getTemplateByIdAsync"
        if (!ensureAllParamsExistAndIfNotCallError(resolveDelegate, errMsg, temptationInitBundle))
            return null

        // Do actual work to fetch template
        return TemptationCancellableJob(
            scopeUI.launch {
                // Source and template type are fixed to ANDROID and HTML here, unlike resolve,
                // which takes them from the request; reading the two date properties may write to
                // prefs.
                val result = tmsService.getTemplateByIdAsync(
                    zoneId,
                    apiKey,
                    templateId,
                    Source.ANDROID,
                    appearance.appearance,
                    persister.deviceDensity,
                    temptationInitBundle.appVersion,
                    PreferredTemplateType.HTML,
                    temptationInitBundle.context.getScreenWidth(),
                    temptationInitBundle.context.getScreenHeight(),
                    "1.1.7",
                    appActivationDate,
                    appUpdateDate
                )
                if (result is Success) {
                    val resultData = result.data
                    // process PayWall elements
                    val processedPayWalls = mapJsonTemplatesToPayWalls(resultData)
                    // trigger delegate success/failure
                    scopeUI.launch {
                        // Exactly one branch runs: an Error result reaches mapFailure and an OK
                        // result reaches map.
                        processedPayWalls
                            .mapFailure {
                                resolveDelegate.error(SdkErrorType.LIBRARY_ERROR, it)
                            }
                            .map {
                                resolveDelegate.success(
                                    ResolveResponse(
                                        resultData.reduced,
                                        resultData.tracking,
                                        it,
                                        resultData,
                                        resultData.auth
                                    )
                                )
                            }
                    }
                }
                // Every failure is reported as SERVICE_ERROR, whereas resolve passes on the
                // HttpException's own sdkErrorType.
                with(scopeUI) {
                    if (result is Failure && result.error != null) launch {
                        resolveDelegate.error(
                            SdkErrorType.SERVICE_ERROR,
                            result.error as HttpException
                        )
                    }
                }
            }
        )
    }

    /**
     * Use resolve function to get the templates for the given request.
     */
    fun resolve(
        request: ResolveRequest,
        resolveDelegate: ResolveDelegate
    ): Cancellable? {
        LogDog.breadCrumb("calling resolveAsync")
        val errMsg = "error occur when try to resolveAsync"
        val delegate = resolveDelegate
        // Returns null without starting work when the delegate or bundle check fails.
        if (!ensureAllParamsExistAndIfNotCallError(delegate, errMsg, temptationInitBundle))
            return null

        // Do actual work to resolveDelegate
        return TemptationCancellableJob(
            scopeUI.launch {
                // The stored tracking id from the previous successful resolve is sent back; before
                // any success it is whatever prefs hold, possibly null.
                val result = tmsService.resolveAsync(
                    request.contentId,
                    request.contentType?.contentType,
                    request.accessLevel,
                    request.source,
                    request.paid,
                    request.appearance.appearance,
                    request.userId,
                    persister.trackingId,
                    request.zoneId,
                    request.apiKey,
                    persister.deviceDensity,
                    temptationInitBundle.appVersion,
                    request.preferredTemplateType,
                    temptationInitBundle.context.getScreenWidth(),
                    temptationInitBundle.context.getScreenHeight(),
                    request.freeParams,
                    "1.1.7",
                    appActivationDate,
                    appUpdateDate
                )
                if (result is Success) {
                    val resultData = result.data
                    LogDog.logger?.let { logger ->
                        if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                            LogDog.log(
                                logger, "Temptationnetwork", "parsed response: $resultData", null, LogDogLevel.Debug
                            )
                        }
                    }

                    // Mapping and storing of the new tracking id happen in this coroutine; the
                    // delegate itself is called from a further launch inside onResolveSuccess.
                    onResolveSuccess(resultData, resolveDelegate)
                }
                with(scopeUI) {
                    // As in the other requests, a Failure without an error object produces no
                    // delegate call.
                    if (result is Failure && result.error != null) {
                        launch {
                            val error = result.error
                            LogDog.logger?.let { logger ->
                                if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                                    LogDog.log(
                                        logger,
                                        "Temptationnetwork",
                                        "error parsing response: ${error.message}",
                                        error,
                                        LogDogLevel.Error
                                    )
                                }
                            }
                            // The error type comes from the HttpException itself, so network
                            // failures can carry different SdkErrorType values here.
                            delegate.error((error as HttpException).sdkErrorType, error as Exception)
                        }
                    }
                }
            }
        )
    }

    /**
     * Pure pass-through to ViewEngine; no instance state is read or changed.
     */
    fun parseActionEvent(json: String): Action? {
        return viewEngine.parseJsonToAction(json)
    }

    fun parseAnalyticsEvent(json: String): Array<Map<String, Any>> {
        return viewEngine.parseJsonToAnalyticsEvent(json)
    }

    /**
     * Reinitialise SDK config, keeping the current logging settings
     */
    @Throws(ConfigException::class)
    fun initConfig(temptationInitBundle: TemptationInitBundle): Temptation {
        // Logging flags are captured before cleanInstance, because cleanInstance clears
        // dependencies and the new instance should be rebuilt with the same console, breadcrumb
        // and delegate flags.
        LogDog.logger?.let { logger ->
            if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                LogDog.log(logger, null, "initialising TemptationSdk", null, LogDogLevel.Info)
            }
        }
        val lastLoggingContext = Triple(
            LogDog.shouldLogToConsole,
            LogDog.shouldLogBreadCrumbs,
            LogDog.shouldLogToDelegate
        )

        // Without clearing first, getInstance would return the cached instance and ignore the new
        // bundle.
        cleanInstance()
        // The return value is the newly cached instance, a different object from the one this
        // method was called on.
        return getInstance(
            temptationInitBundle,
            shouldLogToConsole = lastLoggingContext.first,
            shouldLogBreadCrumbs = lastLoggingContext.second,
            shouldLogToDelegate = lastLoggingContext.third
        )
    }

    /**
     * Parse a raw templates response and notify the delegate
     */
    fun parseRawResponse(resolveResponse: TemplatesResponseRaw, resolveDelegate: ResolveDelegate) {
        // Follows the same path as a successful resolve, including storing the tracking id, but
        // performs no network call and no response logging.
        onResolveSuccess(resolveResponse, resolveDelegate)
    }
}
