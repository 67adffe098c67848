/*
 * Base for recycler items that hold a layout, a span and a data binding, and give an id and a hash
 * for comparing items. notifyChange reads the lateinit B, so populate must have run first.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import java.io.Serializable

abstract class BaseItemWrapper<Binding : ViewDataBinding> constructor(
    @LayoutRes open var layout: Int,
    var span: Int
) : Serializable {
    lateinit var B: Binding

    var invalid: Boolean = false
    var populated = false

    open val contentHash: String
        get() = if (invalid) "" else contentHash()

    fun notifyChange() {
        B.notifyChange()
        this.populate(B)
    }

    abstract fun contentHash(): String

    open val contentId: String
        get() = if (invalid) "" else contentId()

    abstract fun contentId(): String

    open fun populate(binding: Binding) {
        this.B = binding
        binding.executePendingBindings()
        invalid = false
        populated = true
    }

    open fun invalidate() {
        invalid = true
    }
}
