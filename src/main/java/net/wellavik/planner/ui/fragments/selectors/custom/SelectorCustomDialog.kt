/*
 * Dialog that shows a titled list of custom rows and reports which one was picked. newInstance
 * builds the adapter at once through loadItems, which puts a Header with the title ahead of the
 * caller's items. onViewCreated attaches that adapter only if it exists, so an instance built any
 * other way shows no rows. An item tap passes a zero-based index into the caller's list to
 * onSelected and then dismisses. A header tap dismisses without calling onSelected.
 */
package net.wellavik.planner.ui.fragments.selectors.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wellavik.planner.ui.SelectorTheme
import net.wellavik.planner.ui.databinding.RecyclerListBinding

class SelectorCustomDialog: DialogFragment() {

    companion object {
        fun newInstance(title: String, items: List<SelectorCustomItem>): SelectorCustomDialog {
            val dialog = SelectorCustomDialog()
            dialog.loadItems(title, items)
            return dialog
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: RecyclerListBinding? = null
    private lateinit var adapter: CustomSelectorAdapter

    private var onSelected: ((position: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, SelectorTheme.customDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerListBinding.inflateWithParent(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading a lateinit property before assignment throws, so this check avoids the crash
        // when newInstance was not used.
        if(this::adapter.isInitialized) {
            binding?.let { setupRecycler(it) }
        }
    }

    private fun loadItems(title: String, items: List<SelectorCustomItem>) {
        val list = ArrayList<SelectorCustomItem>()
        list.add(SelectorCustomItem.Header(title))
        list.addAll(items)

        adapter = CustomSelectorAdapter(list).apply {
            // The header row shifts every index by one: a tap on adapter position 3 calls
            // handleSelection(2), the third entry the caller passed.
            itemClickListener = { position ->
                // The header occupies the first row
                handleSelection(position - 1)
            }
            headerAction = {
                handleSelection()
            }
        }
    }

    private fun setupRecycler(binding: RecyclerListBinding) {
        binding.recyclerView.adapter = adapter
    }

    /**
     * A null position, as sent by the header, dismisses the dialog without notifying the caller.
     */
    private fun handleSelection(position: Int? = null) {
        position?.let { onSelected?.invoke(it) }
        dismiss()
    }

    fun setOnSelected(onSelected: ((position: Int) -> Unit)?) {
        this.onSelected = onSelected
    }

}
