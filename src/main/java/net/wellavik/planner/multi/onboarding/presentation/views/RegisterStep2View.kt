/*
 * Runs the second sign-up step as a form: country, date and town dropdowns, a legal-conditions
 * check, a newsletter check and a register button. The host supplies behaviour through callback
 * properties, and each setter wires that callback into the matching widget when it is assigned.
 * Selections arrive from outside through selectedCountryId and selectedCity, or from the date
 * picker through setDateFromMillis. On a register tap, the fields are validated in order: country,
 * then town, then date. After that the legal check is enforced with a dialog, and only then is
 * onRegisterClicked invoked.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.fromHtml
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toHtml
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.SignUpOptionsBinding
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.RegisterStep2Accessibility
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterStep2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), RegisterStep2Accessibility, KoinComponent {
    /**
     * Resolved lazily through Koin, so the first access in init triggers the lookup.
     */
    private val flagSystemManager: FeatureFlags by inject()
    override val viewBinding: SignUpOptionsBinding = SignUpOptionsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Recomputed on every read, so it reflects the views as they are at that moment.
     */
    override val accessibilityViews: List<View>
        get() = RegisterStep2Accessibility.RegisterStep2AccessibilityDefaults.collectRegisterStep2Views(this)

    override fun disableAccessibility(binding: SignUpOptionsBinding) =
        RegisterStep2Accessibility.RegisterStep2AccessibilityDefaults.disableAccessibility(this, binding)

    /**
     * Re-enables each collected view one by one, whereas disabling is delegated wholesale to the
     * defaults.
     */
    override fun enableAccessibility(binding: SignUpOptionsBinding) =
        accessibilityViews.forEach { it.enableForAccessibility() }

    /**
     * Focus is moved first and the accessibility focus is reset afterwards; the defaults run in
     * that order.
     */
    private fun focusInitialView(binding: SignUpOptionsBinding) {
        RegisterStep2Accessibility.RegisterStep2AccessibilityDefaults.focusInitialView(this, binding)
        RegisterStep2Accessibility.RegisterStep2AccessibilityDefaults.resetAccessibilityFocus(this, binding)
    }

    var selectedCity: City? = null
    /**
     * Backed by the dropdown's text, and a null text reads as an empty string.
     */
    private var date: String
        get() = viewBinding.secondDropDown.text ?: ""
        set(value) {
            viewBinding.secondDropDown.text = value
        }
    /**
     * Validation reads this Calendar rather than the displayed text, so a typed or stale label
     * alone never passes.
     */
    var dateSelected: Calendar? = null
        private set
    var dateOptional: Boolean = false
    private var legalChecked: Boolean
        get() = viewBinding.ivLegalConditions.checked
        set(value) {
            viewBinding.ivLegalConditions.checked = value
        }
    var newsLetterChecked: Boolean
        get() = viewBinding.secondCheckBox.checked
        set(value) {
            viewBinding.secondCheckBox.checked = value
        }
    var selectedCountryId: String? = null
    var country: String
        get() = viewBinding.firstDropDown.text ?: ""
        set(value) {
            viewBinding.firstDropDown.text = value
        }

    var town: String
        get() = viewBinding.thirdDropDown.text ?: ""
        set(value) {
            viewBinding.thirdDropDown.text = value
        }

    /**
     * The initializer writes the backing field without running the setter, so visibility follows
     * the layout until this is first assigned.
     */
    var checkLegalVisible: Boolean = true
        set(value) {
            viewBinding.ivLegalConditions.visibleOrGone(value)
            field = value
        }

    var newsLetterVisible: Boolean = true
        set(value) {
            viewBinding.rlNewsLetterCheck.visibleOrGone(value)
            field = value
        }

    /**
     * first becomes the town dropdown's top label and second its placeholder.
     */
    var locationHint: Pair<String, String> = Pair("", "")
        set(value) {
            viewBinding.thirdDropDown.topLabel = value.first
            viewBinding.thirdDropDown.placeHolder = value.second
            field = value
        }

    /**
     * Resets the newsletter to checked but legal to unchecked; country and selectedCountryId are
     * left untouched.
     */
    fun clearFields() {
        date = ""
        town = ""
        dateSelected = null
        selectedCity = null
        legalChecked = false
        newsLetterChecked = true
    }

    fun hideLoading() {
        viewBinding.register.isLoading = false
    }

    fun showLoading() {
        viewBinding.register.isLoading = true
    }

    init {
        // When the feature flag locks the country, the dropdown is disabled so the user cannot
        // change it.
        viewBinding.firstDropDown.isEnabled = !flagSystemManager.isCountryLocked()
        viewBinding.secondDropDown.pickerMode =
            GPDropDownMode.Date(
                format = 1,
                onDateSelected = ::setDateFromMillis,
            )

        setupTextWithDynamicLinks(viewBinding.tvLegalConditions)

        viewBinding.ivLegalConditions.setOnClickListener {
            legalChecked = !legalChecked
        }

        val legal = context.getString(R.string.onboarding_legal_text_short)
        // The HTML string is reduced to plain text so the checkbox announces readable words
        // instead of markup.
        viewBinding.ivLegalConditions.accessibilityDescription = legal.fromHtml().toString()

        viewBinding.secondCheckBox.setOnClickListener {
            newsLetterChecked = !newsLetterChecked
        }
        val newsLetter = context.getString(R.string.onboarding_want_news_letter)
        viewBinding.secondCheckBox.accessibilityDescription = newsLetter

        // Without the cancel button, the register button gets a bottom margin instead
        if (viewBinding.cancel.visibility != VISIBLE) {
            // The cast requires the register button to sit inside a ConstraintLayout.
            viewBinding.register.layoutParams = (viewBinding.register.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = context.resources.getDimension(R.dimen.spacingSmall).toInt()
            }
        }
    }

    /**
     * Formats the legal HTML with the register button's label and uses Jsoup to find its anchors.
     * Each anchor's text is located in the rendered string and covered with a ClickableSpan.
     * Example: with rendered text "Accept Terms now" and link text "Terms", indexOf gives 7 and
     * the end is 7 + 5 = 12.
     */
    private fun setupTextWithDynamicLinks(tvTextWithLink: TextView) {
        val html = tvTextWithLink.context.getString(
            R.string.onboarding_legal_text_short,
            viewBinding.register.text
        )
        val doc = Jsoup.parse(html)
        val links = doc.select("a[href]")
        val htmlAsSpanned = html.toHtml().toString()

        val sb = SpannableStringBuilder(htmlAsSpanned)
        for (link in links) {
            val targetURL = link.attributes().get("href")
            // Only the anchor's first child node is used, and indexOf matches the first
            // occurrence, so repeated link text maps to its earliest position.
            val linkText = link.childNode(0).toString()
            sb.apply {
                val startIndexOfLink: Int = sb.toString().indexOf(linkText)
                val endIndexOfLink = startIndexOfLink + linkText.length
                setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // The callbacks are read at tap time, so they may be assigned after init;
                        // any other href does nothing.
                        when (targetURL) {
                            "terms:" -> onLegalTermsClicked?.invoke()
                            "privacy:" -> onPrivacyPolicyClicked?.invoke()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                },
                    startIndexOfLink,
                    endIndexOfLink,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Applied over the whole text after the link spans, giving every character the same
        // colour.
        val color = tvTextWithLink.context.color(R.color.colorText)
        sb.setSpan(
            ForegroundColorSpan(color),
            0,
            sb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvTextWithLink.text = sb
        // A transparent highlight hides the pressed-link background, and LinkMovementMethod is
        // required for ClickableSpan to receive taps at all.
        tvTextWithLink.highlightColor = Color.TRANSPARENT
        tvTextWithLink.movementMethod = LinkMovementMethod.getInstance()
    }

    fun initAccessibility() {
        disableForAccessibility()
        focusInitialView(viewBinding)
    }

    /**
     * The same callback serves both back and cancel. Listeners are installed even when the value
     * is null, in which case taps do nothing.
     */
    var onBackClicked: (() -> Unit)? = null
        set(value) {
            viewBinding.back.setSafeOnClickListener {
                value?.invoke()
            }
            viewBinding.cancel.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }
    /**
     * An optional date passes without touching the error; otherwise the dropdown error is set or
     * cleared to match the result.
     */
    private fun getValidDate(): Boolean {
        if (dateOptional) return true
        return (dateSelected != null).also { valid ->
            viewBinding.secondDropDown.error =
                if (valid) null else context.getString(R.string.error_date)
        }
    }

    /**
     * Stops at the first failing field, so later fields keep their previous error state and only
     * the failing dropdown announces an error.
     */
    private fun getValidFieldsStep2(): Boolean {
        val validCountry = getValidCountry().also {
            if (!it)
                viewBinding.firstDropDown.playAccessibilityError(context.getString(R.string.error))
        }
        if (!validCountry) return false

        val validTown = getValidTown().also {
            if (!it)
                viewBinding.thirdDropDown.playAccessibilityError(context.getString(R.string.error))
        }
        if (!validTown) return false

        val validDate = getValidDate().also {
            if (!it)
                viewBinding.secondDropDown.playAccessibilityError(context.getString(R.string.error))
        }
        if (!validDate) return false

        return true
    }

    /**
     * Any non-null id counts as valid, an empty string included; the error is cleared or set to
     * match.
     */
    private fun getValidCountry(): Boolean {
        return selectedCountryId?.let {
            true.also {
                viewBinding.firstDropDown.error = null
            }
        } ?: false.also {
            viewBinding.firstDropDown.error = context.getString(R.string.error_country)
        }
    }

    private fun getValidTown(): Boolean {
        return (selectedCity != null).also { valid ->
            viewBinding.thirdDropDown.error =
                if (valid) null else context.getString(R.string.error_town)
        }
    }

    /**
     * Assigning null removes the picker mode, so tapping the dropdown opens nothing.
     */
    var onCountryClicked: (() -> Unit)? = null
        set(value) {
            val dropDownMode =
                if (value != null) {
                    GPDropDownMode.Custom(value)
                } else {
                    null
                }
            viewBinding.firstDropDown.pickerMode = dropDownMode
            field = value
        }

    var onTownClicked: (() -> Unit)? = null
        set(value) {
            val dropDownMode =
                if (value != null) {
                    GPDropDownMode.Custom(value)
                } else {
                    null
                }
            viewBinding.thirdDropDown.pickerMode = dropDownMode
            field = value
        }

    /**
     * The tap handler validates first, then checks legal acceptance, and only then forwards the
     * tap to the host.
     */
    var onRegisterClicked: (() -> Unit)? = null
        set(value) {
            viewBinding.register.setSafeOnClickListener {
                if (getValidFieldsStep2()) {
                    // Accepting in the dialog only ticks the legal check; the callback is not
                    // invoked, so the user has to tap register again.
                    if (checkLegalVisible && !legalChecked) {
                        legalDialog = context.buildAlertDialog(
                            messageRes = R.string.legal_conditions_required,
                            negativeButton = AlertDialogButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            },
                            positiveButton = AlertDialogButton(R.string.accept) { dialog, _ ->
                                legalChecked = true
                                dialog.dismiss()
                            },
                        ).show()
                    } else {
                        value?.invoke()
                    }
                } else {
                    // On a validation failure the form scrolls down, toward the register button.
                    scrollToBottom()
                }
            }
            field = value
        }

    /**
     * Kept so that closeDialogIfOpened can dismiss the dialog later, for example before the view
     * goes away.
     */
    private var legalDialog: AlertDialog? = null

    fun closeDialogIfOpened() {
        legalDialog?.takeIf { it.isShowing }?.dismiss()
    }

    var onLegalTermsClicked: (() -> Unit)? = null
    var onPrivacyPolicyClicked: (() -> Unit)? = null

    /**
     * Interprets the millis in the default time zone and displays a long-style date in the default
     * locale. It then revalidates so that any date error clears immediately.
     */
    fun setDateFromMillis(timeInMillis: Long) {
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = timeInMillis
        date = DateFormat
            .getDateInstance(DateFormat.LONG, Locale.getDefault())
            .format(currentDate.time)
        dateSelected = currentDate
        getValidDate()
    }

    fun scrollToBottom() {
        val formScroll = viewBinding.formScroll
        // Posting defers the scroll until after pending layout, so fullScroll sees the final
        // content height.
        formScroll.post {
            formScroll.fullScroll(View.FOCUS_DOWN)
        }
    }
}
