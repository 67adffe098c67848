/*
 * Each method returns a cold flow that makes one network call when collected and emits its result
 * once. The call runs on the injected dispatcher through flowOn.
 */
package selritia

import app.network2.SelriTiaApi
import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SelriTiaRepositoryImpl(private val dispatcher: CoroutineDispatcher, private val selriTiaNetworkService: SelriTiaApi) : SelriTiaRepository {
    override fun loadSelriTiaData(id: String): Flow<SelriTiaResponse?> = flow {
        // The id is appended to /mobile/, so id abc requests /mobile/abc; the update check builds
        // its path the same way.
        emit(selriTiaNetworkService.getSelriTia("/mobile/$id"))
    }.flowOn(dispatcher)

    override fun checkForSelriTiaUpdate(id: String): Flow<SelriTiaUpdateResponse?> = flow {
        emit(selriTiaNetworkService.getSelriTiaUpdate("/mobile/$id"))
    }.flowOn(dispatcher)
}
