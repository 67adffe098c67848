package nl.garnolin.mcdpg.amalia.common.view.recycler

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import java.lang.reflect.ParameterizedType

/**
 * Adapter over a list of [BaseItemWrapper]s: each wrapper names its layout (also the view type)
 * and populates the binding of that layout. Subclasses build the list in [invalidateData] and
 * hand it over through [setData]; changes are diffed by the wrappers' content id and hash.
 */
abstract class BaseRecyclerAdapter(
    protected val context: Context,
    protected val recyclerView: RecyclerView,
) : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var binding: ViewDataBinding? = null
    }

    private var data: List<BaseItemWrapper<*>> = emptyList()
    private val handler = Handler(Looper.getMainLooper())
    private val pendingUpdate = Runnable { invalidateData() }

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Rebuilds the list of wrappers and passes it to [setData].
     */
    abstract fun invalidateData()

    /**
     * Runs [invalidateData] after [delayMillis]; a newer request replaces a pending one, so quick
     * successive changes cause one rebuild.
     */
    fun postPendingUpdate(delayMillis: Long) {
        handler.removeCallbacks(pendingUpdate)
        handler.postDelayed(pendingUpdate, delayMillis)
    }

    fun setData(newData: List<BaseItemWrapper<*>>) {
        val oldData = data
        data = newData
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldData.size
            override fun getNewListSize() = newData.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = oldData[oldItemPosition]
                val new = newData[newItemPosition]
                return old.layout == new.layout && old.contentId == new.contentId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldData[oldItemPosition].contentHash == newData[newItemPosition].contentHash
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wrapper = data[position] as BaseItemWrapper<ViewDataBinding>
        val binding = holder.binding ?: bindingOf(wrapper, holder.itemView).also { holder.binding = it }
        wrapper.populate(binding)
    }

    /**
     * Binds [view] with the binding class the wrapper is declared with, through its static
     * bind(View).
     */
    private fun bindingOf(wrapper: BaseItemWrapper<*>, view: View): ViewDataBinding {
        var type: Class<*>? = wrapper.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == BaseItemWrapper::class.java) {
                val bindingClass = superType.actualTypeArguments[0] as Class<*>
                return bindingClass.getMethod("bind", View::class.java).invoke(null, view) as ViewDataBinding
            }
            type = type.superclass
        }
        throw IllegalStateException("No binding class declared for ${wrapper.javaClass.name}")
    }
}
