/*
 * Shows one dossier as a section feed. The dossier id from the navigation arguments is both the
 * section key and the feed id. The feed loads once in onCreate and again on each refresh, through
 * a SectionViewModel this fragment builds.
 */
package com.pritefen.dossier

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.pritefen.MainActivity
import com.pritefen.section.SectionDataUseCase
import com.pritefen.section.SectionFragment
import com.pritefen.section.SectionViewModel
import com.pritefen.section.SectionViewModelFactory
import com.mecom.bd.nl.R
import app.dossier.DossierFragmentArgs
import app.dossier.DossierRepositoryImpl

class DossierFragment(contentLayoutId: Int = R.layout.fragment_section) : SectionFragment(contentLayoutId) {

    private val args: DossierFragmentArgs by navArgs()

    /**
     * Resolved on first use, once the fragment's arguments are set, and reused afterwards.
     */
    private val dossierId by lazy { args.dossierId }
    override fun getSectionKey(): String = dossierId

    /**
     * Left empty: this screen shows a single dossier, so requests to select another section key
     * have no effect.
     */
    override fun selectSection(key: String) = Unit

    private val viewModel: SectionViewModel by viewModels {
        val repository = DossierRepositoryImpl()
        val dataUseCase = SectionDataUseCase(repository, requireContext())
        // Null when the host activity is not a MainActivity; the factory then gets no region
        // source.
        val mainViewModel = (requireActivity() as? MainActivity)?.getMainUiState()
        SectionViewModelFactory(
            sectionRepository = repository,
            sectionDataUseCase = dataUseCase,
            regionSource = mainViewModel,
            pillClicksDao = null,
            reportErrors = trackSectionExceptions
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first viewModel access happens here, so the factory block runs now; requireContext
        // and requireActivity succeed because the fragment is attached by onCreate.
        loadDossier()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no compose_article_list view, the compose content is neither shown nor
        // initialised.
        view.findViewById<ComposeView>(R.id.compose_article_list)?.let {
            it.visibility = View.VISIBLE
            initComposeView(it, false)
        }
    }

    private fun loadDossier() {
        viewModel.loadSectionFeed(dossierId)
    }

    override fun refreshSection() {
        loadDossier()
    }
}
