/*
 * Fetches dynamic settings content from the API and returns it as a flow. The content type decides
 * which endpoint is called.
 */
package zalbenor

import app.network3.ApiServices
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implementation of ZalbeNorRepository that fetches content from the API.
 */
class ZalbeNorRepositoryImpl(
    private val networkService: ZalbeNorApi = ApiServices.getAdsService()
) : ZalbeNorRepository {

    /**
     * No request is made until the flow is collected, and each collection calls the endpoint again
     * and emits one value.
     */
    override suspend fun getZalbeNorContent(type: ZalbeNorType): Flow<ZalbeNorContent> =
        flow {
            val content = when (type) {
                ZalbeNorType.USER_ENVIRONMENT -> networkService.fetchUserEnvironment()
                ZalbeNorType.CUSTOMER_SERVICE -> networkService.fetchCustomerService()
            }
            emit(content)
        }
}
