/*
 * Turns the form's name field into a currency amount input. The prefix is set to the symbol of the
 * default locale's currency, and two text watchers are attached. The first reports the field's
 * text to the binder before each edit, so the binder sees the value from before the change. The
 * second rewrites the text during each change as prefix plus a locale-grouped integer. It skips
 * the rewrite when the text equals the binder's lastRenderedText. Currency.getInstance throws
 * IllegalArgumentException when the default locale has no supported country.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal interface CurrencyInputBinder {
    /**
     * Text the second watcher compares against; a match means no rewrite happens for that change.
     */
    val lastRenderedText: String
    
    fun onValueChanged(s: String?)
    
    object CurrencyInputHelper {
        fun bindCurrencyInput(binder: CurrencyInputBinder, binding: EditFormBinding) {
            val nameField = binding.nameField
            val currency = Currency.getInstance(Locale.getDefault())
            val currencySymbol = currency.symbol
            nameField.prefix = currencySymbol
            nameField.inputView.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // nothing to do
                    }
    
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        binder.onValueChanged(nameField.text)
                    }
    
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // nothing to do
                    }
                }
            )
            
            // Reformats the amount with grouping separators behind the currency prefix
            nameField.inputView.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // nothing to do
                    }
                    
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // nothing to be done here
                    }
                    
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Rewriting is skipped entirely when the field has no prefix. Because
                        // setText inside this callback fires both watchers again, re-entry ends
                        // only when the new text equals lastRenderedText or the prefix is null.
                        val prefix = nameField.prefix ?: return
                        
                        if (s?.toString() != binder.lastRenderedText) {
                            var string: String? = nameField.text
                            // A text of zero or one character is treated as empty, so a field
                            // holding just a one-character symbol such as "$" is rewritten to the
                            // prefix alone.
                            if (nameField.text?.length ?: 0 <= 1) string = null
                            
                            var formatted: String? = null
                            
                            if (string != null) {
                                val groupingSeparator =
                                    createFormatter(binder).decimalFormatSymbols.getGroupingSeparator()
                                        .toString()
                                val valueWithoutCommas =
                                    string.replace(prefix, "").replace(groupingSeparator, "")
                                // Example with prefix "$" and grouping ",": "$1,2345" strips to
                                // "12345" and is rendered "$12,345". Text that is not a plain
                                // integer, such as "12.5", is kept as stripped.
                                formatted = valueWithoutCommas.toBigIntegerOrNull()
                                    ?.let { createFormatter(binder).format(it) }
                                    ?: valueWithoutCommas
                            }
                            
                            nameField.inputView
                                .setText(nameField.prefix + (formatted ?: ""))
                            
                            // Moves the cursor to the end after every rewrite, since setText would
                            // otherwise reset it.
                            Selection.setSelection(
                                nameField.inputView.getText(),
                                nameField.text?.length ?: 0
                            )
                        }
                    }
                }
            )
        }
        
        // Creates a formatter on each call using the default locale's grouping symbols; the cast
        // assumes that locale's number instance is a DecimalFormat.
        private fun createFormatter(binder: CurrencyInputBinder): DecimalFormat {
            val decimalFormat =
                NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
            decimalFormat.maximumFractionDigits = 2
            return decimalFormat
        }
    }
}
