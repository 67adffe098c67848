/*
 * Builds a short recap from a list of articles and publishes it through a StateFlow of RecapState.
 * setArticles runs in viewModelScope and first compares the value from
 * go.ServerTimeProvider.getServerTime with the current clock minus maxAgeHours. It then keeps only
 * articles whose parsed originalPubDate is later than that server time. At most the first three
 * matches are stored in the state.
 */
package com.pritefen.section.teasers.recap

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DateFormatter
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recap.RecapState
import java.util.concurrent.TimeUnit

class RecapViewModel(
    private val timestampFormatter: DateFormatter,
    val context: Context
) : ViewModel() {

    /**
     * Length of the window in hours; with 2, the server time must be later than now minus
     * 7,200,000 ms for any recap to be built.
     */
    private val maxAgeHours = 2L

    private val _state = MutableStateFlow(RecapState())
    val state: StateFlow<RecapState> get() = _state

    fun setArticles(articleList: List<ArticleItem>) {
        viewModelScope.launch {
            // only build the recap when the timestamp lies within the last maxAgeHours
            if (go.ServerTimeProvider.getServerTime(context) > System.currentTimeMillis() - TimeUnit.HOURS.toMillis(maxAgeHours)) {
                val reducedArticleNumber = 3

                val newArticles = mutableListOf<ArticleItem>()
                // Articles with a null originalPubDate are skipped before parsing, so the non-null
                // assertion below only runs on a present value.
                articleList.forEach { article ->
                    if (article?.originalPubDate != null) {
                        val d = timestampFormatter.parseMillis(article.originalPubDate!!)
                        if (d > go.ServerTimeProvider.getServerTime(context)) {
                            newArticles.add(article)
                        }
                    }
                }

                // When nothing matches, the previous state is left as it was; take keeps list
                // order, so with five matches only the first three listed are shown.
                if (newArticles.isNotEmpty()) {
                    _state.update { newState -> newState.copy(articleList = newArticles.take(reducedArticleNumber)) }
                }
            }
        }
    }
}
