package net.wellavik.launcher.presentation.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.util.Queue
import net.wellavik.launcher.presentation.base.lifecycle.ListChange
import net.wellavik.launcher.presentation.base.lifecycle.ObservableChangeList

/**
 * {@link RecyclerView.Adapter} base, que observa as alterações em uma lista observável e
 * aplica estas alterações com as notificações de intervalo (inserção, remoção e alteração)
 * ou com {@link RecyclerView.Adapter#notifyDataSetChanged}. A observação está vinculada
 * a um LifecycleOwner.
 */
abstract class LifecycleBindingAdapter<VH : LifecycleBindingAdapter.BindingViewHolder>(val items: ObservableChangeList<*>) : RecyclerView.Adapter<VH>() {
    private lateinit var layoutInflater: LayoutInflater
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Obtem o Id Layout dos Xmls através da posição
     */
    abstract fun getLayoutId(position: Int): Int

    /**
     * Obtem a condições para a vinculação em relação a uma posição
     * {@param position} Posição a ser pesquisada
     */
    abstract fun getBindings(position: Int): Map<Int, Any>

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the layout id itself, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int = getLayoutId(position)

    /**
     * Cria um {@link LifecycleBindingAdapter.BindingViewHolder} vinculado ao {@link ViewDataBinding}
     * @param viewDataBinding Vincula os dados obtidos do layoutInflater
     */
    open fun createViewHolder(viewDataBinding: ViewDataBinding): VH = BindingViewHolder(viewDataBinding) as VH

    /**
     * Preenche os resultados de acordo com a posição desejada
     * @param holder Holder a ser preenchido
     * @param position Posição da lista
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        // An empty map skips binding entirely, so a recycled holder keeps the values from its
        // previous position.
        getBindings(position)
                .takeIf { it.isNotEmpty() }
                ?.let { holder.bindVariables(it, lifecycleOwner) }
    }

    /**
     * Cria as Views para uma ViewType especificada.
     * @param parent Ponto de encaixe para um type View que será adicionado como item.
     * @param viewType Id de um Layout (xml)
     * @return Um {@link LifecycleBindingAdapter.BindingViewHolder} vinculado ao {@link ViewDataBinding}
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The inflater is created once from the first parent's context and reused for every later
        // view type.
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false)
        return createViewHolder(binding)
    }

    private fun dispatchQueuedEvents(queue: Queue<ListChange>?) {
        // Changes are applied in queue order. Each range's positions assume the earlier changes
        // have already happened. A null queue does nothing.
        while (!queue.isNullOrEmpty()) {
            when (val listChange = queue.remove()) {
                is ListChange.ItemRangeInserted -> notifyItemRangeInserted(listChange.start, listChange.count)
                is ListChange.ItemRangeRemoved -> notifyItemRangeRemoved(listChange.start, listChange.count)
                is ListChange.ItemRangeChanged -> notifyItemRangeChanged(listChange.start, listChange.count)
                ListChange.Reset -> notifyDataSetChanged()
            }
        }
    }

    /**
     * Passa a observar as alterações de {@link ObservableChangeList} com o lifecycleOwner,
     * removendo antes uma observação anterior do mesmo lifecycleOwner.
     *
     * @param lifecycleOwner O objeto LifecycleOwner ao qual a observação da lista fica vinculada
     */
    open fun bindLifecycle(lifecycleOwner: LifecycleOwner): LifecycleBindingAdapter<VH> {
        // Removing the owner's previous observation first keeps changes from being dispatched
        // twice.
        unbindLifecycle(lifecycleOwner)
        items.observeChanges(lifecycleOwner, ::dispatchQueuedEvents)
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Desvincula o LifecycleOwner da lista
     * @param lifecycleOwner O objeto LifecycleOwner para se desinscrever quando o acompanhamento da lista observável for cancelado
     */
    fun unbindLifecycle(lifecycleOwner: LifecycleOwner) {
        items.stopObserving(lifecycleOwner)
        // This clears the stored owner even when a different owner is passed in.
        this.lifecycleOwner = null
    }

    open class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Especifica variáveis para suas determinadas condições,
         * no arquivo Layout do Xml, iniciando assim a associação dos dados
         *
         * @param bindings Ids das variáveis do layout e seus valores
         * @param lifecycleOwner Vincula o ciclo de vida do Layout do Fragment/Activity
         */
        open fun bindVariables(bindings: Map<Int, Any?>, lifecycleOwner: LifecycleOwner?) {
            for ((key, value) in bindings) binding.setVariable(key, value)
            // A null owner leaves any previously set binding owner in place.
            lifecycleOwner?.let { binding.lifecycleOwner = it }
            // Views are updated right away, inside the bind pass, before RecyclerView measures the
            // item.
            binding.executePendingBindings()
        }
    }
}
