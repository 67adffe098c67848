/*
 * Holds the super menu screen state in one MutableStateFlow with three writers: the menu load from
 * the use case, and two collectors on the session store that init starts for login state and for
 * user name and email. Each writer uses update with copy and changes only its own fields, leaving
 * the others as they were. uiState exposes the same values as a StateFlow shared eagerly in
 * viewModelScope. The companion formats dates that roll back one day before 5 am or on Sundays.
 */
package com.pritefen.supermenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.toErrorType
import authentication.AuthSessionStore
import com.dallania.module.network.model.SuperMenuBasic
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class SuperMenuViewModel(private val superMenuUseCase: SuperMenuUseCase) : ViewModel() {
    /**
     * Starts with isLoading true, so the screen shows loading before the first load emits.
     */
    private val mutableState = MutableStateFlow(SuperMenuState(isLoading = true))

    val uiState = mutableState
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value)

    init {
        collectUserName()
        collectUserLoginState()
    }

    private fun showError(throwable: Throwable) {
        mutableState.update { currentState ->
            currentState.copy(
                isLoading = false,
                isError = true,
                error = throwable.toErrorType()
            )
        }
    }

    private fun updateItems(items: List<SuperMenuBasic>) {
        mutableState.update { currentState ->
            currentState.copy(
                isLoading = false,
                isError = false,
                superMenuData = items,
                error = null
            )
        }
    }

    /**
     * Each call launches a new collection in viewModelScope and does not cancel an earlier one.
     * onStart sets loading, each emitted list replaces the data and clears the error, and a thrown
     * error ends that collection with isError set.
     */
    fun loadSuperMenuData() {
        superMenuUseCase.superMenuData()
            .onStart {
                mutableState.update { currentState ->
                    currentState.copy(isLoading = true)
                }
            }
            .onEach { items -> updateItems(items) }
            .catch { throwable -> showError(throwable) }
            .launchIn(viewModelScope)
    }

    private fun collectUserLoginState() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null token counts as logged out, and any non-null token counts as logged in.
            AuthSessionStore.getTokenFlow().collect { token ->
                mutableState.update { currentState ->
                    currentState.copy(
                        isUserLoggedIn = token != null
                    )
                }
            }
        }
    }

    private fun collectUserName() {
        viewModelScope.launch(Dispatchers.IO) {
            AuthSessionStore.getUserInfoFlow().collect { userInfo ->
                mutableState.update { currentState ->
                    currentState.copy(
                        userName = userInfo?.name,
                        userEmail = userInfo?.email
                    )
                }
            }
        }
    }

    companion object {
        // Before 5 am and on Sundays the previous day's date is used
        private fun formatDate(formatter: DateTimeFormatter): String {
            val time = LocalDateTime.now()
            // Example: Monday at 03:00 gives Sunday's date, and Sunday at 14:00 gives Saturday's
            // date.
            val currentDate =
                if (time.dayOfWeek == DayOfWeek.SUNDAY || time.hour < 5) {
                    time.minusDays(1)
                } else {
                    time
                }

            return formatter.format(currentDate)
        }

        val fullDate: String
            get() =
                formatDate(DateTimeFormatter.ofPattern("dd/MM/yy"))


        val shortDate: String
            get() =
                formatDate(DateTimeFormatter.ofPattern("dd/MM"))
    }
}
