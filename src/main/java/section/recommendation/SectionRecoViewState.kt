/*
 * Immutable screen state for section recommendations; the defaults show the component with consent
 * granted, no articles and no smart-audience opt-in prompt.
 */
package section.recommendation

import com.zenvafen.core.model.data.ArticleItem

data class SectionRecoViewState(
    val articlesList: List<ArticleItem> = emptyList(),
    val recommendationConsent: Boolean = true,
    val displayComponent: Boolean = true,
    val smartAudienceCategoryId: String? = null,
    val smartAudienceCategoryLabel: String? = null,
    val displaySmartAudiencePushOptIn: Boolean = false,
    val allSubscribedCategories: List<String> = emptyList()
)
