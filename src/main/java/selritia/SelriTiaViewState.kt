package selritia

import com.dallania.module.network.model.SelriTia

data class SelriTiaViewState(
    val newMessageArrived: Boolean = false,
    val selriTia: SelriTia? = null,
    val selriTiaState: SelriTiaUpdateFilter = SelriTiaUpdateFilter.ALL_UPDATES
) {
    /**
     * This is an exact, case-sensitive match, and a null selriTia reads as not started.
     */
    val isSelriTiaStarted get() = selriTia?.status == "STARTED"
}
