package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import androidx.lifecycle.v0
import androidx.lifecycle.w
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Gets GuestListViewModel from owner through Koin's getViewModel; qualifier and parameters may be
 * null and pass through unchanged.
 */
class ListFormViewModelProvider(
    private val owner: w,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> v0 {
    /**
     * Each call repeats the getViewModel request, since this class keeps no instance.
     */
    override fun invoke(): v0 {
        return owner.getViewModel(GuestListViewModel::class, qualifier, parameters)
    }
}
