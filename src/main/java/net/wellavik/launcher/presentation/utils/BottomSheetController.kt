/*
 * Keeps a bottom sheet, a countdown view and a background image in step as the sheet is dragged,
 * scrolled or changes state. Nothing works until bind runs: it stores the views, registers the
 * sheet callback and calls initLayoutListeners, whose root layout listener derives peekHeight,
 * slideRange and expandedHeight from the root height. Each slide goes through applySlideOffset,
 * which uses those sizes to move the countdown and resize the background image, and through
 * updateHeaderColors, which blends the toolbar from transparent to white. Resting states reach the
 * view models through onSheetStateChanged, and release drops the view-model and behavior
 * references.
 */
package net.wellavik.launcher.presentation.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs
import net.wellavik.launcher.presentation.AppResources
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.base.widget.FixBottomSheetBehavior
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.planner.android.utils.KeyboardHelper

class BottomSheetController(
    private var viewModel: LauncherViewModel?,
    private var homeScreen: HomeScreenAndroidViewModel?,
    private val keyboardUtils: KeyboardHelper,
) {
    /**
     * Created in bind; every public method is a no-op through safe calls while it is null.
     */
    private var sheetBehavior: FixBottomSheetBehavior<FrameLayout>? = null
    /**
     * Root height times peekRatio; this is the collapsed top used by applySlideOffset, not the
     * value passed to setPeekHeight.
     */
    private var peekHeight = 0
    private var scrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var countdownView: View? = null
    private var backgroundImage: ImageView? = null
    /**
     * peekHeight plus two spacings; the background image height and countdown position at rest.
     */
    private var expandedHeight = 0
    /**
     * Countdown top above which a slide snaps back with an animation instead of following the
     * sheet.
     */
    private var targetOffset = 0f
    private var expandedRatio = 0.6f
    /**
     * Starts at 0.4 and is recomputed in bind together with expandedRatio, so both always add up
     * to 1.
     */
    private var peekRatio = 1 - expandedRatio
    private var spacing = 0
    /**
     * Set while the snap-back animation runs, which suspends offset tracking until the sheet
     * passes the countdown again.
     */
    private var animating = false
    private var animationDuration = 200L
    /**
     * Read by onSheetStateChanged to choose which flag a collapse sets.
     */
    private var hideOnCollapse = false
    /**
     * Set by hideSheet and collapseIfNotExpanded and cleared when the sheet reaches hidden or
     * collapsed.
     */
    private var animationBlocked = false
    /**
     * Stays false until one layout with the keyboard closed has set the sizes, so layouts keep
     * being measured until then.
     */
    private var layoutReady = false
    private var slideRange = 0
    /**
     * Records whether hideSheet was called from the expanded state; the next slide uses it and
     * clears it.
     */
    private var wasExpanded = false
    /**
     * Sheet top in pixels from the last slide, where 0 means fully expanded.
     */
    private var lastOffset = 0

    /**
     * The RecyclerView scroll is posted so it runs after pending layout, while the
     * NestedScrollView is reset right away.
     */
    fun scrollToTop() {
        recyclerView?.post { recyclerView?.scrollTo(0, 0) }
        scrollView?.parent?.requestChildFocus(scrollView, scrollView)
        scrollView?.fullScroll(android.view.View.FOCUS_UP)
        scrollView?.scrollY = 0
        scrollView?.scrollTo(0, 0)
    }

    fun scrollToBottom() {
        scrollView?.parent?.requestChildFocus(scrollView, scrollView)
        scrollView?.fullScroll(android.view.View.FOCUS_DOWN)
    }

    /**
     * hideOnCollapse is set before the state request so the collapsed callback reads the new
     * value; the image height is also reset at once rather than waiting for the callback.
     */
    fun collapse(hide: Boolean) {
        scrollToTop()
        hideOnCollapse = hide
        sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        setSheetHeight(expandedHeight)
    }

    fun blockAnimation() {
        animationBlocked = true
    }

    fun unblockAnimation() {
        animationBlocked = false
    }

    private fun setSheetHeight(height: Int = expandedHeight) {
        backgroundImage?.layoutParams?.height = height
        backgroundImage?.requestLayout()
    }

    fun hideSheet() {
        // Must be read before setState, since afterwards the state is no longer expanded.
        wasExpanded = sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        blockAnimation()
        sheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun release() {
        viewModel = null
        homeScreen = null
        sheetBehavior = null
    }

    /**
     * True when the previous layout had a nonzero height, so it is false on the very first layout.
     */
    private fun isVerticalMove(oldTop: Int, oldBottom: Int): Boolean = oldBottom - oldTop != 0

    private fun isSizeChanged(oldTop: Int, oldBottom: Int, top: Int, bottom: Int): Boolean =
        oldBottom - oldTop != bottom - top

    fun bind(
        context: Context,
        frameLayout: FrameLayout,
        root: View,
        countdown: View,
        backgroundImage: ImageView,
        toolbar: View,
        toolbarTitle: TextView,
        toolbarSubtitle: TextView,
        messagesIcon: ImageView,
        arrowIcon: ImageView,
        nestedScrollView: NestedScrollView,
        recyclerView: RecyclerView,
    ) {
        // expandedRatio is 0.6 when ScreenDensity.isXhdpiOrHigher returns true and 0.64 otherwise.
        expandedRatio = if(ScreenDensity.isXhdpiOrHigher(context)) .6f else .64f
        peekRatio = 1 - expandedRatio
        this.scrollView = nestedScrollView
        this.recyclerView = recyclerView
        this.backgroundImage = backgroundImage
        countdownView = countdown
        // The cast throws ClassCastException if the frame layout's behavior is not a
        // FixBottomSheetBehavior.
        sheetBehavior =
            (BottomSheetBehavior.from(frameLayout) as FixBottomSheetBehavior<FrameLayout>).apply {
                addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            applySlideOffset(slideOffset, root)
                            updateHeaderColors(bottomSheet, toolbar, toolbarTitle, toolbarSubtitle, messagesIcon, arrowIcon)
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            onSheetStateChanged(newState)
                        }
                    },
                )
            }
        // headerExpanded is read once here, and the listeners keep that value, so later changes to
        // it do not affect ratioFor.
        initLayoutListeners(context, root, homeScreen?.state?.headerExpanded?.value)
    }

    fun isHidden(): Boolean = sheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN

    private fun updateHeaderColors(
        sheet: View,
        toolbar: View,
        toolbarTitle: TextView,
        toolbarSubtitle: TextView,
        messagesIcon: ImageView,
        arrowIcon: ImageView,
    ) {
        // Simplifies to one toolbar height, the distance over which colors blend.
        val blendRange = (toolbar.height * 2) - toolbar.height

        when {
            sheet.y < toolbar.height -> {
                tintBackground(1f, toolbar)
                tintTitles(1f, toolbarTitle, toolbarSubtitle)
                tintMessagesIcon(1f, messagesIcon)
                tintArrowIcon(1f, arrowIcon)
            }
            sheet.y < toolbar.height * 2 -> {
                // Example: toolbar 100 px and sheet top at 150 give (200 - 150) / 100 = 0.5;
                // nonZero keeps a zero toolbar height from dividing by zero.
                val progress = (toolbar.height * 2 - sheet.y) / blendRange.nonZero()
                tintBackground(progress, toolbar)
                tintTitles(progress, toolbarTitle, toolbarSubtitle)
                tintMessagesIcon(progress, messagesIcon)
                tintArrowIcon(progress, arrowIcon)
            }
            else -> {
                tintBackground(0f, toolbar)
                tintTitles(0f, toolbarTitle, toolbarSubtitle)
                tintMessagesIcon(0f, messagesIcon)
                tintArrowIcon(0f, arrowIcon)
            }
        }
    }

    private fun tintMessagesIcon(progress: Float, view: ImageView) {
        view.setColorFilter(
            progress.blendColor(Color.WHITE, Color.BLACK),
            PorterDuff.Mode.SRC_ATOP,
        )
    }

    private fun tintBackground(progress: Float, view: View) {
        view.setBackgroundColor(progress.blendColor(Color.TRANSPARENT, Color.WHITE))
    }

    private fun tintArrowIcon(progress: Float, view: ImageView) {
        view.setColorFilter(
            progress.blendColor(Color.WHITE, Color.BLACK),
            PorterDuff.Mode.SRC_ATOP,
        )
    }

    private fun tintTitles(progress: Float, title: TextView, subtitle: TextView) {
        title.setTextColor(progress.blendColor(Color.TRANSPARENT, Color.BLACK))
        subtitle.setTextColor(progress.blendColor(Color.TRANSPARENT, Color.GRAY))
        // Only a progress of 1 gives full alpha over black, so selection is true only while the
        // sheet covers the toolbar.
        homeScreen?.state?.setSelected(title.currentTextColor == Color.BLACK)
    }

    /**
     * Blends each ARGB channel linearly from color to color2 by the receiver and truncates toward
     * zero. Example: 0.5 from TRANSPARENT to WHITE gives 127 per channel, 0x7F7F7F7F.
     */
    private fun Float.blendColor(
        @ColorInt color: Int,
        @ColorInt color2: Int,
    ): Int {
        val a: Int = color shr 24 and 0xff
        val r: Int = color shr 16 and 0xff
        val g: Int = color shr 8 and 0xff
        val b: Int = color and 0xff

        return ((a + (((color2 shr 24 and 0xff) - a) * this).toInt()) shl 24) or
            ((r + (((color2 shr 16 and 0xff) - r) * this).toInt()) shl 16) or
            ((g + (((color2 shr 8 and 0xff) - g) * this).toInt()) shl 8) or
            (b + (this * ((color2 and 0xff) - b)).toInt())
    }

    /**
     * A false value gives 0.6, and both true and null give 0.65.
     */
    private fun ratioFor(open: Boolean?): Double {
        return when (open) {
            false -> 0.6
            else -> 0.65
        }
    }

    private fun initLayoutListeners(context: Context, view: View, open: Boolean?) {
        spacing = context.resources.getDimensionPixelSize(AppResources.countdownSpacing)
        view.addOnLayoutChangeListener(
            View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if ((isVerticalMove(oldTop, oldBottom) && isSizeChanged(oldTop, oldBottom, top, bottom)) || !layoutReady) {
                    // Heights measured while the keyboard is visible are skipped, and layoutReady
                    // stays false so the next layout tries again.
                    if (!keyboardUtils.isKeyboardVisible(view)) {
                        layoutReady = true
                        sheetBehavior?.setPeekHeight((view.height * expandedRatio).toInt())
                        // Example: 2000 px view with ratio 0.6 gives about 1200 for setPeekHeight, the local peekHeight about
                        // 800, slide range about 1200; with spacing 20, expandedHeight is about
                        // 840. Float error can truncate a pixel.
                        peekHeight = (view.height * peekRatio).toInt()
                        slideRange = view.height - peekHeight
                        expandedHeight = peekHeight + spacing * 2
                        setSheetHeight(expandedHeight)
                        updateOffsets(view, open)
                        // Resets the tracked sheet top to the collapsed position.
                        lastOffset = peekHeight
                    }
                }
            },
        )
        // countdownView was set in bind before this call, and a change in its height moves it
        // again so it stays spacing pixels above the image bottom.
        countdownView?.addOnLayoutChangeListener(
            View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (isSizeChanged(oldTop, oldBottom, top, bottom)) {
                    updateOffsets(view, open)
                }
            },
        )
        scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                viewModel?.darkMode?.value = true

                // Scroll handling applies only while the sheet is expanded and a home screen model
                // is attached.
                if (homeScreen != null && (BottomSheetBehavior.STATE_EXPANDED == sheetBehavior?.state)) {
                    // Reaching offset 0 on an upward scroll collapses the sheet.
                    if (scrollY == 0 && scrollY < oldScrollY) {
                        collapseIfNotExpanded()
                    }
                    // Cleared first and then set true only when the last child's bottom meets the
                    // visible bottom; example: bottom 3000, height 1200, scrollY 1800 give diff 0.
                    homeScreen!!.state.scrolledToBottom.value = false
                    val childCount = scrollView?.childCount ?: 0
                    scrollView?.let { scrollView ->
                        if (childCount > 0) {
                            val scrollViewContent = scrollView.getChildAt(childCount - 1)
                            val diff: Int =
                                scrollViewContent.bottom - (
                                    scrollView.height + scrollView.scrollY
                                )
                            homeScreen!!.state.scrolledToBottom.value = (diff == 0)
                        }
                    }
                }
            },
        )
    }

    /**
     * Always collapses, and blocks the slide animation first only when the sheet is not already
     * expanded.
     */
    private fun collapseIfNotExpanded() {
        if (BottomSheetBehavior.STATE_EXPANDED != sheetBehavior?.state) {
            blockAnimation()
        }
        collapse(false)
    }

    private fun updateOffsets(view: View, open: Boolean?) {
        // Example: a 2000 px root with open true or null gives 1300, and with false gives 1200.
        targetOffset =
            (view.height * ratioFor(open)).toFloat()
        countdownView?.let { view ->
            view.y = (backgroundImage!!.layoutParams.height - view.height - spacing).toFloat()
        }
    }

    private fun Int.nonZero(): Int {
        return if (this == 0) {
            1
        } else {
            this
        }
    }

    /**
     * Turns the behavior's slideOffset (1 expanded, 0 collapsed, -1 hidden) into a pixel top.
     * Example: peekHeight 800 and offset 0.25 give 600; slideRange 1200 and offset -0.5 give 1400.
     */
    private fun applySlideOffset(slideOffset: Float, view: View) {
        lastOffset =
            when {
                slideOffset >= 1 -> 0 // fully expanded
                slideOffset <= -1 -> view.height // hidden
                slideOffset > 0 -> (peekHeight - peekHeight * slideOffset).toInt() // expanding
                slideOffset < 0 -> (slideRange * abs(slideOffset)).toInt() + peekHeight // hiding
                else -> peekHeight // collapsed
            }

        // First slide after hideSheet() was called while the sheet was expanded
        if (wasExpanded) {
            wasExpanded = false
            countdownView?.visibility = View.VISIBLE
            countdownView?.y =
                (
                    expandedHeight - (
                        countdownView?.height
                            ?: 0
                    ) - spacing
                    ).toFloat()
            setSheetHeight(expandedHeight)
        } else {
            // While animating, blocked, or in a hidden or collapsed state, the views are left
            // alone, and animating is cleared once the sheet top reaches the countdown's bottom
            // less spacing.
            if (animating || !isNotHiddenState(sheetBehavior?.state) || animationBlocked) {
                if (lastOffset.toFloat() <= countdownView!!.y + countdownView!!.height - spacing) {
                    animating = false
                }
            } else {
                // Hide it in expanded mode
                countdownView?.visibility =
                    if (slideOffset >= 1) View.INVISIBLE else View.VISIBLE // Readjust the countdown in expanding mode and collapse back
                // If the countdown would sit below targetOffset, it and the image height animate
                // back to the resting layout over animationDuration; the ViewPropertyAnimator
                // starts by itself, and the AnimatorSet runs only the height animator.
                if ((lastOffset - countdownView!!.height + spacing).toFloat() > targetOffset) {
                    animating = true

                    val animator =
                        countdownView?.animate()
                            ?.y(
                                (
                                    expandedHeight - (
                                        countdownView?.height
                                            ?: 0
                                    ) - spacing
                                    ).toFloat(),
                            )
                    animator?.setDuration(animationDuration)

                    val sheetHeightAnimator =
                        ValueAnimator.ofInt(
                            backgroundImage!!.height,
                            expandedHeight,
                        )
                            .setDuration(animationDuration)
                    sheetHeightAnimator.addUpdateListener { valueAnimator -> setSheetHeight(valueAnimator.animatedValue as Int) }
                    AnimatorSet().apply {
                        play(sheetHeightAnimator)
                        start()
                    }
                } else {
                    // Otherwise both follow the sheet. Example: lastOffset 600, countdown 100 px
                    // and spacing 20 give y 520 and height 640.
                    countdownView?.y = (lastOffset - (countdownView?.height ?: 0) + spacing).toFloat()
                    setSheetHeight(lastOffset + spacing * 2)
                }
            }
        }
    }

    /**
     * True for null and for every state except hidden and collapsed, such as dragging, settling or
     * expanded.
     */
    private fun isNotHiddenState(integer: Int?): Boolean =
        integer == null || (BottomSheetBehavior.STATE_HIDDEN != integer && BottomSheetBehavior.STATE_COLLAPSED != integer)

    private fun isHiddenOrCollapsed(integer: Int?): Boolean =
        integer == BottomSheetBehavior.STATE_HIDDEN || integer == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Resting states release the animation block, and tabCount keeps the last resting state so a
     * repeated one does not set the flags again.
     */
    private fun onSheetStateChanged(newState: Int) {
        if (isHiddenOrCollapsed(newState)) {
            unblockAnimation()
        }
        if (isHiddenOrCollapsed(newState) &&
            viewModel?.tabCount?.value != newState
        ) {
            viewModel?.tabCount?.value = newState
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (hideOnCollapse) {
                        homeScreen?.state?.firstTime?.value =
                            true
                    } else {
                        homeScreen?.state?.open?.value = false
                    }
                }
                BottomSheetBehavior.STATE_HIDDEN -> homeScreen?.state?.open?.value = true
            }
        }
        // A collapse restores the scroll position, image height and countdown position for the
        // resting layout.
        if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
            scrollToTop()
            setSheetHeight(expandedHeight)
            countdownView?.let { view -> view.y = (expandedHeight - view.height - spacing).toFloat() }
        }
        countdownView?.visibility =
            if (BottomSheetBehavior.STATE_EXPANDED == newState) View.INVISIBLE else View.VISIBLE // Hide in expanded mode
    }
}
