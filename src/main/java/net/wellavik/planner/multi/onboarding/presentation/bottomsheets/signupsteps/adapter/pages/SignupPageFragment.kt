package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListSource
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.databinding.OnboardingDropDownBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm
import org.koin.android.ext.android.inject

/**
 * The "you and your partner" step of the sign-up (coupleAndLocation): the user's name, the
 * partner's name and the town, written into the shared form where the sheet's sign-up reads them. The country is
 * the app's (country_id), as the guest form selects it: the town search looks in it and the sign-up sends it.
 * The button is enabled once the user's name is set.
 */
class SignupPageFragment : Fragment() {

    private var binding: OnboardingDropDownBinding? = null
    private var nextButtonText: String = ""
    private var currentPage: Int = 0
    private var signupForm: SignupForm? = null
    private var onSubmit: (() -> Unit)? = null
    private val countries: CountryListSource by inject()
    private var countryRequest: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OnboardingDropDownBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        countryRequest?.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val form = signupForm
        val countryId = getString(OnboardingResources.country_id)
        if (form != null && form.country.value == null) {
            countryRequest = countries.getCountryList(Country::class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is Success) result.value.firstOrNull { it.id == countryId }?.let { form.country.value = it }
                }, {})
        }
        binding.editText.setText(form?.userName?.value)
        binding.editText.onTextChanged = { form?.userName?.value = it; updateButton() }
        binding.secondEditText.setText(form?.firstName?.value)
        binding.secondEditText.onTextChanged = { form?.firstName?.value = it }
        binding.dropDown.placeHolder = getString(OnboardingResources.cityDefaultLabel)
        binding.dropDown.text = form?.city?.value?.desc
        binding.dropDown.pickerMode = GPDropDownMode.Custom {
            CitySearchDialogFragment.newInstance(form?.country?.value?.id.orEmpty(), { city ->
                form?.city?.value = city
                binding.dropDown.text = city.desc
            }).show(childFragmentManager, CitySearchDialogFragment::class.java.name)
        }
        binding.button.text = nextButtonText
        binding.button.setSafeOnClickListener { onSubmit?.invoke() }
        updateButton()
    }

    private fun updateButton() {
        binding?.button?.isEnabled = !signupForm?.userName?.value.isNullOrBlank()
    }

    companion object YouAndPartnerPageFactory {
        fun create(
            nextButtonText: String,
            currentPage: Int,
            signupForm: SignupForm,
            onSubmit: (() -> Unit)?
        ) = SignupPageFragment().apply {
            this.nextButtonText = nextButtonText
            this.currentPage = currentPage
            this.signupForm = signupForm
            this.onSubmit = onSubmit
        }
    }
}
