package app.supermenu

import app.network2.SuperMenuApi
import com.dallania.module.network.model.SuperMenuBasic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the super menu's components from the API, once per collection, on [dispatcher].
 */
class SuperMenuRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val superMenuNetworkService: SuperMenuApi
) : SuperMenuRepository {

    override fun getSuperMenuData(): Flow<List<SuperMenuBasic>> = flow {
        emit(superMenuNetworkService.getSuperMenu().components.toMutableList())
    }.flowOn(dispatcher)
}
