/*
 * Provides a base fragment for section screens that ties one section feed to its view. The section
 * key comes from the "key" argument and defaults to "home". onCreate asks SectionViewModel to load
 * that feed and the region promotion data, and onResume asks it to refresh if stale. Once the view
 * exists, two collectors run while the view is at least STARTED: one passes each section state to
 * onTitleChanged and screen analytics, the other turns PushConsentRouter tap events into
 * navigation to the article screen. SectionEventHandler is built lazily from the same key, so it
 * must not be read before the fragment is attached to an activity.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.isEnabledFlag
import app.notification2.PushConsentRouter
import analytics.AnalyticsService2
import com.pritefen.DeepLinkHandler
import com.pritefen.MainActivity
import com.pritefen.isRegion
import com.pritefen.article.components.ad.AdViewModel
import com.pritefen.db.AppDatabase
import com.pritefen.region.RegionViewModel
import com.pritefen.toolbar.Toolbar
import section.repository.SectionRepositoryImpl
import com.mecom.bd.nl.R
import androidx.navigation.fragment.findNavController
import feedback.UsabillaFeedbackService
import kotlinx.coroutines.launch
import app.remoteconfig.RemoteConfigUtils
import androidx.navigation.ui.setupWithNavController
import androidx.navigation.ui.AppBarConfiguration

abstract class BaseSectionFragment(layoutId: Int) : HiltSectionFragment(layoutId), RefreshListener {
    companion object

    /**
     * Read once when the fragment instance is constructed, so a later remote config change only
     * affects fragments created afterwards.
     */
    private val trackSectionExceptions =
        RemoteConfigUtils.isEnabled("ANDROID_TRACK_SECTION_EXCEPTIONS", "disabled")

    open fun isTrackSectionExceptions(): Boolean {
        return trackSectionExceptions
    }

    /**
     * Must be assigned before onViewCreated runs, because that method sends a section_open event
     * through it; otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var feedbackService : UsabillaFeedbackService

    private val adViewModel : AdViewModel by viewModels()


    /**
     * Null when the activity does not implement DeepLinkHandler; the first read fixes the value
     * for this fragment instance.
     */
    private val hostActivity : DeepLinkHandler? by lazy {
        return@lazy (activity as? DeepLinkHandler)
    }
    @JvmName("hostActivityOrNull")
    fun getHostActivity() = hostActivity

    /**
     * By default true for HomeSectionFragment and its subclasses only; subclasses may override.
     */
    open fun isHomeSection(): Boolean {
        return (this is HomeSectionFragment)
    }

    open fun isAdsAllowedByActivity() : Boolean {
        return (activity as MainActivity).getCurrentTab().isRegion()
    }

    /**
     * The safe cast turns any non-String value stored under "title" into null instead of throwing.
     */
    private val titleArgument : String? by lazy {
        return@lazy arguments?.get("title") as? String
    }
    open fun getTitle() = titleArgument


    /**
     * Falls back to "home" when there are no arguments or no "key" string; cached after the first
     * read.
     */
    private val sectionKeyArgument : String by lazy {
        return@lazy arguments?.getString("key") ?: "home"
    }
    open fun getSectionKey() = sectionKeyArgument

    /**
     * isRegion and isFeatured are evaluated once, on first access; the lambdas defer the view
     * model calls until the handler invokes them. saveDefaultRegion always stores the fixed key
     * "den-bosch".
     */
    private val sectionContentModelHolder by lazy {
        SectionEventHandler(
            sectionKey = getSectionKey(),
            navController = findNavController(),
            navigator = getHostActivity(),
            isRegion = isAdsAllowedByActivity(),
            isFeatured = isAdsEnabledForSection(),
            relatedArticles = { sectionViewModel.getSectionNames() },
            onTeasersViewed = { sectionViewModel.markTeasersSeen(it) },
            saveDefaultRegion = {
                regionViewModel.storeSelectedRegion(
                    "den-bosch"
                )
            },
            adContext = requireActivity()
        )
    }

    open val sectionContentModel: SectionEventHandler
        get() = sectionContentModelHolder


    /**
     * Runs when the view model is first created for this fragment: one repository over the
     * pill-click DAO is shared by the use case and the factory. regionSource is null when the host
     * is not a MainActivity.
     */
    protected val sectionViewModel : SectionViewModel by viewModels {
        val db = AppDatabase.getInstance(requireContext())
        val pillClicksDao = db.getPillClicksDao()
        val repository =  SectionRepositoryImpl(
            pillClicksDao = pillClicksDao
        )
        val interactor = SectionDataUseCase(
            sectionRepository = repository,
            context = requireContext()
        )

        SectionViewModelFactory(
            sectionRepository = repository,
            sectionDataUseCase = interactor,
            regionSource = (requireActivity() as? MainActivity)?.getMainUiState(),
            pillClicksDao = pillClicksDao,
            reportErrors = isTrackSectionExceptions()
        )
    }


    /**
     * Activity-scoped, so every section fragment in the same activity shares one region state.
     */
    protected val regionViewModel: RegionViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because this is in onCreate, rebuilding the view from the back stack does not start a
        // new load.
        selectSection(getSectionKey())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adViewModel.clearAds()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after creation, so refreshIfStale decides
        // whether anything is fetched.
        refreshSection()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeOnSectionContentUpdate()
        subscribeOnTeaserTap()
        //initializeAppBar
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }.build()

        // The safe call skips setup for layouts without a toolbar view.
        toolbar?.setupWithNavController(findNavController(), appBarConfiguration)

        feedbackService.sendEvent("""section_open""")

    }

    open fun onTitleChanged(title: String) {

    }

        open fun refreshSection(){
            sectionViewModel.refreshIfStale(getSectionKey())
        }
    private fun isAdsEnabledForSection() : Boolean {

        val disabledAdsForAllRegion = "enabled".isEnabledFlag()
        val sectionKey = getSectionKey()

        // Example: a key containing "most-recent" gives true off a region tab and the "enabled"
        // flag value on one; any other key gives true only if it contains "112-nieuws-".
        return if (sectionKey.contains("most-recent")){
            if(!isAdsAllowedByActivity()){
                true
            }else {
                disabledAdsForAllRegion
            }
        }else{
            sectionKey.contains("112-nieuws-")
        }
    }

    private fun handleContentUpdate(contentUpdate: SectionUiState){
        // States flagged as consumed send nothing; otherwise each non-empty map is copied into a
        // HashMap, tracked, and also sets ad refreshing to true.
        if(!contentUpdate.isAnalyticsConsumed) {
            val screenInfoList = contentUpdate.analyticsData
            screenInfoList?.forEach {
                if (!it.isEmpty()) {
                    AnalyticsService2.trackScreenInfo(HashMap(it), requireContext())
                    sectionViewModel.setAdRefreshing(true)
                }
            }
        }
    }

    open fun selectSection(key: String){

        sectionViewModel.loadSectionFeed(key)

            // Takes the active region as it is at call time; a later region change does not run
            // this again.
            sectionViewModel.refreshRegionPromotionData(
                regionViewModel.uiState.value.activeRegion
            )

    }

    private fun subscribeOnSectionContentUpdate(){

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns,
            // so updates are not handled while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sectionViewModel.uiState.collect { sectionState ->
                    onTitleChanged(sectionState.title)
                    handleContentUpdate(sectionState)
                }
            }
        }

    }

    private fun subscribeOnTeaserTap(){

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each event's pair is normalized by the view model into the selected id and the
                // id list, which are passed to the article screen as an array and a single id.
                PushConsentRouter.events.collect { teaserTapEvent ->

                    val normalizedPair = sectionViewModel.normalizePair(
                        Pair(teaserTapEvent.first, teaserTapEvent.second)
                    )
                    val selectedArticleId = normalizedPair.first
                    val articleIds = normalizedPair.second
                    findNavController().navigate(R.id.action_section_screen_to_article_screen,
                        bundleOf("articleIds" to articleIds.toTypedArray(),
                            "selectedArticleId" to selectedArticleId
                        )
                    )

                }
            }
        }


    }


}
