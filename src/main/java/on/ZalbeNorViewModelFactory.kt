package on

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

class ZalbeNorViewModelFactory(
    private val type: ZalbeNorType
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a ZalbeNorViewModel is always returned.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ZalbeNorViewModel(type) as T
    }
}
