/*
 * A fragment that shows a calendar for one signup step, stores the picked day in a shared
 * SignupForm's weddingDate, and enables its action button only while that date is set. Create it
 * through newInstance, which puts the button text in the arguments and hands over the form and
 * click action. When the view is created, bindView syncs the calendar with the form and wires the
 * button. observeForm then re-checks the button each time weddingDate changes, until the view is
 * destroyed.
 */
package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import net.wellavik.planner.multi.onboarding.databinding.OnboardingCalendarBinding
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm
import java.util.Date
import java.util.GregorianCalendar

class SignupStepFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the ?. calls on it do nothing once the
     * view is gone.
     */
    private var binding: OnboardingCalendarBinding? = null
    /**
     * Read on first use; requireArguments throws if the fragment was built without arguments, and
     * a missing key yields an empty string.
     */
    private val actionButtonText: String by lazy { requireArguments().getString("actionButtonText").orEmpty() }
    /**
     * With no form, the date is neither seeded nor stored and the button state is never updated.
     */
    private var signupForm: SignupForm? = null
    private var onActionClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return OnboardingCalendarBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindView(it) }
        // Registered after bindView: the seed from postValue lands later on the main thread, and
        // this observer is what then enables the button.
        signupForm?.let { observeForm(it) }
    }

    private fun bindView(binding: OnboardingCalendarBinding) {
        // Shows a date already in the form; otherwise seeds the form with the calendar's current
        // date, so the button can be enabled before the user taps a day.
        val pickedDate = signupForm?.weddingDate?.value
        if (pickedDate != null) {
            binding.calendar.date = pickedDate.time
        } else {
            signupForm?.weddingDate?.postValue(Date(binding.calendar.date))
        }
        binding.calendar.setOnDateChangeListener { view, year, month, dayOfMonth -> onDateSelected(view, year, month, dayOfMonth) }
        binding.button.let {
            it.text = actionButtonText
            it.setSafeOnClickListener { onActionClick?.invoke() }
        }
        // Right after a seeding postValue the value is still null here, so the button stays
        // disabled until the observer fires.
        updateButtonEnabled()
    }

    private fun updateButtonEnabled() {
        val form = signupForm ?: return
        // Enabled exactly when a date is present; NotDecided-style states do not apply to this
        // field.
        binding?.button?.componentEnabled = form.weddingDate.value != null
    }

    private fun onDateSelected(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // CalendarView and GregorianCalendar both count months from zero, so month passes straight
        // through (0 is January). The time is midnight in the default time zone.
        val date = GregorianCalendar(year, month, dayOfMonth).time
        signupForm?.weddingDate?.postValue(date)
    }

    private fun observeForm(form: SignupForm) {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for a new view.
        form.weddingDate.observe(viewLifecycleOwner) { updateButtonEnabled() }
    }

    companion object {
        /**
         * The button text goes into the arguments, so a fragment the system recreates keeps it. The
         * form and the action go into fields: a recreated fragment has no form and no action.
         */
        fun newInstance(actionButtonText: String, signupForm: SignupForm, onActionClick: (() -> Unit)?) =
            SignupStepFragment().apply {
                arguments = bundleOf("actionButtonText" to actionButtonText)
                this.signupForm = signupForm
                this.onActionClick = onActionClick
            }
    }
}
