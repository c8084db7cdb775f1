package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers

import android.content.res.ColorStateList
import androidx.lifecycle.LifecycleOwner
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.DrawableRes
import net.wellavik.planner.multi.home.databinding.EditFormBinding

interface AvatarsManager {

    val lifecycleOwner: LifecycleOwner

    fun markChanged(changed: Boolean)

    object AvatarsBinder {
        @JvmStatic
        fun AvatarsManager.prepareAvatars(binding: EditFormBinding,
                       viewModel: HomeScreenViewModel?) {

            binding.avatarForm.apply {
                // Only the first character is shown. A null or empty initial gives "".
                letter = viewModel?.userInitial?.value?.firstOrNull()?.toString() ?: ""
                setColor(viewModel?.color?.value?.let { ColorStateList.valueOf(it) })
                imageUrl = viewModel?.userImageUrl?.value

                // Neither letter nor picture: show the placeholder icon
                if (letter.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
                    setIcon(context.drawable(DrawableRes.ic_avatar_placeholder))
                    setColor(ColorStateList.valueOf(context.color(ColorRes.avatar_placeholder_background)))
                }

                setSafeOnClickListener {
                    // Each tap posts a new event naming which avatar was tapped.
                    viewModel?.styleEvent?.value = ConsumableEvent(ImageType.USER_AVATAR)
                }
            }

            binding.avatarPartner.apply {
                letter = viewModel?.partnerInitial?.value?.firstOrNull()?.toString() ?: ""
                setColor(viewModel?.colorPartner?.value?.let { ColorStateList.valueOf(it) })
                imageUrl = viewModel?.partnerImageUrl?.value

                if (letter.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
                    setIcon(context.drawable(DrawableRes.ic_avatar_placeholder))
                    setColor(ColorStateList.valueOf(context.color(ColorRes.avatar_placeholder_background)))
                }

                setSafeOnClickListener {
                    viewModel?.styleEvent?.value = ConsumableEvent(ImageType.PARTNER_AVATAR)
                }
            }

            // LiveData delivers the current value to a new observer, so the first call compares
            // against the URL set above and passes false when they match. The comparison must run
            // before the assignment.
            viewModel?.userImageUrl?.observe(lifecycleOwner) {
                markChanged(!binding.avatarForm.imageUrl.equals(it))
                binding.avatarForm.imageUrl = it
            }

            viewModel?.partnerImageUrl?.observe(lifecycleOwner) {
                markChanged(!binding.avatarPartner.imageUrl.equals(it))
                binding.avatarPartner.imageUrl = it
            }

            viewModel?.isUserAvatarLoading?.observe(lifecycleOwner) { isLoading ->
                binding.avatarForm.loadingAvatar?.visibleOrGone(isLoading)
                // The letter is cleared while loading and is not restored when loading ends.
                if (isLoading) binding.avatarForm.letter = ""
            }

            viewModel?.isPartnerAvatarLoading?.observe(lifecycleOwner) { isLoading ->
                binding.avatarPartner.loadingAvatar?.visibleOrGone(isLoading)
                if (isLoading) binding.avatarPartner.letter = ""
            }
        }
    }

}
