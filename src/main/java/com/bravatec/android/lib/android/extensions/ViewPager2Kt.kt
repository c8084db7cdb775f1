package com.bravatec.android.lib.android.extensions

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Retrieves the [RecyclerView.ViewHolder] associated with the view at the specified [position] within the [ViewPager2].
 *
 * @param position The index of the item in the [ViewPager2] for which to retrieve the [RecyclerView.ViewHolder].
 * @return The [RecyclerView.ViewHolder] at the specified position, or `null` if no view holder is found at that position.
 */
public fun ViewPager2.findViewHolder(position: Int): RecyclerView.ViewHolder? =
    children
        .filterIsInstance<RecyclerView>()
        .firstOrNull()?.findViewHolderForAdapterPosition(position)
