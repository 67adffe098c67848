/*
 * Builds the list of push categories to suggest to the user and emits it once as a flow. It loads
 * all channels and the user's subscriptions from the repository, drops subscribed, regional and
 * duplicate-id channels, then narrows the rest by the calling source. The emitted triple holds the
 * active subscription ids, the ordered suggestions (default categories, then one to three random
 * image channels, then the rest shuffled) and, for the home source, an optional highlighted
 * channel chosen through remote config.
 */
package app.push.suggestions

import app.remoteconfig.RemoteConfigUtils
import com.pritefen.push.Channels
import com.pritefen.push.PushChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationSuggestionsUseCase(private val repository: PushChannelRepository) {

    private val regionPrefix = "Regio -"
    /**
     * Matched as a substring of this comma-joined text rather than as a split list, so a name such
     * as "Sport" matches, and so does any fragment the text contains.
     */
    private val defaultContentCategories = "Nieuws voor jou,Nieuws,Sport,Show"

    suspend operator fun invoke(
        source: String?,
        subscribedCategories: List<String>?
    ): Flow<Triple<List<String>, List<Channels>, Channels?>> = flow {
        val allChannels = repository.retrieveAllCategories()
        val subscribedList = repository.retrieveSubscribedCategoriesIds()

        var channels = allChannels.toMutableList()

        // drop the channels that are already in the subscribed list
        subscribedList.forEach { supported ->
            val match = channels.find { it.categoryId == supported.categoryId }
            if (match != null) {
                channels.remove(match)
            }
        }

        //always filter out Regio push channels
        channels.removeAll { it.categoryName.contains(regionPrefix) }

        //remove duplicate category ids
        channels = channels.distinctBy { it.categoryId }.toMutableList()

        // Removal above uses every subscribed entry, but only entries whose subscriptionState is
        // true are reported back as subscribed ids.
        val subscribedCategoryIds =
            subscribedList.filter { it.subscriptionState }.map { it.categoryId }

        //apply source-specific filtering
        var suggestedTopic: Channels? = null
        // Both branches return the very list that channels refers to, so topTopics and channels
        // hold the same channels for the filtering below.
        val topTopics: List<Channels> = when (source) {
            "home" -> {
                //pick one smart audience push category
                suggestedTopic = channels.find { category ->
                    val firebaseId = RemoteConfigUtils.getStringOrDefault(
                        "SMART_AUDIENCE_PUSH_CATEGORY_ID",
                        ""
                    )
                    category.categoryId == firebaseId
                }
                // The highlighted channel is taken out so it does not also appear among the
                // ordered suggestions.
                if (suggestedTopic != null) {
                    channels.remove(suggestedTopic)
                }
                channels
            }

            else -> {
                //other sources: keep the requested category and the given categories
                val filteredChannels = channels.filter { channel ->
                    channel.categoryName.equals(source, ignoreCase = true) ||
                            (subscribedCategories != null && subscribedCategories.isNotEmpty() &&
                                    subscribedCategories.any { category ->
                                        category.equals(
                                            channel.categoryName,
                                            ignoreCase = true
                                        )
                                    })
                }
                channels = filteredChannels.toMutableList()
                channels //will filter further down
            }
        }

        //channels of the default content categories
        val defaultChannels: List<Channels> =
            topTopics.filter {
                defaultContentCategories.contains(it.categoryName, ignoreCase = true)
            }

        // Default categories are excluded so they cannot be picked twice; take below returns every
        // entry when fewer exist than the drawn count, and nothing when none have an image.
        val topTopicsImage: List<Channels> =
            topTopics.filter { it.image != null && !defaultChannels.contains(it) }

        //one to three random channels with an image
        val imageTopic: List<Channels> = topTopicsImage
            .shuffled()
            .take((1..3).random())

        //all remaining topics
        val otherTopics: List<Channels> = channels.filter {
            // Image channels that were not picked stay in this group and are shuffled in at the
            // end.
            !defaultContentCategories.contains(it.categoryName.lowercase(), ignoreCase = true) &&
                    !imageTopic.contains(it)
        }

        //combine results
        val topTopicsList = (defaultChannels + imageTopic + otherTopics.shuffled()).toMutableList()

        //emit results
        emit(Triple(subscribedCategoryIds, topTopicsList, suggestedTopic))
    }
}
