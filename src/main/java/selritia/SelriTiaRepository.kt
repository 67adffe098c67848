/*
 * Declares two flows keyed by id, one loading the full response and one checking for updates;
 * either may emit null.
 */
package selritia

import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import kotlinx.coroutines.flow.Flow

interface SelriTiaRepository {
    fun loadSelriTiaData(id: String): Flow<SelriTiaResponse?>
    fun checkForSelriTiaUpdate(id: String): Flow<SelriTiaUpdateResponse?>
}
