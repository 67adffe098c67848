package app.supermenu

import com.dallania.module.network.model.SuperMenuBasic
import kotlinx.coroutines.flow.Flow

interface SuperMenuRepository {
    fun getSuperMenuData(): Flow<List<SuperMenuBasic>>
}
