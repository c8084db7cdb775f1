// Stand-in for the sticky-headers layout manager (com.jay.widget, served by no registry): a linear layout manager
// that lays the rows out, header rows among them in place (they are not pinned at the top).
package com.jay.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeadersLinearLayoutManager<T>(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) where T : RecyclerView.Adapter<*>, T : StickyHeaders
