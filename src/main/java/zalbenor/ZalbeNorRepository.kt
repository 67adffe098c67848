package zalbenor

import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import kotlinx.coroutines.flow.Flow

/**
 * Both settings kinds share one content type, so callers choose by type and always get the same
 * shape back.
 */
interface ZalbeNorRepository {
    /**
     * Fetches the content for the specified dynamic settings type.
     *
     * @param type The type of content to fetch (USER_ENVIRONMENT or CUSTOMER_SERVICE)
     * @return A Flow emitting the ZalbeNorContent
     */
    suspend fun getZalbeNorContent(type: ZalbeNorType): Flow<ZalbeNorContent>
}
