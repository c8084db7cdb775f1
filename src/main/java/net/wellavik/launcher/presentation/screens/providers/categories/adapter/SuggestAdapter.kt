/*
 * Backs a dropdown of Suggest items with its own list instead of ArrayAdapter's storage.
 * setSuggestions replaces that list, resizes the dropdown through CategoryItemView to count times
 * a row-height dimension, and then refreshes the views. Each row shows the display text and the
 * locale-formatted counter, in a light font for VENDOR suggestions and a bold font otherwise. A
 * click hands the suggestion to the screen, and a touch hides the keyboard.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.removeDecimals
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.Suggest
import java.util.Locale

class SuggestAdapter(
    private val screen: ProvidersView?, private val categoriesItemRenderer: CategoryItemView, context: Context
) : ArrayAdapter<Suggest>(context, 0) {

    private val suggestions = mutableListOf<Suggest>()

    /**
     * Out-of-range positions return null instead of throwing; with count 0 the range 0..-1 is
     * empty.
     */
    override fun getItem(position: Int): Suggest? = when (position) {
        in 0..(count - 1) -> suggestions.get(position)
        else -> null
    }

    override fun getCount(): Int = suggestions.size

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused, and its listeners are reassigned on every call so they
        // capture the current suggestion.
        return (convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_list_suggest, parent, false)).also { view ->
            val suggestion = suggestions[position]
            // The `!!` calls throw if the row layout lacks either id.
            renderSuggest(suggestion, view.findViewById(R.id.tvResult)!!, view.findViewById(R.id.tvCount)!!)
            view.setOnClickListener {
                // Anything thrown by selectSuggestion is printed rather than propagated to the
                // click dispatch.
                try {
                    screen?.selectSuggestion(suggestion)
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
            }
            // Long presses are consumed with no action.
            view.setOnLongClickListener { true }
            view.setOnTouchListener { _, _ ->
                screen?.getActivity()?.hideKeyboard()
                // Returning false lets the click still be delivered after the keyboard is hidden.
                false
            }
        }
    }

    private fun renderSuggest(suggest: Suggest?, resultView: TextView, countView: TextView) {
        bindSuggest(suggest, resultView, countView)
    }

    private fun bindSuggest(suggest: Suggest?, resultView: TextView, countView: TextView) {
        resultView.text = (suggest?.display ?: "")
        // Cleared first so a recycled row does not keep the previous count when the counter is
        // empty or the suggestion is null.
        countView.text = ""
        suggest?.apply {
            with(counter) {
                // Only a non-empty counter is formatted, using a Locale built from the language
                // and country string resources.
                countView.text = (takeIf {
                    it.isNullOrEmpty().not()
                }?.removeDecimals(Locale(context.resources.getString(R.string.locale_language), context.resources.getString(R.string.locale_country)))
                    ?: "")
            }
            // The type is compared with VENDOR.value ignoring case.
            resultView.typeface =
                type.equals(Suggest.Type.VENDOR.value, true).let { if (it) ResourcesCompat.getFont(context, R.font.proximanovalight) else ResourcesCompat.getFont(context, R.font.proximanovabold) }
        }
    }

    fun setSuggestions(data: List<Suggest>?) {
        suggestions.apply {
            clear()
            data?.let { addAll(it) }
            // The height is computed after the list is replaced and then truncated. For example, 3
            // rows of 48.5 px give 145.5, which becomes 145; null data gives 0.
            categoriesItemRenderer.updateDropDownHeight((count * context.resources.getDimension(R.dimen.vendors_city_height)).toInt())
        }
        notifyDataSetChanged()
    }
}
