/*
 * Hands a prepared request to the repository and returns its article flow unchanged, adding no
 * logic of its own.
 */
package section.recommendation

import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.Flow

class SectionRecommendationUseCase(
    private val repository: SectionRecommendationRepository
) {
    fun getRecommendations(sectionRecommendationRequest: SectionRecommendationRequest): Flow<List<ArticleItem>> {
        return repository.getSectionRecommendationList(sectionRecommendationRequest)
    }
}
