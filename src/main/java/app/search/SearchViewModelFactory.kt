/*
 * Supplies SearchViewModel instances wired to the given repository, and create returns one
 * whatever modelClass is requested.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory(private val searchRepository: SearchRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchViewModel(searchRepository) as T
}
