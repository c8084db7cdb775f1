/*
 * Bare holder for views that need no binding, such as the adapter's empty fallback.
 */
package net.wellavik.planner.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
