/*
 * Shows a tour page. Tapping the thumbnail opens the stored url in an external activity. A
 * secondary image is loaded from the second newInstance argument, which the pager adapter fills
 * from the item's mode, and it is made visible once its bitmap is ready.
 */
package net.wellavik.planner.features.gallery.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.loadUrlWithTarget
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.planner.features.gallery.databinding.GalleryItemBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ScreenshotFragment : Fragment() {

    private var binding: GalleryItemBinding? = null
    /**
     * url is the link opened on tap; imageUrl is the source of the secondary image.
     */
    private var url: String? = null
    private var imageUrl: String? = null

    private val externalIntent: Intent by inject(named("externalActivityIntent"))
    private val extraUrlKey: String by inject(named("externalActivityIntentExtraUrl"))

    companion object ScreenshotFragmentFactory {

        fun newInstance(url: String?, imageUrl: String?) = ScreenshotFragment().also {
            it.url      = url
            it.imageUrl = imageUrl
        }
    }


    /**
     * Class inheritance
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GalleryItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindScreenshot(it) }
    }


    /**
     * Utils
     */
    private fun bindScreenshot(binding: GalleryItemBinding) {

        // The listener is set before loading begins, so the thumbnail can be tapped even if the
        // secondary image never arrives.
        binding.thumbnail.setOnClickListener { launchExternal(it) }
        // No start callback is passed. The ready callback uses the binding captured here rather
        // than the fragment field, so it works on this view's binding even after onDestroyView
        // clears the field.
        binding.secondaryImage.loadUrlWithTarget(imageUrl, null, onResourceReady = { bitmap ->
            binding.secondaryImage.run {
                visible()
                setImageBitmap(bitmap)
            }
        })
    }

    private fun launchExternal(view: View) {
        // Without a context the tap does nothing. Otherwise url, even when null, is written into
        // the injected intent before the intent is started.
        context?.let {
            externalIntent.putExtra(extraUrlKey, url)
            it.startActivity(externalIntent)
        }
    }
}
