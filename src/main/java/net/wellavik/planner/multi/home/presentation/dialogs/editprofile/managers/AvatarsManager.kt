/*
 * Fills the owner and partner avatars of the edit form from the home screen view model and keeps
 * them in step with later photo and upload updates. prepareAvatars first sets letter, colour and
 * photo URL from the current values, then registers four observers on lifecycleOwner. The two
 * photo observers report through markChanged whether the shown photo was replaced. A tap on either
 * avatar posts a ConsumableEvent naming which image is to be picked.
 */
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

            binding.avatar.apply {
                // Only the first character of the initial is kept, so "AB" shows as "A". A null
                // view model or value gives an empty letter, and if the photo is missing too, the
                // placeholder below is used.
                letter = viewModel?.ownerAvatarInitial()?.value?.firstOrNull()?.toString() ?: ""
                color = viewModel?.ownerAvatarColor()?.value?.let { ColorStateList.valueOf(it) }
                imageUrl = viewModel?.ownerAvatarPhoto()?.value

                // Neither letter nor picture: show the placeholder icon
                if (letter.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
                    icon = context.drawable(DrawableRes.ic_avatar_placeholder)
                    color = ColorStateList.valueOf(context.color(ColorRes.avatar_placeholder_background))
                }

                // A tap only posts the event, and with a null view model it does nothing.
                setSafeOnClickListener {
                    viewModel?.typeHintEvent()?.value = ConsumableEvent(ImageType.USER_AVATAR)
                }
            }

            binding.secondaryAvatar.apply {
                letter = viewModel?.partnerAvatarInitial()?.value?.firstOrNull()?.toString() ?: ""
                color = viewModel?.partnerAvatarColor()?.value?.let { ColorStateList.valueOf(it) }
                imageUrl = viewModel?.partnerAvatarPhoto()?.value

                if (letter.isNullOrEmpty() && imageUrl.isNullOrEmpty()) {
                    icon = context.drawable(DrawableRes.ic_avatar_placeholder)
                    color = ColorStateList.valueOf(context.color(ColorRes.avatar_placeholder_background))
                }

                setSafeOnClickListener {
                    viewModel?.typeHintEvent()?.value = ConsumableEvent(ImageType.PARTNER_AVATAR)
                }
            }

            // LiveData hands a set value to a new observer at once, and that value equals the URL
            // set above, so the first call passes false. Each later delivery passes true only when
            // the URL differs. A null view model registers no observers, and each call of
            // prepareAvatars adds four more.
            viewModel?.ownerAvatarPhoto()?.observe(lifecycleOwner) {
                markChanged(!binding.avatar.imageUrl.equals(it))
                binding.avatar.imageUrl = it
            }

            viewModel?.partnerAvatarPhoto()?.observe(lifecycleOwner) {
                markChanged(!binding.secondaryAvatar.imageUrl.equals(it))
                binding.secondaryAvatar.imageUrl = it
            }

            // While an upload runs, the letter is cleared and the loading view is shown; when it
            // ends, only the loading view is hidden.
            viewModel?.ownerAvatarUploading()?.observe(lifecycleOwner) { isLoading ->
                binding.avatar.loadingAvatar?.visibleOrGone(isLoading)
                if (isLoading) binding.avatar.letter = ""
            }

            viewModel?.partnerAvatarUploading()?.observe(lifecycleOwner) { isLoading ->
                binding.secondaryAvatar.loadingAvatar?.visibleOrGone(isLoading)
                if (isLoading) binding.secondaryAvatar.letter = ""
            }
        }
    }

}
