/*
 * Adapts a tap callback into a self-update request on the given view model.
 */
package selritia

import com.pritefen.article.components.selritia.SelriTiaViewModel

internal class RefreshAction(private val model: SelriTiaViewModel) : Function0<Unit> {
    override fun invoke(): Unit = model.updateSelriTiaState(SelriTiaUpdateFilter.SELF_UPDATE)
}
