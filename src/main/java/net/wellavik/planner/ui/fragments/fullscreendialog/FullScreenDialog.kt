/*
 * Default methods that configure a material app bar, which they find by view tags inside whatever
 * getAppBarLayout returns. prepareDefault sets the collapsing title's line limit, the navigation
 * icon and handlers, and an optional title click. It then passes any initial title to appBarTitle.
 * appBarTitle writes the title to both the toolbar and the collapsing toolbar, and when
 * isBackDismissible is true it resizes the app bar to fit the title's line count. When
 * getAppBarLayout returns null or a tagged view is absent, the affected steps silently do nothing.
 */
package net.wellavik.planner.ui.fragments.fullscreendialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toPx
import net.wellavik.planner.ui.R

interface FullScreenDialog {
    fun getAppBarLayout(): AppBarLayout?

    val isBackDismissible: Boolean

    companion object {
        /**
         * 16 converted to pixels once, in the companion. It is used as both the width and the
         * height of the scaled navigation icon.
         */
        val marginPx = 16.toPx()
    }

    @SuppressLint("RestrictedApi")
    fun appBarTitle(newTitle: String?) {
        // A null title changes nothing. If no view tagged "toolbar" is found, the collapsing
        // toolbar is not updated either.
        newTitle?.let {
            findToolbar()?.let { toolbar ->
                toolbar.title = it

                findCollapsingToolbar()?.let { collapsingToolbarLayout ->
                    collapsingToolbarLayout.title = it
                }

                if (isBackDismissible) {
                    // Deferred with post so the resize runs on a later pass of the main loop,
                    // after the new title has been applied. If the toolbar has no TextView child,
                    // no resize happens.
                    findTitleTextView(toolbar)?.post {
                        updateAppBarHeight(
                            toolbar,
                            it
                        )
                    }
                }
            }
        }
    }

    private fun updateAppBarHeight(
        toolbar: MaterialToolbar,
        title: String
    ) {
        // Prefers the collapsing toolbar's lineCount. Without a collapsing toolbar, a non-empty
        // title counts as 1 line and an empty one as 0.
        val currentLines = findCollapsingToolbar()?.lineCount ?: title.takeIf { it.isNotEmpty() }?.let { 1 } ?: 0
        val resources = toolbar.resources
        val toolbarHeight = getToolbarHeight(resources)
        // Example: if toolbarHeight is 56 and titleLineHeight is 20, a 3-line title gives 56 + 20
        // × 2 = 96 pixels for the app bar.
        val lineHeight = getLineHeight(resources) * (currentLines - 1) // 1 line fits into default toolbar height
        getAppBarLayout()?.let {
            it.layoutParams?.height = toolbarHeight + lineHeight
            // Reached only when isBackDismissible is true, so this always expands the bar.
            it.setExpanded(isBackDismissible)
        }
    }

    private fun findTitleTextView(toolbar: MaterialToolbar): TextView? =
        toolbar.children.firstOrNull { it is TextView } as? TextView

    private fun getToolbarHeight(res: Resources) =
        res.getDimensionPixelSize(R.dimen.toolbarHeight)

    private fun getLineHeight(res: Resources) =
        res.getDimensionPixelSize(R.dimen.titleLineHeight)

    private fun findToolbar(): MaterialToolbar? =
        getAppBarLayout()?.findViewWithTag("toolbar")

    private fun findCollapsingToolbar(): CollapsingToolbarLayout? =
        getAppBarLayout()?.findViewWithTag("collapsingToolbar")

    @SuppressLint("RestrictedApi")
    fun MaterialToolbar.prepareDefault(
        title: String? = null,
        onNavigationClick: (() -> Unit)? = null,
        contentDescriptionRes: Int? = null,
        onTitleClick: (() -> Unit)? = null,
        showNavigationIcon: Boolean = true,
        scaleNavigationIcon: Boolean = false
    ) {
        findCollapsingToolbar()?.run {
            // Caps the collapsing title at three lines, which also bounds the lineCount read in
            // updateAppBarHeight.
            maxLines = 3
        }

        setupNavigation(
            showNavigationIcon,
            scaleNavigationIcon,
            onNavigationClick,
            contentDescriptionRes
        )

        onTitleClick?.let {
            setSafeOnClickListener {
                onTitleClick()
                // Runs after the caller's callback. With isBackDismissible false, this collapses
                // the app bar.
                getAppBarLayout()?.setExpanded(isBackDismissible)
            }
        }
        // The initial title is applied last, after maxLines and navigation are set up.
        title?.let { appBarTitle(it) }
    }

    private fun MaterialToolbar.setupNavigation(
        showNavigationIcon: Boolean,
        scaleNavigationIcon: Boolean,
        onNavigationClick: (() -> Unit)?,
        contentDescriptionRes: Int?
    ) {
        if (showNavigationIcon) {
            // Falls back to ic_close_white both when the shadow drawable cannot be loaded (null)
            // and when scaling throws.
            if (scaleNavigationIcon) {
                runCatching {
                    val scaledNavIcon = createScaledNavIcon(this)
                    if (scaledNavIcon != null) {
                        navigationIcon = scaledNavIcon
                    } else {
                        setNavigationIcon(R.drawable.ic_close_white)
                    }
                }.onFailure {
                    setNavigationIcon(R.drawable.ic_close_white)
                }
            } else {
                setNavigationIcon(R.drawable.ic_close_white)
            }
            setNavigationOnClickListener {
                onNavigationClick?.invoke()
            }
            // Uses the supplied description when given, otherwise the default back description.
            setNavigationContentDescription(contentDescriptionRes ?: R.string.action_back_description)
        }
    }

    /**
     * Draws navigation_button_shadow into a bitmap at its intrinsic size, then scales it to a
     * square of marginPx with filtering. Returns null when the drawable cannot be loaded.
     */
    private fun createScaledNavIcon(view: View) =
        AppCompatResources.getDrawable(view.context, R.drawable.navigation_button_shadow)?.let {
            BitmapDrawable(
                view.resources,
                Bitmap.createScaledBitmap(
                    it.toBitmap(it.intrinsicWidth, it.intrinsicHeight),
                    marginPx,
                    marginPx,
                    true
                )
            )
        }
}
