/*
 * Adds Divider blocks between adjacent CompactTeaser pairs in every SectionBundle the repository
 * emits. getSectionData returns a SectionDataFlow, and each collect wraps the downstream collector
 * in SectionDataMappingCollector. That collector runs appendDividerTeaser on each bundle and emits
 * a copy with the new list. In the "most-recent" section, one divider can be flagged by comparing
 * teaser dates with UpdateTimeStore.
 */
package com.pritefen.section

import android.content.Context
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.Divider
import com.dallania.module.network.model.TeaserBlock
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import section.repository.SectionBundle
import section.repository.SectionRepository
import updates.UpdateTimeStore

class SectionDataUseCase(
    private val sectionRepository: SectionRepository,
    private val context: Context
) {

    /**
     * The repository flow is requested here, but dividers are only added once the result is
     * collected.
     */
    fun getSectionData(sectionKey: String): Flow<SectionBundle> = SectionDataFlow(
        sectionRepository.getSectionData(sectionKey),
        this,
        sectionKey
    )

    /**
     * Inserts a Divider between each pair of adjacent CompactTeaser blocks.
     */
    private suspend fun appendDividerTeaser(
        list: List<TeaserBlock>,
        sectionKey: String
    ): List<TeaserBlock> =
        list.toMutableList().run {
            // Once one divider is flagged, later pairs skip the date check, so at most one divider
            // gets true.
            var isUpdateShown = false

            listIterator().apply {
                var nextIndex = 0

                while (hasNext()) {
                    val currentItem = next()
                    // Stops at the last item, which has no neighbour; an empty list never enters
                    // the loop.
                    val nextItem = getOrNull(nextIndex()) ?: break

                    if ((currentItem is CompactTeaser) && (nextItem is CompactTeaser)) {
                        val isUpdated = if (sectionKey == "most-recent" && !isUpdateShown) {
                            needsUpToDateIndicator(nextItem).also { dateRequired ->
                                if (dateRequired) isUpdateShown = true
                            }
                        } else false

                        // The iterator's add puts the Divider between currentItem and nextItem and
                        // leaves the cursor before nextItem, so [A, B, C] becomes [A, D"0", B,
                        // D"1", C].
                        add(Divider(nextIndex.toString(), isUpdated))
                        nextIndex++
                    }
                }
            }.let { toList() }
        }

    private suspend fun needsUpToDateIndicator(teaser: CompactTeaser): Boolean {
        return try {
            val newestDate = UpdateTimeStore.readLatestTime(context)

            val timeStamp = teaser.safeArticle.originalPubDate
            val teaserDate = ZonedDateTime.parse(timeStamp).toEpochSecond() * 1000
            // Epoch seconds are scaled to milliseconds and sub-second parts are dropped. A stored
            // 0 always gives false. A stored 5000 and a teaser at second 4 (4000) give true.
            newestDate != 0L && teaserDate < newestDate
        } catch (ex: Exception) {
            // A parse or read failure counts as not older, so the divider stays unflagged.
            false
        }
    }


    private class SectionDataFlow(
        private val flow: Flow<SectionBundle>,
        private val useCase: SectionDataUseCase,
        private val sectionKey: String
    ) : Flow<SectionBundle> {

        override suspend fun collect(collector: FlowCollector<SectionBundle>) {
            val mappingCollector = SectionDataMappingCollector(
                delegate = collector,
                useCase = useCase,
                sectionKey = sectionKey
            )

            flow.collect(mappingCollector)
        }

        /**
         * Adds divider to the section bundle.
         */
        private class SectionDataMappingCollector(
            private val delegate: FlowCollector<SectionBundle>,
            private val useCase: SectionDataUseCase,
            private val sectionKey: String
        ) : FlowCollector<SectionBundle> {

            override suspend fun emit(value: SectionBundle) {
                val content = useCase.appendDividerTeaser(value.sectionContent, sectionKey)
                val bundle = value.copy(sectionContent = content)
                delegate.emit(bundle)
            }
        }

    }

}
