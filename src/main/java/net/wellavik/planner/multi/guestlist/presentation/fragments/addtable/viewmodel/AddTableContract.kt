/*
 * Defines what a table screen can ask its view model to do: pick a table type, load, save or
 * delete a table, and observe the resulting ViewState LiveData.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

interface AddTableContract {
    fun setTableType(type: GuestTable.Type)
    fun getState(): LiveData<ViewState>
    fun deleteTable()
    fun getTableInfo()
    fun saveTable(name: String, tableSize: Int)
}
