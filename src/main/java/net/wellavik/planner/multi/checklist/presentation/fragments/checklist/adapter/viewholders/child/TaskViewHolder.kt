/*
 * Shared base for every checklist row holder. It resolves child views once, in the container the
 * feature flag selects, fills them in bind, and wires row and check taps to ChecklistAdapter. A
 * check tap animates the strike and check mark, then reports completion through a callback.
 * Releasing a swipe asks the adapter to schedule a reset, with a delay tied to the last action.
 * Swipe direction follows swipeable, which each bind recomputes.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bravatec.android.lib.android.extensions.animateStrike
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.strikeText
import com.bravatec.android.lib.android.extensions.textColor
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.wellavik.planner.multi.checklist.ChecklistColors
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.SwipeStateListener
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.SwipeTouchCallback
import net.wellavik.planner.ui.views.check.CheckView

/**
 * Base holder for checklist rows. Exactly one of the front or rear containers is used, chosen by
 * ChecklistAdapter.isFeatureEnabled, and every child view is looked up inside that container.
 */
abstract class TaskViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), SwipeTouchCallback.SwipeViewHolder {

	/**
	 * Read by getSwipeFlags; bind sets it false for null or completed items, so those rows return
	 * 4.
	 */
	var swipeable: Boolean = true
	var frontContainer: View? = null
	var rearContainer: View? = null
	var checkView: CheckView? = null
	var titleView: TextView? = null
	var essentialView: TextView? = null
	var categoryView: TextView? = null
	var dateView: TextView? = null
	var categoryLabelView: TextView? = null
	var postponedView: TextView? = null

	init {
		frontContainer = view.findViewById(ViewIds.frontContainer)
		rearContainer = view.findViewById(ViewIds.rearContainer)
		// Every child lookup goes through this one container, so a view found only in the other
		// container stays null and later ?. calls skip it.
		val containerView: View? = if (ChecklistAdapter.isFeatureEnabled) frontContainer else rearContainer
		checkView = containerView?.findViewById(ViewIds.check)
		titleView = containerView?.findViewById(ViewIds.subtitleView)
		essentialView = containerView?.findViewById(ViewIds.essentialLabel)
		categoryView = containerView?.findViewById(ViewIds.categoryText)
		dateView = containerView?.findViewById(ViewIds.dateText)
		categoryLabelView = containerView?.findViewById(ViewIds.categoryLabel)
		postponedView = containerView?.findViewById(ViewIds.postponedLabel)
		// Shows the selected container and hides the other with GONE, so the unused one takes no
		// space.
		frontContainer?.visibleOrGone(ChecklistAdapter.isFeatureEnabled)
		rearContainer?.visibleOrGone(!ChecklistAdapter.isFeatureEnabled)
	}

	override fun getLeftBackgroundView(): View? = itemView.findViewById<LinearLayout>(ViewIds.leftBackgroundView)
	override fun getRightBackgroundView(): View? = itemView.findViewById<LinearLayout>(ViewIds.rightBackgroundView)
	/**
	 * Unlike the background getters, these assert non-null, so any layout using this holder must
	 * contain frontView, rearLeftView and rearRightView or these calls throw.
	 */
	override fun getFrontView(): View = itemView.findViewById<LinearLayout>(ViewIds.frontView)!!
	override fun getRearLeftView(): View = itemView.findViewById<RelativeLayout>(ViewIds.rearLeftView)!!
	override fun getRearRightView(): View = itemView.findViewById<RelativeLayout>(ViewIds.rearRightView)!!

	// ItemTouchHelper direction flags: left and right (12) or left only (4)
	override fun getSwipeFlags(): Int = if (swipeable) 12 else 4

	override fun onItemReleased(position: Int) {
		super.onItemReleased(position)
		(mAdapter as? ChecklistAdapter)?.let { adapter ->
			val delay = when (adapter.getAction()) {
				SwipeStateListener.SwipeAction.NONE -> 0L
				SwipeStateListener.SwipeAction.CHECK_TAPPED,
				SwipeStateListener.SwipeAction.SWIPE_RIGHT,
				SwipeStateListener.SwipeAction.SWIPE_LEFT -> 400L
				SwipeStateListener.SwipeAction.UNDO -> 400L
			}
			adapter.scheduleReset(delay, adapter)
		}
	}

	fun setHighlightBackground(target: View) = target.setBackgroundColor(target.context.color(ChecklistColors.colorHighlight))
	fun setDefaultBackground(target: View) = target.setBackgroundColor(target.context.color(ChecklistColors.colorDefault))

	open fun bind(item: TaskItem?, hideDate: Boolean) {
		checkView?.setCheckedAnimated(item != null && item.isCompleted, false)
		titleView?.text = item?.title
		if (item?.isCompleted == true) titleView?.strikeText()

		// With the flag on, only the category text and highlight are bound; the date, category
		// label and essential marker are bound only for the rear layout.
		if (ChecklistAdapter.isFeatureEnabled) {
			categoryView?.text = item?.category?.text
			if (item != null) frontContainer?.let { highlightIfNeeded(it, item) }
		} else {
			dateView?.apply { textColor(if (item?.isOverdue == true) ChecklistColors.colorOverdue else ChecklistColors.colorTextDefault) }
			dateView?.apply {
				// The date shows only for a positive timestamp when hideDate is false; otherwise
				// the view is GONE, so a date of 0 hides it even with hideDate false.
				if (item != null && item.date > 0 && !hideDate) {
					text = formatDate(item.date)
					visibility = View.VISIBLE
				} else {
					visibility = View.GONE
				}
			}
			categoryLabelView?.apply {
				val categoryText = item?.category?.text
				text = categoryText
				visibleOrGone(!categoryText.isNullOrEmpty())
			}
			essentialView?.visibleOrInvisible(item?.isEssential == true)
			if (item != null) rearContainer?.let { highlightIfNeeded(it, item) }
		}

		postponedView?.visibleOrGone(item?.isPostponed ?: false)
		bindClickListeners(item)
		// Set last so getSwipeFlags reflects this item: an open task gives 12, and a completed or
		// null one gives 4.
		swipeable = item != null && !item.isCompleted
	}

	fun bindClickListeners(item: TaskItem?) {
		// Clicks on a null item are ignored; otherwise only the task id is sent to the adapter.
		itemView.setOnClickListener { if (item != null) (mAdapter as? ChecklistAdapter)?.onTaskClicked(item.taskId) }
		checkView?.setOnClickListener {
			val adapter = mAdapter as? ChecklistAdapter
			// The tap acts only while the adapter reports isScrollPending as true. It clears that
			// flag and disables swiping before animating, so further taps do nothing while the
			// flag stays false.
			if (adapter?.isScrollPending() == true && item != null) {
				adapter.setScrollPending(false)
				adapter.setSwipeEnabled(false)
				val onUpdated = TaskCompletionAction(adapter, item)
				if (item.isCompleted) {
					uncheckAnimated(onUpdated)
					titleView?.text = item.title
				} else checkAnimated(onUpdated)
			}
		}
	}

	/**
	 * Handed to setCheckedAnimated as its callback; it sends the task id and item.isCompleted as
	 * read when invoked, which is the state before the tap unless the item changed meanwhile.
	 */
	private class TaskCompletionAction(private val adapter: ChecklistAdapter, private val item: TaskItem) : () -> Unit {
		override fun invoke() {
			adapter.onCheckClicked(item.taskId, item.isCompleted)
		}
	}

	fun checkAnimated(onCheckUpdated: () -> Unit) {
		titleView?.animateStrike(true)
		checkView?.setCheckedAnimated(true, callback = onCheckUpdated)
	}

	fun uncheckAnimated(onCheckUpdated: () -> Unit) {
		titleView?.animateStrike(false)
		checkView?.setCheckedAnimated(false, callback = onCheckUpdated)
	}

	fun highlightIfNeeded(target: View, item: TaskItem) {
		// Clearing item.highlight makes a later bind of the same item draw the default background
		// instead of flashing again. The one-second timer switches back to the main thread before
		// resetting the colour.
		if (item.highlight) {
			setHighlightBackground(target)
			Completable.timer(1000, TimeUnit.MILLISECONDS)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { setDefaultBackground(target) }
			item.highlight = false
		} else setDefaultBackground(target)
	}

	// timestamp is in seconds
	fun formatDate(timestamp: Long): String? =
		if (timestamp > 0) {
			// Date takes milliseconds, hence the multiplication by 1000. The pattern MMMM dd
			// yields the full month name and a two-digit day, such as "March 05", in a locale
			// built from two string resources; non-positive timestamps give null.
			val context = itemView.context
			val format = "MMMM dd"
			context?.run {
				val locale = Locale(
					getString(ChecklistStrings.localeLanguage),
					getString(ChecklistStrings.localeCountry)
				)
				val dateFormat = SimpleDateFormat(format, locale)
				dateFormat.format(Date(timestamp * 1000))
			}
		} else null
}
