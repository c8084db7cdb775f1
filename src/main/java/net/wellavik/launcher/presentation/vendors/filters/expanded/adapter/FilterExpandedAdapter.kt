/*
 * Drives an expandable filter list with sticky headers on a RecyclerView, built on the thoughtbot
 * multi-type expandable adapter. getGroupViewType and getChildViewType map each
 * FilterExpandedGroup style and child visual type to a view type constant. isGroup and isChild
 * route those constants to onCreateGroupViewHolder or onCreateChildViewHolder, and the bind
 * methods hand each holder its group or visible child together with the shared view model and
 * lifecycle owner. Expansion is mirrored into each group's expanded LiveData, which header holders
 * read to set their arrow rotation and to decide how a tap is replayed. The cities header shares
 * one text watcher across the adapter that flips child visibility by title, and the calendar child
 * writes picked dates back into its group as hidden children.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visibleOrGone
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import net.wellavik.domain.vendors.filters.FilterCitiesEntity
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.databinding.CalendarBinding
import net.wellavik.launcher.presentation.databinding.ExpandedFiltersBinding
import net.wellavik.launcher.presentation.databinding.FilterItemBinding
import net.wellavik.launcher.presentation.databinding.UrlBinding
import net.wellavik.launcher.presentation.databinding.VendorFilterCardBinding
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild.ChildVisual
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup.GroupStyle

/**
 * Expandable filter list adapter. Group rows use the ChildViewHolder subclasses built in onCreateGroupViewHolder,
 * and child rows use the GroupViewHolder subclasses built in onCreateChildViewHolder.
 */
class FilterExpandedAdapter(
    initialData: List<FilterExpandedGroup>?,
    val viewModel: ExpandedFiltersViewModel,
    val lifecycleOwner: LifecycleOwner
) : com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter<FilterExpandedAdapter.ChildViewHolder, FilterExpandedAdapter.GroupViewHolder>(initialData ?: arrayListOf()),
    com.jay.widget.StickyHeaders {
    private lateinit var layoutInflater: LayoutInflater
    /**
     * Set in onAttachedToRecyclerView. Holders use it to scroll, find holders by position and post
     * refreshes, so taps and text changes before attach throw.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the cities input text as it was just before the latest change, written by the
     * watcher's beforeTextChanged. Until the first change it is uninitialized, and
     * CitiesViewHolder uses that to decide whether to prefill the input from a selected city.
     */
    private lateinit var lastCitiesText: String
    /**
     * One watcher for the whole adapter, created on the first cities bind and reattached on later
     * binds.
     */
    private lateinit var cityInputChanged: TextWatcher
    /**
     * The first cities input bound. It is kept so a scroll drag can drop its focus and a tap can
     * open the keyboard on it.
     */
    private var cityInput: EditText? = null

    init {
        initGroupStateListener()
        // Row ids come from getItemId. Setting this in init happens before the adapter can be
        // attached, which RecyclerView requires.
        setHasStableIds(true)
    }

    /**
     * Visibility is rechecked on every call, so the result changes as soon as the cities watcher
     * flips an item's visibility. Both binding and view-type lookup call this for each row.
     */
    fun FilterExpandedGroup.getVisibleItems() = this.items.filter { it.isVisible() }

    /**
     * Keeps each group's expanded LiveData in step with the library's expand state. postValue
     * delivers on a later main-loop pass, so reading expanded.value right after a toggle can still
     * give the old state.
     */
    fun initGroupStateListener() {
        setOnGroupExpandCollapseListener(object : com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener {
            override fun onGroupCollapsed(expandableGroup: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>) {
                ((expandableGroup as FilterExpandedGroup).expanded.postValue(false))
            }

            override fun onGroupExpanded(expandableGroup: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>) {
                (expandableGroup as FilterExpandedGroup).expanded.postValue(true)
            }
        })
    }

    override fun onBindChildViewHolder(
        groupHolder: GroupViewHolder,
        flatPosition: Int,
        group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>,
        childIndex: Int
    ) {
        // Groups of any other type bind nothing.
        if (group is FilterExpandedGroup) {

            // When no child is visible, the full list is used instead. Example: in a group of
            // three children that are all hidden, childIndex 0 binds the first of the three.
            val items = group.getVisibleItems().let {
                if (it.isEmpty()) group.items else it
            }

            // An index past the list leaves the holder as it was rather than throwing.
            if (items.isNotEmpty() && childIndex < items.size) {
                val item = items[childIndex]
                // Example: with four children, childIndex 3 gives true, so the row is styled as
                // the last one.
                val isLastItem = items.size - 1 == childIndex
                // EmptyViewHolder matches no branch and gets no data.
                when (groupHolder) {
                    is CheckBoxViewHolder -> {
                        groupHolder.bindCheckBox(item, isLastItem)
                    }
                    is LocationViewHolder -> {
                        groupHolder.bindLocation(item, isLastItem)
                    }
                    is CalendarViewHolder -> {
                        // The calendar row gets the whole group, since it reads and adds dated
                        // children itself.
                        groupHolder.bindCalendar(group, isLastItem)
                    }
                    is UrlViewHolder -> {
                        groupHolder.bindUrl(item, isLastItem)
                    }
                }
            }
        }
    }

    override fun onBindGroupViewHolder(
        childViewHolder: ChildViewHolder,
        flatPosition: Int,
        group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>
    ) {
        // Every group holder enters here. Subclasses add their own bindings on top of the click
        // listener set in the base.
        childViewHolder.bindGroup(group as FilterExpandedGroup)
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupViewHolder {
        // CHILD_TYPE_NONE has no branch of its own and falls to the else layout.
        return when (viewType) {
            CHILD_TYPE_CHECK_BOX -> {
                DataBindingUtil.inflate<FilterItemBinding>(layoutInflater, R.layout.item_vendor_filter_child_check_box, parent, false).let {
                    // The same binding serves as both the generic binding and the typed
                    // FilterItemBinding.
                    CheckBoxViewHolder(it, it)
                }
            }
            CHILD_TYPE_CALENDAR -> {
                DataBindingUtil.inflate<CalendarBinding>(layoutInflater, R.layout.item_vendor_filter_child_calendar, parent, false).let {
                    CalendarViewHolder(it, it)
                }
            }
            CHILD_TYPE_LOCATION_SEARCH_BOX -> {
                LocationViewHolder(
                    DataBindingUtil.inflate(layoutInflater, R.layout.item_vendor_filter_child_search_box, parent, false)
                )
            }
            CHILD_TYPE_URL -> {
                DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.item_vendor_filter_child_url, parent, false).let {
                    // UrlBinding.bind gives typed access to the same inflated root, so both
                    // bindings refer to one view tree.
                    UrlViewHolder(it, UrlBinding.bind(it.root))
                }
            }
            CHILD_TYPE_NO_RESULTS -> {
                // No data is bound to this row, so the layout shows as inflated.
                EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.no_results_found, parent, false)
                )
            }
            else -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.expanded_filter_group_item, parent, false)
                )
            }
        }
    }

    /**
     * layoutInflater is taken from the first parent seen here. onCreateChildViewHolder uses it without
     * a check, so a group holder must be created before any child holder, or the lateinit access throws.
     */
    override fun onCreateGroupViewHolder(
        parent: ViewGroup, viewType: Int
    ): ChildViewHolder {
        // Later parents reuse the first inflater, so all holders share its context.
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        return when (viewType) {
            GROUP_TYPE_HEADER -> {
                HeaderViewHolder(
                    DataBindingUtil.inflate(layoutInflater, R.layout.item_vendor_filter_group_header, parent, false)
                )
            }
            GROUP_TYPE_DEFAULT -> {
                // The arrow binding is inflated on its own with no parent, and the header's
                // rotation animations act on it.
                GroupHeaderViewHolder(
                    DataBindingUtil.inflate(layoutInflater, R.layout.item_vendor_filter_group_default, parent, false),
                    VendorFilterCardBinding.inflate(layoutInflater)
                )
            }
            GROUP_TYPE_CITIES -> {
                CitiesViewHolder(
                    DataBindingUtil.inflate(layoutInflater, R.layout.item_vendor_filter_group_cities, parent, false),
                    VendorFilterCardBinding.inflate(layoutInflater)
                )
            }
            GROUP_TYPE_BROWSER -> {
                BrowserViewHolder(
                    DataBindingUtil.inflate(layoutInflater, R.layout.item_vendor_filter_group_browser, parent, false)
                )
            }
            else -> {
                // GROUP_TYPE_NONE and any unknown group type get a plain holder whose bindGroup
                // only sets the click listener.
                PlaceholderViewHolder(
                    layoutInflater.inflate(
                        R.layout.filter_property_item_view_holder,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Stickiness is decided by the position type the expandable list reports for the given index,
     * not by the group's style.
     */
    override fun isStickyHeader(groupPosition: Int): Boolean {
        return 2 == expandableList.getUnflattenedPosition(groupPosition).type
    }

    override fun getItemId(flatPosition: Int): Long {
        // The id comes from the unflattened position, not the item content, so it follows where a
        // row sits among groups and children.
        return expandableList.getUnflattenedPosition(flatPosition).packedPosition
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag drops focus from the cities input, so typing stops while the
                // list scrolls. Idle and settling states leave focus alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    cityInput?.clearFocus()
                }
            }
        })
    }

    /**
     * childIndex indexes the visible children, as in onBindChildViewHolder. Every ChildVisual needs a CHILD_TYPE
     * constant here and in isChild, and a holder in onCreateChildViewHolder.
     */
    override fun getChildViewType(
        flatPosition: Int,
        group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>?,
        childIndex: Int
    ): Int {
        // The lookup uses only visible children, with no fallback to the full list.
        val filter = (group as FilterExpandedGroup).getVisibleItems()[childIndex]

        // The when is an expression over the enum, so adding a ChildVisual value fails to compile
        // until it is mapped here.
        return when (filter.visualType) {
            ChildVisual.NONE -> CHILD_TYPE_NONE
            ChildVisual.CHECK_BOX -> CHILD_TYPE_CHECK_BOX
            ChildVisual.CALENDAR -> CHILD_TYPE_CALENDAR
            ChildVisual.LOCATION_SEARCH_BOX -> CHILD_TYPE_LOCATION_SEARCH_BOX
            ChildVisual.URL -> CHILD_TYPE_URL
            ChildVisual.NO_RESULTS -> CHILD_TYPE_NO_RESULTS
        }
    }

    override fun getGroupViewType(flatPosition: Int, group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>?): Int {
        // LOCATION and CALENDAR groups share the default header holder and differ only in their
        // children.
        return when ((group as FilterExpandedGroup).style) {
            GroupStyle.NONE -> GROUP_TYPE_NONE
            GroupStyle.HEADER -> GROUP_TYPE_HEADER
            GroupStyle.DEFAULT -> GROUP_TYPE_DEFAULT
            GroupStyle.LOCATION -> GROUP_TYPE_DEFAULT
            GroupStyle.CALENDAR -> GROUP_TYPE_DEFAULT
            GroupStyle.CITIES -> GROUP_TYPE_CITIES
            GroupStyle.BROWSER -> GROUP_TYPE_BROWSER
        }
    }

    /**
     * Each CHILD_TYPE constant must appear in this list, just as each GROUP_TYPE constant must
     * appear in isGroup.
     */
    override fun isChild(viewType: Int): Boolean {
        // The library calls this and isGroup to route a view type to the child or group create
        // method, so the two sets must not overlap.
        return viewType == CHILD_TYPE_NONE
                || viewType == CHILD_TYPE_CHECK_BOX
                || viewType == CHILD_TYPE_CALENDAR
                || viewType == CHILD_TYPE_LOCATION_SEARCH_BOX
                || viewType == CHILD_TYPE_URL
                || viewType == CHILD_TYPE_NO_RESULTS

    }

    override fun isGroup(viewType: Int): Boolean {
        // GROUP_TYPE_NONE counts as a group here, although onCreateGroupViewHolder reaches it only
        // through its else branch.
        return viewType == GROUP_TYPE_NONE
                || viewType == GROUP_TYPE_HEADER
                || viewType == GROUP_TYPE_DEFAULT
                || viewType == GROUP_TYPE_CITIES
                || viewType == GROUP_TYPE_BROWSER
    }

    /**
     * Base for child rows. It wraps the library's child holder and exposes the root view to
     * subclasses as containerView.
     */
    open class GroupViewHolder(
        val containerView: View
    ) : com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder(containerView)

    /**
     * Holder for CHILD_TYPE_NO_RESULTS and for unmapped child types. It has no bind method.
     */
    inner class EmptyViewHolder(containerView: View) : GroupViewHolder(containerView)

    inner class PlaceholderViewHolder(containerView: View) :
        ChildViewHolder(containerView)

    /**
     * Base for group rows. bindGroup routes taps through onGroupClick, which finds the group's
     * current flat position before replaying the click.
     */
    open inner class ChildViewHolder(private val containerView: View) :
        com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder(containerView) {

        private fun onGroupClick(group: FilterExpandedGroup, view: View) {
            // The flat index is looked up at click time, because expanding or collapsing other
            // groups shifts it after binding.
            val clickPosition = this@FilterExpandedAdapter.expandableList.getFlattenedGroupIndex(group)

            // A null expanded value counts as collapsed.
            if (group.expanded.value == true) {
                // An expanded group may be scrolled away, so it is brought on screen first. The 50
                // ms delay lets the scroll lay out the row before its holder is looked up.
                recyclerView.scrollToPosition(clickPosition)
                Handler(Looper.getMainLooper()).postDelayed({
                    performClickAt(view, clickPosition)
                }, 50L)
            } else {
                // Collapsed groups are clicked at once.
                performClickAt(view, clickPosition)
            }
        }

        fun performClickAt(view: View, clickPosition: Int) {
            // The holder found may be another instance than the caller, since rows are recycled.
            // If no holder is laid out at that position, the cast gives null and nothing happens.
            val viewHolder =
                recyclerView.findViewHolderForAdapterPosition(clickPosition) as? com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
            // The clicked view is passed through, not the found holder's own view.
            viewHolder?.onClick(view)
        }

        open fun bindGroup(group: FilterExpandedGroup) {
            // Rebinding replaces the previous listener, so each row only forwards the group it was
            // last bound to.
            itemView.setOnClickListener {
                onGroupClick(group, it)
            }
        }
    }

    inner class HeaderViewHolder(private val binding: ViewDataBinding) :
        ChildViewHolder(binding.root) {

        override fun bindGroup(group: FilterExpandedGroup) {
            super.bindGroup(group)
            // Gives the header layout the adapter's view model.
            binding.setVariable(BindingVariables.backViewModel, viewModel)
            binding.executePendingBindings()
            binding.lifecycleOwner = lifecycleOwner
        }
    }

    open inner class GroupHeaderViewHolder(
        private val binding: ViewDataBinding,
        private val arrowBinding: VendorFilterCardBinding
    ) : ChildViewHolder(binding.root) {

        fun animateCollapse(isFirst: Boolean) {
            // Rotates from 180 to 0 degrees every time, whatever the arrow's current angle.
            ObjectAnimator.ofFloat(arrowBinding.allImage, View.ROTATION, 180f, 0f).apply {
                // A zero duration snaps the arrow at once. bindGroup uses this so recycled rows
                // show the right state without animating.
                duration = if (isFirst) 0 else 300
            }.start()
        }

        fun animateExpand(isFirst: Boolean) {
            ObjectAnimator.ofFloat(arrowBinding.allImage, View.ROTATION, 0f, 180f).apply {
                duration = if (isFirst) 0 else 300
            }.start()
        }

        /**
         * The library calls collapse and expand when the group toggles. Hiding the keyboard closes
         * it if the cities input had focus.
         */
        override fun collapse() {
            super.collapse()
            itemView.context.hideKeyboard()
            animateCollapse(false)
        }

        override fun expand() {
            super.expand()
            itemView.context.hideKeyboard()
            animateExpand(false)
        }

        override fun bindGroup(group: FilterExpandedGroup) {
            super.bindGroup(group)
            binding.setVariable(BindingVariables.groupData, group)
            binding.executePendingBindings()
            binding.lifecycleOwner = lifecycleOwner

            // Sets the arrow from the stored state, with a null value counting as collapsed.
            if (group.expanded.value == true) {
                animateExpand(true)
            } else {
                animateCollapse(true)
            }

            // The card binding is nullable, so a layout without a card skips this. The card shows
            // only for enabled groups.
            arrowBinding.card?.visibleOrGone(group.enabled)
        }
    }

    inner class BrowserViewHolder(private val binding: ViewDataBinding) :
        ChildViewHolder(binding.root) {

        private fun onItemClick(v: View) {
            // The tapped view is ignored, so any tap on the row resets the vendor search.
            viewModel.resetVendorSearch()
        }

        override fun bindGroup(group: FilterExpandedGroup) {
            super.bindGroup(group)
            binding.setVariable(BindingVariables.backViewModel, viewModel)
            binding.setVariable(BindingVariables.filterModel, group)
            binding.executePendingBindings()
            binding.lifecycleOwner = lifecycleOwner
            // This replaces the listener set by super.bindGroup, so tapping this row resets the vendor
            // search instead of forwarding a group click.
            itemView.setOnClickListener(::onItemClick)
        }
    }

    inner class CitiesViewHolder(
        private val binding: ViewDataBinding,
        private val arrowBinding: VendorFilterCardBinding
    ) :
        GroupHeaderViewHolder(binding, arrowBinding) {

        @SuppressLint("ClickableViewAccessibility")
        override fun bindGroup(group: FilterExpandedGroup) {
            super.bindGroup(group)

            // Binds the cities layout onto this holder's root, the same view tree as binding, to
            // reach the input.
            val expandableCitiesBinding = ExpandedFiltersBinding.bind(itemView)

            binding.setVariable(BindingVariables.backViewModel, viewModel)

            // Only the first input seen is stored. Later binds keep the earlier reference.
            if (cityInput == null) {
                cityInput = expandableCitiesBinding.inputView
            }

            // The watcher captures the group from the bind that created it, and later binds reuse
            // it with that same group.
            if (!this@FilterExpandedAdapter::cityInputChanged.isInitialized) {
                cityInputChanged = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Skips callbacks where the text did not change, such as setText with the
                        // current value.
                        if (s != null && lastCitiesText != s.toString()) {
                            // Children marked VISIBLE_WHEN_EMPTY or ALWAYS_VISIBLE keep their
                            // visibility. All others show only when their title contains the typed
                            // text, ignoring case. Example: typing "os" keeps "Oslo" visible and
                            // hides "Bergen". An empty query matches every title, and a null title
                            // is always hidden.
                            group.items.filter {
                                it.visibility != FilterExpandedChild.Visibility.VISIBLE_WHEN_EMPTY &&
                                        it.visibility != FilterExpandedChild.Visibility.ALWAYS_VISIBLE
                            }.forEach {
                                it.title.let { text ->
                                    it.visibility = if (text?.contains(s.toString(), true) == true)
                                        FilterExpandedChild.Visibility.VISIBLE
                                    else
                                        FilterExpandedChild.Visibility.INVISIBLE
                                }
                            }

                            // The refresh is posted because the watcher can fire from setText
                            // inside this bind, and the RecyclerView must not be notified while it
                            // is binding. A full refresh is needed because visibility changes
                            // alter child counts and view types.
                            recyclerView.post {
                                this@FilterExpandedAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Written before each change so afterTextChanged can compare. The first
                        // call also initializes the field, which ends the prefill below.
                        lastCitiesText = s.toString()
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
            }

            // Removing the watcher first keeps it from being added twice when this holder is bound
            // again.
            expandableCitiesBinding.inputView.removeTextChangedListener(cityInputChanged)
            expandableCitiesBinding.inputView.addTextChangedListener(cityInputChanged)
            // Prefill runs only until the first text change. The watcher is already attached, so
            // this setText records the old text, filters the children by the selected title and
            // refreshes the list. If several selected cities are visible, the last one in the list
            // ends up in the input.
            if (!this@FilterExpandedAdapter::lastCitiesText.isInitialized) {
                for (i in group.items.indices) {
                    group.items[i].let {
                        if (it.selected == true && it.visibility == FilterExpandedChild.Visibility.VISIBLE) {
                            expandableCitiesBinding.inputView.setText(it.title)
                        }
                    }
                }
            }

            // The listener is replaced on each bind, and the down position lives in the listener
            // object, so a rebind between down and up starts from zero.
            expandableCitiesBinding.inputView.setOnTouchListener(object : View.OnTouchListener {
                private var downX = 0f
                private var downY = 0f
                // Measured in pixels, since MotionEvent x and y are view coordinates in pixels.
                private val threshold = 200

                // A move of exactly threshold still counts as a tap. Example: down at (10, 10) and
                // up at (150, 40) give deltas 140 and 30, a tap. Up at (250, 10) gives 240, so it
                // is ignored.
                private fun isWithinTapSlop(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
                    val deltaX = Math.abs(startX - endX)
                    val deltaY = Math.abs(startY - endY)
                    return !(deltaX > threshold || deltaY > threshold)
                }

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Moves and cancels are not tracked. Only the down and up points are compared.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        downX = event.x
                        downY = event.y
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        val upX = event.x
                        val upY = event.y

                        if (isWithinTapSlop(downX, upX, downY, upY)) {
                            // When the group is expanded, the up event is consumed after scrolling to the
                            // group and showing the keyboard. Otherwise clicking binding.root,
                            // which is this holder's itemView, runs the onGroupClick listener set
                            // in ChildViewHolder.y.
                            if (this@FilterExpandedAdapter.isGroupExpanded(group)) {
                                val clickPosition = this@FilterExpandedAdapter.expandableList.getFlattenedGroupIndex(group)
                                recyclerView.scrollToPosition(clickPosition)
                                cityInput?.let { input ->
                                    input.context.showKeyboard(input)
                                }
                                return true
                            } else {
                                binding.root.performClick()
                            }
                        }
                    }
                    // Returning false lets the EditText handle the event as usual, so focus and
                    // cursor placement still work outside the consumed case.
                    return false
                }
            })
        }
    }

    inner class CalendarViewHolder(
        private val binding: ViewDataBinding,
        private val calendarBinding: CalendarBinding
    ) :
        GroupViewHolder(binding.root) {

        /**
         * Builds an eight-digit year, month and day key. Children are matched on this key, so two
         * picks of the same day meet the same child.
         */
        private val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        fun bindCalendar(group: FilterExpandedGroup, isLastItem: Boolean) {
            binding.setVariable(BindingVariables.backViewModel, viewModel)
            binding.setVariable(BindingVariables.isLastSubChildItem, isLastItem)
            binding.executePendingBindings()
            binding.lifecycleOwner = lifecycleOwner

            // Days before today cannot be picked. This is applied again on each bind.
            calendarBinding.calendar.state().edit().setMinimumDate(CalendarDay.today()).commit()

            // Only children whose extraValue is a Date get marked. Others are skipped.
            val selectedDates = group.items.filter { it.selected == true }
            for (item in selectedDates) {
                val calendar = Calendar.getInstance()
                (item.extraValue as? Date)?.let { date ->
                    calendar.time = date
                    // CalendarDay (material-calendarview 1.4.3) numbers months as Calendar does,
                    // from 0 for January, so the month is passed as it is.
                    calendarBinding.calendar.setDateSelected(
                        CalendarDay.from(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                        ), true
                    )
                }
            }

            // The listener is replaced on each bind, so changes go to the group bound last.
            calendarBinding.calendar.setOnDateChangedListener { _, date, selected ->
                onDateChanged(group, date, selected)
            }
        }

        private fun onDateChanged(group: FilterExpandedGroup, date: CalendarDay, selected: Boolean) {
            // GregorianCalendar gives midnight of that day in the default time zone. The keys
            // below depend only on the day.
            val day = GregorianCalendar(date.year, date.month, date.day).time

            // singleOrNull gives null both when no child has the key and when more than one does,
            // so in either case a new child is added.
            val existingChild = group.items.singleOrNull { it.value == simpleDateFormat.format(day) }
            if (existingChild != null) {
                // Deselecting only clears the flag. The child stays in the group.
                existingChild.selected = selected
                group.updateLabel()
            } else {
                // The new child has no row type and is INVISIBLE, so it stays out of the list and
                // only feeds the label and selection. Its title uses the default locale's date
                // format.
                val newChild = FilterExpandedChild(
                    group = group,
                    title = DateFormat.getDateInstance().format(day),
                    selected = true,
                    value = simpleDateFormat.format(day),
                    type = FilterExpandedChild.FilterType.DATE,
                    visualType = ChildVisual.NONE,
                    extraValue = day,
                    visibility = FilterExpandedChild.Visibility.INVISIBLE
                )

                group.items.add(newChild)
                group.updateLabel()
            }
        }
    }

    inner class LocationViewHolder(private val binding: ViewDataBinding) :
        GroupViewHolder(binding.root) {

        fun bindLocation(item: FilterExpandedChild, isLastItem: Boolean) {
            // The child is bound under groupData, the same variable the group headers use for
            // their group.
            binding.setVariable(BindingVariables.groupData, item)
            binding.setVariable(BindingVariables.backViewModel, viewModel)
            binding.setVariable(BindingVariables.isLastSubChildItem, isLastItem)
            binding.executePendingBindings()
            binding.lifecycleOwner = lifecycleOwner
        }
    }

    inner class UrlViewHolder(
        private val binding: ViewDataBinding,
        private val urlBinding: UrlBinding
    ) : GroupViewHolder(binding.root) {

        fun bindUrl(item: FilterExpandedChild, isLastItem: Boolean) {
            // For location groups, only the last row gets a top margin below.
            val isLocation = item.group.style == GroupStyle.LOCATION

            binding.setVariable(BindingVariables.groupData, item)
            binding.setVariable(BindingVariables.backViewModel, viewModel)
            binding.setVariable(BindingVariables.isLastSubChildItem, isLastItem)
            binding.setVariable(BindingVariables.isLocation, isLocation)
            binding.executePendingBindings()
            binding.lifecycleOwner = lifecycleOwner

            // When extraValue is set, it is cast to FilterCitiesEntity and its result type follows
            // the title after one space. Example: title "Oslo" with result type "City" gives "Oslo
            // City".
            val textToSet = item.title.toString() +
                    (if (item.extraValue != null) " ${(item.extraValue as FilterCitiesEntity).resultType}" else "")

            val span = SpannableString(textToSet)

            // The title length is the split point, so the suffix is styled apart from the title.
            applySpans(span, item.title)

            urlBinding.textView.text = span

            with(urlBinding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams) {
                // Location rows other than the last sit flush with the row above. All other rows
                // get the default padding.
                topMargin = if (!isLocation || isLastItem)
                    urlBinding.rootLayout.context.resources.getDimension(R.dimen.padding_default).toInt()
                else
                    0

                // Reassigning the params makes the view pick up the changed margin.
                urlBinding.rootLayout.layoutParams = this
            }
        }

        /**
         * Example for "Oslo City": range 0..4 is the title in title_text at full size. Range 4..9
         * is the space and type in grey_metal at 0.8 size. Range 4..5 is only the space, widened
         * four times. With no result type, every suffix range is empty, and a null title puts the
         * split at 0.
         */
        private fun applySpans(span: SpannableString, title: String?) {
            span.setSpan(
                ForegroundColorSpan(itemView.context.color(R.color.title_text)),
                0,
                title?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                RelativeSizeSpan(1f),
                0,
                title?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            span.setSpan(
                ForegroundColorSpan(itemView.context.color(R.color.grey_metal)),
                title?.length ?: 0,
                span.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                RelativeSizeSpan(0.8f),
                title?.length ?: 0,
                span.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            span.setSpan(
                ScaleXSpan(4f),
                title?.length ?: 0,
                getSpanLength(span, title),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        private fun getSpanLength(span: SpannableString, title: String?): Int {
            // Example: "Oslo" alone has length 4, below 5, so the range ends at 4 and covers
            // nothing. "Oslo City" gives 5, just past the space.
            return if (title != null && span.length >= title.length + 1) title.length + 1 else span.toString().length
        }
    }

    inner class CheckBoxViewHolder(
        private val binding: ViewDataBinding,
        private val viewBinding: FilterItemBinding
    ) : GroupViewHolder(binding.root) {

        /**
         * The label style follows item.selected: FilterItemSelected when true, and FilterItem when
         * false or null.
         */
        fun bindCheckBox(item: FilterExpandedChild, isLastItem: Boolean) {
            binding.setVariable(BindingVariables.filter, item)
            binding.setVariable(BindingVariables.filterViewModel, viewModel)
            binding.setVariable(BindingVariables.selected, isLastItem)
            binding.executePendingBindings()
            binding.lifecycleOwner = lifecycleOwner

            // Text appearance resets size and color, so both are set after it to override the
            // style.
            viewBinding.apply {
                if (item.selected == true) {
                    TextViewCompat.setTextAppearance(viewBinding.label, R.style.FilterItemSelected)
                } else {
                    TextViewCompat.setTextAppearance(viewBinding.label, R.style.FilterItem)
                }
                viewBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                viewBinding.label.setTextColor(itemView.context.color(R.color.filter_item_text))
            }
        }
    }

    // View types: groups use 3..7, children use 8..13.
    companion object {
        /**
         * Values must stay distinct across groups and children, since isGroup and isChild split on
         * them.
         */
        private const val GROUP_TYPE_NONE = 3
        private const val GROUP_TYPE_HEADER = 4
        private const val GROUP_TYPE_DEFAULT = 5
        private const val GROUP_TYPE_CITIES = 6
        private const val GROUP_TYPE_BROWSER = 7
        private const val CHILD_TYPE_NONE = 8
        private const val CHILD_TYPE_CHECK_BOX = 9
        private const val CHILD_TYPE_CALENDAR = 10
        private const val CHILD_TYPE_LOCATION_SEARCH_BOX = 11
        private const val CHILD_TYPE_URL = 12
        private const val CHILD_TYPE_NO_RESULTS = 13
    }
}
