/*
 * Shows one gallery image. The URL given to newInstance is loaded into the image view through
 * loadUrlWithTarget, a progress bar stays up until the bitmap arrives, and the ready callback then
 * swaps in the image.
 */
package net.wellavik.planner.features.gallery.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.loadUrlWithTarget
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.planner.features.gallery.databinding.GalleryImageBinding

class ImageFragment : Fragment() {

    private var binding: GalleryImageBinding? = null
    private var imageUrl: String? = null

    companion object ImageFragmentFactory {

        fun newInstance(url: String?) = ImageFragment().also { it.imageUrl = url }
    }


    /**
     * Class inheritance
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an existing binding. Because onDestroyView clears the field, a fresh binding is
        // inflated for each new view.
        if (binding == null) {
            binding = GalleryImageBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { loadImage(it) }
    }


    /**
     * Utils
     */
    private fun loadImage(binding: GalleryImageBinding) {
        // Shown before loading starts, so progress appears even for a null URL. The first callback
        // also shows it and hides the image, while onResourceReady hides it and shows the bitmap.
        binding.progressBar.visible()
        // Callbacks use the fragment's current binding, which is null once the view is destroyed
        binding.image.loadUrlWithTarget(imageUrl, {
            this.binding?.run {
                progressBar.visible()
                image.invisible()
            }
        }, onResourceReady = { bitmap ->
            this.binding?.run {
                progressBar.invisible()
                image.visible()
                image.setImageBitmap(bitmap)
            }
        })
    }
}
