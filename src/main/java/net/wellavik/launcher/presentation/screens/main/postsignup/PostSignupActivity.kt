/*
 * Shows a post-signup layer as a vertical list. It reads a PostSignupConfig and an isRetina flag
 * from the launching intent's extras. It then maps the config into a PostSignupSection with a
 * header, a close tracking event and three fixed links, and binds these into the recycler list
 * layout. Tapping a link sends that link's tracking script to analytics, returns RESULT_OK with
 * the link URL under itemUrl, and finishes. The close button and back press send the close
 * tracking script instead and leave without setting a result. When the extras hold no config, the
 * section stays null, and the subtitle and list are hidden.
 */
package net.wellavik.launcher.presentation.screens.main.postsignup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.launcher.presentation.screens.main.postsignup.adapter.PostSignupAdapter
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupConfig
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupItem
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupSection
import net.wellavik.planner.ui.databinding.RecyclerListBinding
import org.koin.android.ext.android.inject

class PostSignupActivity : AppCompatActivity() {
  private var isRetina = false
  /**
   * Null until onCreate reads the extras, and stays null if the config extra is missing or is not
   * a PostSignupConfig; every reader goes through safe calls.
   */
  private var postSignupContent: PostSignupSection? = null
  private lateinit var viewBinding: RecyclerListBinding
  private val analyticsUtils: AnalyticsUtils by inject()

  /**
   * Sends nothing when there is no section or when toTrackingScript returns null; both close paths
   * call this before the activity finishes.
   */
  private fun trackClose() {
    val trackingPageName = postSignupContent?.config?.toTrackingScript()
    if (trackingPageName != null) {
      analyticsUtils.trackInWebView(trackingPageName)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = RecyclerListBinding.inflate(layoutInflater).also { setContentView(it.root) }

    intent.extras?.run {
      isRetina = getBoolean("isRetina")
      // The as? cast yields null for a missing or differently typed extra, so buildContent is
      // skipped instead of throwing.
      postSignupContent = (getSerializable("postSignupConfig") as? PostSignupConfig)?.buildContent()
    }

    // Must run after the extras are read, because every binder reads postSignupContent.
    bindViews(viewBinding)
  }

  // Builds the layer content: header texts, close tracking and the three fixed links.
  private fun PostSignupConfig.buildContent(): PostSignupSection =
      PostSignupSection(
          layerTitle,
          layerSubtitle,
          layerAction,
          PostSignupSection.TrackingEvent(
              "PlanningToolsAuthed",
              "a-click",
              "d-mobile_app+s-user_onboarding+o-step1+i-close+native"),
          listOf(
              PostSignupSection.SectionItem(
                  itemVendorsTitle,
                  itemVendorsSubtitle,
                  itemVendorsAction,
                  R.drawable.vendor_booked,
                  PostSignupSection.TrackingEvent(
                      "PlanningToolsAuthed",
                      "a-click",
                      "d-mobile_app+s-user_onboarding+o-step1+dt-vendors+native")),
              PostSignupSection.SectionItem(
                  itemWebsiteTitle,
                  itemWebsiteSubtitle,
                  itemWebsiteAction,
                  R.drawable.prism_websites,
                  PostSignupSection.TrackingEvent(
                      "PlanningToolsAuthed",
                      "a-click",
                      "d-mobile_app+s-user_onboarding+o-step1+dt-wws+native")),
              PostSignupSection.SectionItem(
                  itemInvitationsTitle,
                  itemInvitationsSubtitle,
                  itemInvitationsAction,
                  R.drawable.prism_envelope,
                  PostSignupSection.TrackingEvent(
                      "PlanningToolsAuthed",
                      "a-click",
                      "d-mobile_app+s-user_onboarding+o-step1+dt-wedding_paper+native"))))

  /**
   * Sends the close tracking before the default back handling finishes the activity.
   */
  override fun onBackPressed() {
    trackClose()
    super.onBackPressed()
  }

  private fun bindViews(binding: RecyclerListBinding) {
    binding.run {
      icon.bindCloseButton()
      primaryText.text = postSignupContent?.title
      secondaryText.bindSubtitle()
      recyclerView.bindLinks()
    }
  }

  /**
   * Hides the view when the subtitle is null or empty; any non-empty subtitle makes it visible
   * with that text.
   */
  private fun TextView.bindSubtitle() {
    postSignupContent?.subtitle
        ?.takeIf { it.isNotEmpty() }
        ?.let {
          visible()
          text = postSignupContent?.subtitle
        } ?: gone()
  }

  private fun ImageView.bindCloseButton() {
    setSafeOnClickListener {
      trackClose()
      finish()
    }
  }

  private fun RecyclerView.bindLinks() {
    // Hides the list when there is no section or no items; otherwise each SectionItem is copied
    // field by field into a PostSignupItem for the adapter.
    postSignupContent?.items
        ?.takeIf { it.isNotEmpty() }
        ?.let { items ->
          visible()
          // Tells RecyclerView that adapter content changes do not change its own size, so it can
          // skip re-measuring its bounds.
          setHasFixedSize(true)
          layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
          adapter =
              PostSignupAdapter(
                  itemList =
                      items.map {
                        PostSignupItem(
                            title = it.title,
                            subtitle = it.subtitle,
                            url = it.url,
                            icon = it.icon,
                            tracking = it.tracking)
                      },
                  onItemClick = { selected, tracking ->
                    tracking?.toTrackingScript()?.let {
                      analyticsUtils.trackInWebView(it)
                    }
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply { putExtra("itemUrl", selected) })
                    finish()
                  })
        }
        ?: gone()
  }
}
