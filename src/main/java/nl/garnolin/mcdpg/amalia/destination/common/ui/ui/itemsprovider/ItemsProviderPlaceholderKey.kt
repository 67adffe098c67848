/*
 * Wraps an item index as a parcelable lazy-layout key for items not yet loaded.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ItemsProviderPlaceholderKey(private val index: Int) : Parcelable
