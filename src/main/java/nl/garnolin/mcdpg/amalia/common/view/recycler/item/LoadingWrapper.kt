/*
 * Recycler item for the loading row; it returns its layout resource id as text for both id and
 * hash, so loading items with the same layout match.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler.item

import nl.garnolin.mcdpg.amalia.common.view.R
import nl.garnolin.mcdpg.amalia.common.view.databinding.McdpgHolderLoadingBinding
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper

class LoadingWrapper(span: Int = 1) : BaseItemWrapper<McdpgHolderLoadingBinding>(
    R.layout.mcdpg_holder_loading,
    span
) {
    override fun contentId() = layout.toString()

    override fun contentHash() = layout.toString()
}
