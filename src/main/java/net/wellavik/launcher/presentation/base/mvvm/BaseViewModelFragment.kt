/*
 * Base fragment for navigated screens that inflates a data-binding layout from getLayoutResId,
 * binds each getViewModels entry by its variable id and returns the root. The binding object
 * itself is not stored anywhere. It implements the navigation callbacks from
 * DeepNavigationController.Callback as empty bodies. Subclasses may override any of them;
 * otherwise they do nothing.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.NativeScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController

abstract class BaseViewModelFragment<VM : ViewModel> : Fragment(), NativeScreen, DeepScreen, DeepNavigationController.Callback {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    open fun getViewModels(): Map<Int, ViewModel> = mutableMapOf()


    private val views: MutableMap<Int, View> = mutableMapOf()


    fun clearViews() {

        views.clear()

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lifecycle owner is assigned inside the loop, so an empty getViewModels leaves the
        // binding without one and its LiveData expressions stay inert.
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutResId(), container, false).apply {
            getViewModels().forEach {
                setVariable(it.key, it.value)
                lifecycleOwner = this@BaseViewModelFragment
            }
        }.root
    }


    override fun onDestroyView() {

        super.onDestroyView()

        clearViews()

    }


    override fun onChangeTab() {}

    override fun onIsGoingToAddDeepScreen() {}

    override fun onTabIsGoingToHide() {}

    override fun onIsGoingToBeRemovedFromStack() {}

    override fun onReturnFromScreen(isNested: Boolean, isFromDeepLink: Boolean) {}
}
