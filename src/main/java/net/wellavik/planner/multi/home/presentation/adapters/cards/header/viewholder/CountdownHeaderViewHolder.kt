/*
 * Shows a home-screen header with a countdown, a background photo and photo actions, all driven by
 * LiveData passed in at construction. The init block observes each LiveData against the item
 * view's lifecycle owner: the four countdown streams fill value and plural-label pairs, and the
 * URL stream loads the background image. The login stream shows or hides the photo button grid.
 * Each URL emission re-runs prepareButtons, which swaps in a fresh login observer so the buttons
 * reflect the latest URL. The photoAdded flag, shared across clicks, toggles the extra actions on
 * and off.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.header.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.PluralsRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.setTintColor
import com.bravatec.android.lib.android.extensions.visibleOrGone

import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.DrawableRes
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.StringIds
import net.wellavik.planner.multi.home.databinding.HomeScreenHeaderBinding
import net.wellavik.planner.multi.home.databinding.InfoRowsBinding
import net.wellavik.planner.multi.home.databinding.PhotoGridBinding

/**
 * The item view's context must be a LifecycleOwner, because init casts it directly; any other
 * context throws a ClassCastException when the holder is built.
 */
internal class CountdownHeaderViewHolder(
    isUserLogged: LiveData<Boolean>,
    isNotMarried: LiveData<Boolean>,
    daysLiveData: LiveData<String>,
    hoursLiveData: LiveData<String>,
    minutesLiveData: LiveData<String>,
    secondsLiveData: LiveData<String>,
    backgroundImageUrl: LiveData<String?>,
    viewBinding: HomeScreenHeaderBinding,
    onPhotoClick: (() -> Unit)?,
    onSharePhotoClick: (() -> Unit)?,
) : RecyclerView.ViewHolder(viewBinding.root) {


    /**
     * Flipped by each photo1 click. It decides whether that click shows the new-photo and share
     * actions (when false) or hides them (when true).
     */
    private var photoAdded = false

    /**
     * The login-state observer currently registered by prepareButtons.
     */
    private var loginObserver: Observer<Boolean>? = null

    /**
     * All observers are tied to the context's lifecycle, not to bind calls, so they live as long
     * as that owner and keep writing into this holder's views.
     */
    init {
        viewBinding.topBinding.run {
            (itemView.context as LifecycleOwner).let { lifecycleOwner ->
                prepareButtons(
                    isUserLogged = isUserLogged,
                    lifecycleOwner = lifecycleOwner,
                    backgroundImageUrl = backgroundImageUrl,
                    onPhotoClick = onPhotoClick,
                    onSharePhotoClick = onSharePhotoClick,
                )
                val countdownView = viewBinding.bottomBinding
                // The text next to the fourth countdown value is hidden while isNotMarried is true
                // and shown when it is false.
                isNotMarried.observe(lifecycleOwner) { countdownView.valueFourText.visibleOrGone(!it) }
                daysLiveData.observe(lifecycleOwner) { days ->
                    countdownView.setCountdownValue(
                        value = countdownView.valueOne,
                        copy = countdownView.titleOne,
                        count = days,
                        pluralStringId = StringIds.daysQuantity,
                    )
                }
                hoursLiveData.observe(lifecycleOwner) { hours ->
                    countdownView.setCountdownValue(
                        value = countdownView.valueTwo,
                        copy = countdownView.titleTwo,
                        count = hours,
                        pluralStringId = StringIds.hoursQuantity,
                    )
                }
                minutesLiveData.observe(lifecycleOwner) { minutes ->
                    countdownView.setCountdownValue(
                        value = countdownView.valueThree,
                        copy = countdownView.titleThree,
                        count = minutes,
                        pluralStringId = StringIds.minutesQuantity,
                    )
                }
                secondsLiveData.observe(lifecycleOwner) { seconds ->
                    countdownView.setCountdownValue(
                        value = countdownView.valueFour,
                        copy = countdownView.titleFour,
                        count = seconds,
                        pluralStringId = StringIds.secondsQuantity,
                    )
                }
                // A null or empty URL shows the placeholder at once, and a failed load falls back
                // to the same placeholder.
                backgroundImageUrl.observe(lifecycleOwner) { url ->
                    viewBinding.image.run {
                        url?.takeIf { it.isNotEmpty() }?.let {
                            loadUrl(it, true, onLoadFailed = { setImageResource(DrawableRes.placeholder) })
                        } ?: setImageResource(DrawableRes.placeholder)
                    }
                    // The login observer reads backgroundImageUrl.value only when it fires, so
                    // registering a new one here is what refreshes the photo1/photo2 visibility.
                    // LiveData delivers its current value to a newly active observer, so the
                    // refresh runs right away.
                    viewBinding.topBinding.prepareButtons(
                        isUserLogged = isUserLogged,
                        lifecycleOwner = lifecycleOwner,
                        backgroundImageUrl = backgroundImageUrl,
                        onPhotoClick = onPhotoClick,
                        onSharePhotoClick = onSharePhotoClick,
                    )
                }
            }
        }
    }

    private fun PhotoGridBinding.prepareButtons(
        isUserLogged: LiveData<Boolean>,
        lifecycleOwner: LifecycleOwner,
        backgroundImageUrl: LiveData<String?>,
        onPhotoClick: (() -> Unit)?,
        onSharePhotoClick: (() -> Unit)?,
    ) {
        // When the user is logged out, only the grid root is hidden; the child buttons keep
        // whatever state they last had.
        val observer = Observer<Boolean> { isLogged ->
            root.visibleOrGone(isLogged)
            if (isLogged) {
                photo2.run {
                    setTintColor(
                        context.color(ColorRes.active),
                    )
                    val value = backgroundImageUrl.value
                    // photo2 shows only when there is no image URL (null or empty).
                    // photo1 below uses the opposite test, so exactly one of the two is
                    // visible.
                    visibleOrGone(
                        value == null ||
                            value.isEmpty(),
                    )
                    setSafeOnClickListener { onPhotoClick?.invoke() }
                }
                photo1.run {
                    val value = backgroundImageUrl.value
                    visibleOrGone(
                        !(
                            value == null ||
                                value.isEmpty()
                            ),
                    )
                    // photo1 starts each logged-in emission in the active style, whatever
                    // photoAdded holds.
                    setActiveStyle()
                    (this as View).run {
                        // Toggles the new photo and share actions
                        setOnClickListener {
                            // Trace from photoAdded = false: the active style is applied, then
                            // replaced by the inactive style, photo3 and photo4 show, and the flag
                            // becomes true. On the next click the active style stays, both actions
                            // hide, and the flag returns to false.
                            photo1.setActiveStyle()
                            if (!photoAdded) photo1.setInactiveStyle()
                            photo3.visibleOrGone(!photoAdded)
                            photo4.visibleOrGone(!photoAdded)
                            photoAdded = !photoAdded
                        }
                    }
                }

                // Each logged-in emission hides the new-photo and share actions until
                // photo1 is clicked.
                photo3.run {
                    gone()
                    setSafeOnClickListener { onPhotoClick?.invoke() }
                }
                photo4.run {
                    gone()
                    setSafeOnClickListener { onSharePhotoClick?.invoke() }
                }
            }
        }
        // The previous observer is removed first, so only one login observer stays attached no
        // matter how many URL emissions have re-run this method.
        loginObserver?.let { isUserLogged.removeObserver(it) }
        loginObserver = observer
        isUserLogged.observe(lifecycleOwner, observer)
    }
    /**
     * In the active look, the icon is tinted with the active color over the inactive color, and
     * the active content description is set.
     */
    private fun ImageView.setActiveStyle() {
        (this).setTintColor(context.color(ColorRes.active))
        setBackgroundColor(context.color(ColorRes.inactive))
        contentDescription = resources.getString(HomeStrings.activeDescription)
    }

    /**
     * The inactive look is the mirror of setActiveStyle: the two colors and the content
     * description are swapped.
     */
    private fun ImageView.setInactiveStyle() {
        (this).setTintColor(context.color(ColorRes.inactive))
        setBackgroundColor(context.color(ColorRes.active))
        contentDescription = resources.getString(HomeStrings.inactiveDescription)
    }

    private fun InfoRowsBinding.setCountdownValue(
        value: TextView,
        copy: TextView,
        count: String,
        @PluralsRes pluralStringId: Int,
    ) {
        // The raw string is shown unchanged, but the plural label uses its integer value, with 0
        // when it does not parse. For example, "5" selects the plural form for 5, while "" or
        // "05s" selects the form for 0.
        value.text = count
        (count.toIntOrNull() ?: 0).also { valueInt ->
            copy.text = root.resources.getQuantityString(
                pluralStringId,
                valueInt,
                valueInt,
            )
        }
    }

}
