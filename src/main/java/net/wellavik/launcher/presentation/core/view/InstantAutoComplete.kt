/*
 * Autocomplete field that treats any text, including empty, as enough to filter. Both setText
 * overloads pass through sanitizeQuery, so placeholder entries and filter labels blank the field
 * whichever path sets the text. When the back key is released while the dropdown is showing, the
 * field asks citySearchBoxListener to refresh before the default back handling runs.
 */
package net.wellavik.launcher.presentation.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.screens.providers.CitiesView

class InstantAutoComplete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    var citySearchBoxListener: CitiesView? = null

    override fun setText(text: CharSequence?, filter: Boolean) {
        val cleansedText = sanitizeQuery(text)
        super.setText(cleansedText, filter)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val cleansedText = sanitizeQuery(text)
        super.setText(cleansedText, type)
    }

    // Placeholder entries and filter labels are shown as an empty field
    private fun sanitizeQuery(query: CharSequence?): String? {
        // Null stays null. Each step tests the original query rather than the previous result, so
        // any one match yields "". For example, "Madrid" passes all four checks unchanged.
        return query?.let {
            query.toString().run {
                if (query.toString().startsWith("ProvidersCity(")) ""
                else this
            }.run {
                if (query.toString().startsWith("ProvidersSuggest(")) "" else this
            }.run {
                // These are exact comparisons against localized strings, so a label with extra
                // text is kept.
                if (context.getString(R.string.remove_filters) == query.toString()) "" else this
            }.run {
                if (context.getString(R.string.near_to_me) == query.toString()) "" else this
            }
        }
    }



    override fun enoughToFilter(): Boolean = true



    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP with the popup showing triggers the refresh, and super still runs, so
        // default dismissal is unaffected.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP) && isPopupShowing) {
            citySearchBoxListener?.refresh()
        }

        return super.onKeyPreIme(keyCode, event)
    }

}
