/*
 * Loads settings content for one ZalbeNorType from a repository and publishes it to the UI as a
 * single ZalbeNorState. Loading starts when the object is built and can be run again through
 * loadData. Each emission replaces the content and clears any error, while a failure upstream
 * marks the state as errored and ends that collection.
 */
package on

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthSessionStore
import app.error.toErrorType
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import zalbenor.ZalbeNorRepository
import zalbenor.ZalbeNorRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ZalbeNorViewModel(
    private var type: ZalbeNorType,
    private val zalbeNorRepository: ZalbeNorRepository = ZalbeNorRepositoryImpl(),
) : ViewModel() {

    private val state = MutableStateFlow(ZalbeNorState())
    /**
     * Exposing the mutable flow under a read-only type means only this class can write state.
     */
    val uiState: StateFlow<ZalbeNorState>
        get() = state

    init { loadData() }

    private fun updateContent(content: ZalbeNorContent) {
        state.update {
            // User name and email are read from AuthSessionStore on each emission, so they are
            // null when no user info is stored.
            it.copy(
                content = content,
                userName = AuthSessionStore.getUserInfo()?.name,
                userSubText = AuthSessionStore.getUserInfo()?.email,
                isLoading = false,
                isError = false,
                error = null
            )
        }
    }

    private fun setError(e: Throwable) {
        state.update {
            // The content field is left as it was, so earlier content stays alongside the error.
            it.copy(isLoading = false, isError = true, error = e.toErrorType())
        }
    }

    fun loadData() {
        viewModelScope.launch {
            zalbeNorRepository.getZalbeNorContent(type)
                .onStart {
                    // onStart sits above flowOn, so this update also runs on the IO dispatcher,
                    // where the atomic update keeps concurrent writes consistent.
                    state.update { it.copy(isLoading = true) }
                }
                .flowOn(Dispatchers.IO)
                .onEach(::updateContent)
                .catch {
                    it.printStackTrace()
                    setError(it)
                }
                .launchIn(viewModelScope)
        }
    }
}
