/*
 * Puts the stored user profile into the edit form's text fields and keeps the shared save input in
 * step with what the user types. bindProfileFields seeds each field and its save input value from
 * the profile, then installs a change callback. That callback writes the new text into the save
 * input and calls markChanged(true). The estimated cost callback first strips the default locale's
 * currency symbol and grouping separators and keeps only whole numbers. hideKeyboardFromFields
 * closes the keyboard for whichever of the same eight fields holds focus.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import com.bravatec.android.lib.android.extensions.hideKeyboard
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel

interface ProfileFormManager {

    val viewModel: EditProfileViewModel

    fun markChanged(changed: Boolean)

    fun getSaveInput(): SaveUserProfileFieldsInput

    object ProfileFormBinder {
        @JvmStatic
        private fun ProfileFormManager.readCurrencySymbol(): String {
            // Currency.getInstance throws IllegalArgumentException when the default locale's
            // country has no supported currency, for example a locale with no country.
            return Currency.getInstance(Locale.getDefault()).symbol
        }

        @JvmStatic
        private fun ProfileFormManager.createDecimalFormat(): DecimalFormat {
            // Only its grouping separator is read, by the estimated cost callback. The cast throws
            // ClassCastException if the platform's number instance is not a DecimalFormat.
            val formatter = NumberFormat.getNumberInstance(Locale.getDefault())
            formatter.maximumFractionDigits = 2
            return formatter as DecimalFormat
        }

        @JvmStatic
        fun ProfileFormManager.hideKeyboardFromFields(binding: EditFormBinding) {
            val context = binding.root.context ?: return
            listOf(
                binding.notesField,
                binding.emailField,
                binding.dateField,
                binding.searchField,
                binding.phoneField,
                binding.nameField,
                binding.postcodeField,
                binding.addressField
            ).forEach {
                if (it.inputView.hasFocus()) context.hideKeyboard(it.inputView)
            }
        }

        @JvmStatic
        fun ProfileFormManager.bindProfileFields(binding: EditFormBinding) {
            // With no stored profile, nothing is filled and no callbacks are set, so typing then
            // changes neither the save input nor the changed mark.
            val profile = viewModel.getUserProfile() ?: return

            binding.notesField.run {
                val value = profile.username ?: ""
                // setText runs before onTextChanged is assigned, so filling the field does not go
                // through this callback or mark the form changed; the same order holds for every
                // field below. A null username is seeded as an empty string.
                setText(value)
                getSaveInput().username = value
                onTextChanged = {
                    getSaveInput().username = it
                    markChanged(true)
                }
            }

            binding.emailField.run {
                val value = profile.fullName ?: ""
                setText(value)
                getSaveInput().fullName = value
                onTextChanged = {
                    getSaveInput().fullName = it
                    markChanged(true)
                }
            }

            binding.dateField.run {
                val value = profile.partner?.name ?: ""
                setText(value)
                getSaveInput().partnerName = value
                onTextChanged = {
                    getSaveInput().partnerName = it
                    markChanged(true)
                }
            }

            binding.searchField.run {
                val value = profile.aboutMe ?: ""
                setText(value)
                getSaveInput().aboutMe = value
                onTextChanged = {
                    getSaveInput().aboutMe = it
                    markChanged(true)
                }
            }

            binding.phoneField.run {
                // Guest count is seeded only when the profile has one; otherwise the save input
                // keeps what it held. Typed text is stored as it is, without parsing.
                profile.guestCount?.toString()?.let {
                    setText(it)
                    getSaveInput().guestCount = it
                }
                onTextChanged = {
                    getSaveInput().guestCount = it
                    markChanged(true)
                }
            }

            binding.nameField.run {
                profile.estimatedCost?.let {
                    setText(it)
                    getSaveInput().estimatedCost = it
                }
                onTextChanged = {
                    val symbol = readCurrencySymbol()
                    if (it.isNotEmpty() && it != symbol) {
                        // Strip the currency symbol and grouping separators before parsing
                        val cleanValue = it
                            .replace(symbol, "")
                            .replace(createDecimalFormat().decimalFormatSymbols.groupingSeparator.toString(), "")
                            .toLongOrNull()

                        // With a US default locale, "$1,250" becomes "1250" and is stored.
                        // "$1,250.50" does not parse as a Long, so it leaves the save input and
                        // the changed mark alone, as empty text or the bare symbol do.
                        if (cleanValue != null) {
                            getSaveInput().estimatedCost = cleanValue.toString()
                            markChanged(true)
                        }
                    }
                }
            }

            binding.postcodeField.run {
                val value = profile.aboutMyWedding ?: ""
                setText(value)
                getSaveInput().aboutMyWedding = value
                onTextChanged = {
                    getSaveInput().aboutMyWedding = it
                    markChanged(true)
                }
            }

            binding.addressField.run {
                val value = profile.phoneNumber ?: ""
                setText(value)
                getSaveInput().phoneNumber = value
                onTextChanged = {
                    getSaveInput().phoneNumber = it
                    markChanged(true)
                }
            }

        }
    }

}
