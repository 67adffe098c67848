package campaigns

import kotlinx.coroutines.flow.Flow
import model.CampaignModel

/**
 * Campaign repository interface.
 */
interface CampaignRepository {
    /**
     * Observe all campaigns.
     */
    fun getAll(): Flow<List<CampaignModel>>

    /**
     * @param campaignId Unique campaign identifier.
     * @param lastShownTime Moment the campaign was last shown.
     */
    fun observeSessionsSince(campaignId: String, lastShownTime: Long): Flow<Int>

    /**
     * Emits a count worked out from the campaigns passed in, not from a fresh query.
     */
    fun observeEligibleCount(campaigns: List<CampaignModel>): Flow<Int>

    /**
     * Takes the same input as observeEligibleCount but emits its own count.
     */
    fun observeCampaignCount(campaigns: List<CampaignModel>): Flow<Int>

    /**
     * @param campaignId Unique campaign identifier.
     * @param timesShown Number of times the campaign was shown.
     */
    fun observeTimesShown(campaignId: String, timesShown: Int): Flow<Int>
}
