/*
 * Contract for getting a section's recommended articles as a flow of lists.
 */
package section.recommendation

import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.Flow

interface SectionRecommendationRepository {
    fun getSectionRecommendationList(request: SectionRecommendationRequest): Flow<List<ArticleItem>>
}
