/*
 * Passes repository flows through, reducing the update check to a single Boolean.
 */
package selritia

import com.dallania.module.network.model.SelriTiaResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelriTiaUseCase(
    private val selriTiaRepository: SelriTiaRepository
) {
    fun checkForSelriTiaUpdate(id: String): Flow<Boolean> {
        // A null response, or a null updates value, maps to false, so collectors see no update.
        return selriTiaRepository.checkForSelriTiaUpdate(id).map { it?.updates ?: false }
    }

    fun getSelriTia(id: String): Flow<SelriTiaResponse?> {
        return selriTiaRepository.loadSelriTiaData(id)
    }
}
