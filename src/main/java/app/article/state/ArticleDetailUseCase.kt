package app.article.state

import app.feed.model.BlockType
import app.remoteconfig.RemoteConfigUtils
import app.temptation.paywall.PaywallResolver
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.NotificationSuggestion
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.ShareButtons
import com.dallania.module.network.model.Snippet
import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.imagegallery.Image
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * Loads article details, combining the free content with the paid content depending on the
 * paywall, and loads, posts and reports comments.
 *
 * @param temptationPaywallResolver Resolves the paywalls of the Temptation SDK.
 * @param articleDetailRepository Fetches the article and its paid content.
 * @param commentsRepository Fetches, posts and reports comments.
 */
class ArticleDetailUseCase(
    private val temptationPaywallResolver: PaywallResolver,
    private val articleDetailRepository: ArticleRepository,
    private val commentsRepository: CommentsRepository,
) {

    /**
     * Collects the pictures of the components and of the components inside insets
     * as gallery images.
     */
    private fun extractImages(composedArticle: List<ArticleComponent>): List<Image> {
        // Only one level of insets is flattened. Inset pictures come after all top-level pictures.
        return composedArticle.plus(
            composedArticle.filterIsInstance<InsetComponent>()
                .flatMap { it.nonNullComponents }
        )
            .filterIsInstance<PictureComponent>()
            .mapNotNull { pictureComponent ->
                val picture = pictureComponent.picture ?: return@mapNotNull null

                // A picture without a URL still yields an image.
                Image(picture.url ?: "", picture.caption, picture.credit)
            }
    }

    /**
     * Fetches the paid content, falling back to an empty paid response on failure.
     */
    private suspend fun extractPaidContent(articleId: String): ArticleDetailPaidResponse {
        // A failed paid fetch leaves only the free components in the article.
        return try {
            articleDetailRepository.getArticlePaidData(articleId)
        } catch (e: Exception) {
            e.printStackTrace()
            ArticleDetailPaidResponse()
        }
    }

    /**
     * Removes snippets that directly precede a live blog.
     */
    private fun filterSnippetsBeforeSelriTia(components: List<ArticleComponent>): List<ArticleComponent> =
        components.filterIndexed { index, component ->
            !(component is Snippet && components.getOrNull(index + 1) is SelriTia)
        }

    /**
     * Returns the index of the second paragraph, or -1 when there are fewer than two.
     */
    private fun findSecondParagraphIndex(components: List<ArticleComponent>): Int {
        var paragraphCount = 0
        components.forEachIndexed { index, component ->
            if (component is Paragraph) {
                paragraphCount++
                if (paragraphCount == 2)
                    return index
            }
        }
        return -1
    }

    /**
     * Inserts share buttons after the publish info block, or after the text-to-speech
     * block when that directly follows it.
     */
    private fun insertShareButtons(components: List<ArticleComponent>): List<ArticleComponent> {
        // Only the first publish info block is used.
        val time = components.indexOfFirst { it.actionType == BlockType.PUBLISH_INFO }
        if (time == -1) return components

        // With the text-to-speech block right after publish info, share buttons go after it:
        // publish info at 3 and TTS at 4 put them at 5.
        val audioplayerOffset = if (components.getOrNull(time + 1)?.actionType == BlockType.TTS) 2 else 1

        return components.toMutableList().also {
            it.add(time + audioplayerOffset, ShareButtons())
        }
    }

    /**
     * Inserts the notification suggestion after the second paragraph; without a second
     * paragraph after the first ad, and without an ad at the end.
     */
    private fun insertNotificationSuggestion(
        components: List<ArticleComponent>,
        notificationSuggestion: NotificationSuggestion,
    ): List<ArticleComponent> {
        // When there are fewer than two paragraphs, -1 + 1 gives 0, which selects the fallback
        // below. Paragraphs at 1 and 4 give 5.
        val insertIndex = findSecondParagraphIndex(components) + 1
        return components.toMutableList()
            .also { list ->
                list.add(
                    if (insertIndex <= 0) {
                        // When there is no ad, -1 + 1 gives 0, so the suggestion is appended at
                        // the end.
                        val indexAfterFirstAd = list.indexOfFirst { it is AD } + 1
                        if (indexAfterFirstAd > 0) indexAfterFirstAd else components.size
                    } else {
                        insertIndex
                    }, notificationSuggestion
                )
            }
    }

    private fun freeNativeArticleFlow(articleId: String, isEmbed: Boolean): Flow<ArticleDetailResponse> = flow {
        // The request runs only when the flow is collected, once per collection.
        emit(articleDetailRepository.getArticleData(articleId, isEmbed))
    }

    /**
     * Loads the article and combines it with its paid content. With the Temptation SDK enabled
     * the paid content is only fetched for restricted articles whose paywall did not reduce
     * the content; otherwise it is always fetched.
     */
    suspend fun loadArticleData(
        articleId: String,
        isEmbed: Boolean,
    ): Flow<ArticleBundleResponse> =
        freeNativeArticleFlow(articleId, isEmbed)
            .flatMapMerge { response ->
                val article = response.articleDetail
                val temptationEnabled = RemoteConfigUtils.getBooleanValue(
                    key = "FEATURE_TEMPTATION_SDK",
                    feature = "enabled"
                )
                // The Temptation SDK resolves the paywalls for this article
                val resourceFlow = temptationPaywallResolver.resolvePaywalls(
                    articleId,
                    "zurich", ContentType.ARTICLE
                )

                object : Flow<ArticleBundleResponse> {
                    override suspend fun collect(collector: FlowCollector<ArticleBundleResponse>) {
                        // Every event list from the paywall resolver produces a new bundle, and
                        // the paid content may be fetched again for each one.
                        resourceFlow.collect { sdkEvents ->
                            val unlockedByActivePaywall = sdkEvents.map { it.reducedContent }
                                .contains(true)

                            // A null restrictedContent counts as not restricted. Any event with
                            // reduced content keeps the paid content from being fetched.
                            val isContentIdentifiedAsPaid =
                                !unlockedByActivePaywall &&
                                        article.restrictedContent == true

                            // With the SDK disabled, the paid content is fetched whether or not
                            // the article is restricted.
                            val paidArticle = if (temptationEnabled) {
                                if (isContentIdentifiedAsPaid) {
                                    extractPaidContent(articleId)
                                } else {
                                    ArticleDetailPaidResponse()
                                }
                            } else {
                                extractPaidContent(articleId)
                            }

                            // Snippets are filtered after free and paid components are joined, so
                            // a snippet ending the free part is still dropped when a live blog
                            // starts the paid part.
                            val componentsWithShareButtons = filterSnippetsBeforeSelriTia(
                                article.componentsList + paidArticle.articleComponents
                            )
                                .let { insertShareButtons(it) }

                            val articleComponents = componentsWithShareButtons
                                .let { list ->
                                    article.pushCategories?.let { suggestion ->
                                        insertNotificationSuggestion(list, suggestion)
                                    } ?: list
                                }

                            // The notification suggestion is never a picture, so the images are
                            // the same as they would be from the final list.
                            val partialImages = extractImages(componentsWithShareButtons)

                            // The copy keeps all other article fields unchanged.
                            val finalFeed = article.copy(componentsList = articleComponents)

                            collector.emit(
                                ArticleBundleResponse(
                                    // Entries with a JSON null value carry nothing to track and are left out.
                                    trackingEvents = article.trackingEvents?.map { event -> event.filterValues { it != null } as Map<String, Any> } ?: listOf(),
                                    articleDetail = finalFeed,
                                    images = partialImages,
                                    payWallBundles = sdkEvents
                                )
                            )
                        }
                    }
                }
            }

    /**
     * Loads the comments of the given article.
     */
    fun loadComments(
        articleId: String,
        page: Int,
        cursor: String?,
    ): Flow<GetCommentsResponse> = flow {
        emit(commentsRepository.getComments(articleId, page, cursor))
    }

    /**
     * Posts a comment on the given article.
     */
    fun postComment(
        articleId: String,
        text: String
    ): Flow<Unit> = flow {
        // Nothing is emitted. The call runs only on collection, and its errors reach the
        // collector.
        commentsRepository.postComment(articleId, text)
    }

    /**
     * Reports the given revision of a comment.
     */
    fun reportComment(
        commentId: String,
        revisionId: String
    ): Flow<Unit> = flow {
        // Nothing is emitted. The call runs only on collection, and its errors reach the
        // collector.
        commentsRepository.reportComment(commentId, revisionId)
    }

}
