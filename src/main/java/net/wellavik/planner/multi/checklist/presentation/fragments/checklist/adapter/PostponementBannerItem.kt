/*
 * Turns a postponement banner and its two optional button actions into a non-swipeable
 * FlexibleAdapter row. The row is bound through PostponementBannerViewHolder, and its identity is
 * built from all three values for FlexibleAdapter's item matching.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.PostponementBannerViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse

class PostponementBannerItem(
    private val banner: TaskResponse.PostponementBanner,
    private val primaryAction: (() -> Unit)?,
    private val secondaryAction: (() -> Unit)?,
) : AbstractFlexibleItem<PostponementBannerViewHolder>() {
    init {
        isSwipeable = false
    }

    override fun getLayoutRes(): Int = PostponementBannerViewHolder.viewType

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): PostponementBannerViewHolder = PostponementBannerViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: PostponementBannerViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // Null actions are handed over unchanged, so the holder decides how a missing action is
        // shown.
        holder.bind(banner, primaryAction, secondaryAction)
    }

    /**
     * The actions are compared with ==. Kotlin function objects do not override equals, so this
     * means the same instance. Items built with equal banners but new lambda objects do not match,
     * and a dataset update treats them as different rows.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PostponementBannerItem) return false
        return banner == other.banner &&
            primaryAction == other.primaryAction &&
            secondaryAction == other.secondaryAction
    }

    /**
     * Sums the three hashes, with a null action adding 0. Equal items hash alike, and swapping the
     * two actions gives the same sum, which is allowed.
     */
    override fun hashCode(): Int {
        var result = banner.hashCode()
        result += (primaryAction?.hashCode() ?: 0)
        result += (secondaryAction?.hashCode() ?: 0)
        return result
    }
}
