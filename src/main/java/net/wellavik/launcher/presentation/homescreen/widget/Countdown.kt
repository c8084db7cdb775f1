/*
 * Inflates the screen binding into itself. Once given the home screen view model, it binds it with
 * the hosting activity as lifecycle owner so LiveData fields in the binding can update.
 */
package net.wellavik.launcher.presentation.homescreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.launcher.presentation.databinding.ScreenBinding
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel

class Countdown(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = ScreenBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(homeScreenViewModel: HomeScreenAndroidViewModel) {
        binding.viewModel = homeScreenViewModel

        val baseContext = context
        if (baseContext is AppCompatActivity) {
            binding.lifecycleOwner = baseContext
        } else {
            // Themed wrappers hide the hosting activity behind their base context
            val innerContext = (baseContext as ContextThemeWrapper).baseContext
            if (innerContext is AppCompatActivity) {
                binding.lifecycleOwner = innerContext
            }
        }
    }
}
