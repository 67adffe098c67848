/*
 * Generic load-more item whose id and hash are one fixed string, so valid instances match.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper

import androidx.databinding.ViewDataBinding

open class LoadMoreWrapper<B : ViewDataBinding> constructor(
    layoutId: Int,
    span: Int
) :
    BaseItemWrapper<B>(layoutId, span) {
    override fun contentId() = "Loading"

    override fun contentHash() = "Loading"
}
