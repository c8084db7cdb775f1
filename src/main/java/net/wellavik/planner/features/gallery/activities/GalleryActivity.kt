/*
 * Shows a swipeable gallery of items passed in the intent, using a ViewPager2 and a top bar that
 * shows the current item's title and an "n/total" counter. When the current item's screenshot is
 * "article", a bottom overlay of title and description TextViews is built in code, and its height
 * comes from measuring how the text wraps. The position lives in currentPosition: it is read from
 * the intent, replaced by saved state, and updated by the page callback, and the mode checks and
 * top-bar updates all index galleryItems with it. Action and call buttons appear only when
 * GalleryDataHandler is extended with useLead, and page changes, rotation and video playback
 * toggle them. Each page shown is reported by running analytics scripts in a web view.
 */
package net.wellavik.planner.features.gallery.activities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.extensions.showEventToast
import com.bravatec.android.lib.tracking.log.AnalyticsEvent
import com.bravatec.android.lib.tracking.log.AnalyticsLogger
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.planner.features.gallery.DimenRes
import net.wellavik.planner.features.gallery.FontRes
import net.wellavik.planner.features.gallery.GalleryResources
import net.wellavik.planner.features.gallery.GalleryStrings
import net.wellavik.planner.features.gallery.GalleryViewIds
import net.wellavik.planner.features.gallery.adapters.GalleryPagerAdapter
import net.wellavik.planner.features.gallery.databinding.GalleryActivityBinding
import net.wellavik.planner.features.gallery.fragments.GalleryVideoFragment
import net.wellavik.planner.features.gallery.fragments.ImageFragment
import net.wellavik.planner.features.gallery.managers.GalleryDataHandler
import net.wellavik.planner.features.gallery.models.GalleryItem
import net.wellavik.planner.features.gallery.video.PlayWhenReadyControl
import net.wellavik.planner.features.gallery.views.GalleryTopBarView
import net.wellavik.planner.ui.fragments.web.WebViewProvider
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The action group follows the playWhenReady flag this interface delivers, through
 * setPlayWhenReady.
 */
class GalleryActivity : AppCompatActivity(), PlayWhenReadyControl {

    internal lateinit var viewBinding: GalleryActivityBinding
    /**
     * This is null when the intent carries no list. Readers then fall back to SIMPLE mode, empty
     * text or a zero count.
     */
    private var galleryItems: List<GalleryItem>? = null
    /**
     * The position is zero-based and the counter shows it plus one, so index 2 of 5 items reads
     * "3/5".
     */
    private var currentPosition = 0
    /**
     * This stays null unless the first item shown was an article. The overlay sizing in
     * updateAdvancedTopBar and onConfigurationChanged is skipped while it is null.
     */
    private var containerLayout: RelativeLayout? = null
    private var descriptionView: TextView? = null

    internal val navigation: PlannerDeepNavigationController by inject()
    private val galleryManager: GalleryDataHandler by inject()
    private val analyticsUtils: AnalyticsUtils by inject()
    private val userProvider: UserSession by inject()
    private val flagsProvider: FeatureFlags by inject()
    private val webViewProvider: CommonWebUtils by inject()
    private val preferencesProvider: PreferencesProvider by inject()
    private val networkManager: NetworkManager by inject()
    /**
     * The named qualifier selects the list of trackers that receive the call event from the phone
     * button.
     */
    private val trackingLibraries: List<TrackingLibrary> by inject(named("onCallTrackingLibraryList"))
    private val analyticsLogger: AnalyticsLogger by inject()
    /**
     * The mode is recomputed on each read, so it follows currentPosition. A null list, an empty
     * list or a non-article item all give SIMPLE.
     */
    private val displayMode: DisplayMode
        get() = galleryItems?.let { items ->
            if (items.isNotEmpty()) {
                val currentItem = items[currentPosition]
                if (currentItem.screenshot == SCREEN_SHOT_ARTICLE) DisplayMode.ADVANCED else DisplayMode.SIMPLE
            } else DisplayMode.SIMPLE
        } ?: DisplayMode.SIMPLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = GalleryActivityBinding.inflate(layoutInflater, null, false).also {
            setContentView(it.root)
        }
        // The position falls back to the field's initial 0 when the extra is absent.
        currentPosition = intent.getIntExtra("GalleryActivity\$GalleryPosition", currentPosition)
        galleryItems = intent.getParcelableArrayListExtra("GalleryActivity\$GalleryItems")
        // With saved state, onRestoreInstanceState sets the layout up, once, at the saved position.
        if (savedInstanceState == null) setupLayout()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The saved position replaces the one taken from the intent, and setupLayout runs here, not
        // in onCreate, so the pager and top bar use it.
        currentPosition = savedInstanceState.getInt("SavedFragmentInstance", 0)
        setupLayout()
    }

    /**
     * The position is stored under the key that onRestoreInstanceState reads back, before super
     * saves the rest of the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.also {
            it.putInt("SavedFragmentInstance", currentPosition)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * setupPager must run before shouldShowActions, because that check reads the pager's adapter
     * and current item to decide whether actions may show.
     */
    private fun setupLayout() {
        viewBinding.run {
            setupTopBar(topBar)
            setupPager(pager)
            if (shouldShowActions()) {
                prepareBudgetLayout(viewBinding)
            } else actionsVisible(false)
            if (isArticleItem()) addBackgroundLayout()
            trackItem(currentPosition)
        }
    }

    /**
     * The overlay is attached only if the first child of the window content is a RelativeLayout;
     * otherwise the views are created but never added to the screen. The title is added before the
     * description, so both exist for the findViewById lookups later on.
     */
    private fun addBackgroundLayout() {
        containerLayout = RelativeLayout(this).apply {
            setBackgroundColor(ResourcesCompat.getColor(resources, GalleryResources.galleryDescriptionRes, null))
            addTitleView(this)
            addDescriptionView(this)
            (this@GalleryActivity.findViewById<View>(Window.ID_ANDROID_CONTENT) as? ViewGroup)?.getChildAt(0)
                ?.let { it as? RelativeLayout }?.addView(this)
        }
    }

    /**
     * The description starts empty and is filled by updateDescription. Extra line spacing of 5dp
     * is converted to pixels, so at a density of 2.0 it adds 10px per line.
     */
    private fun addDescriptionView(containerLayout: RelativeLayout) {
        descriptionView = TextView(containerLayout.context).apply {
            id = GalleryViewIds.description
            text = ""
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenRes.descriptionTextSize))
            setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                ), 1f
            )
            setTextColor(ResourcesCompat.getColor(resources, GalleryResources.galleryTitleRes, null))
            typeface = ResourcesCompat.getFont(context, FontRes.descriptionFont)
            isSingleLine = false
            ellipsize = TextUtils.TruncateAt.END
            setLines(descriptionLineCount())
        }

        containerLayout.addView(descriptionView)
    }

    /**
     * This gives two lines in landscape and four in any other orientation, matching the cap in
     * countDescriptionLines for portrait.
     */
    private fun descriptionLineCount() =
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 4

    private fun addTitleView(containerLayout: RelativeLayout) {
        val titleView = TextView(containerLayout.context).apply {
            id = GalleryViewIds.title
            text = ""
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenRes.titleTextSize))
            typeface = ResourcesCompat.getFont(context, FontRes.titleFont)
            setTextColor(ResourcesCompat.getColor(resources, GalleryResources.galleryTitleRes, null))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        containerLayout.addView(titleView)
    }

    /**
     * Returns the divisor that calculateTextLines applies to the screen height. Portrait with a
     * title but an empty description uses titleOnlySpacing; other portrait cases go through
     * calculateSpacingFactor; every non-portrait orientation uses landscapeSpacing. A missing
     * description view gives null, which skips the title-only branch and passes false as hasTitle.
     */
    private fun calculateLineSpacing(): Float {
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val titleText = findViewById<TextView?>(GalleryViewIds.title)?.text?.length ?: 0
            val descriptionText =
                findViewById<TextView?>(GalleryViewIds.description)?.text?.length
            when {
                titleText > 0 && descriptionText == 0 -> TypedValue().apply {
                    resources.getValue(
                        DimenRes.titleOnlySpacing,
                        this,
                        true
                    )
                }.float


                else -> calculateSpacingFactor(titleText > 0 && descriptionText != null && descriptionText > 0)
            }
        } else TypedValue().apply {
            resources.getValue(
                DimenRes.landscapeSpacing,
                this,
                true
            )
        }.float
    }

    /**
     * The factor is picked by the wrapped description line count, and unknown counts use
     * spacingDefault. It is doubled when hasTitle is false, so if spacingFourLines held 3.0 and
     * only a description showed, the divisor would be 6.0 and the overlay half as tall.
     */
    private fun calculateSpacingFactor(hasTitle: Boolean): Float {
        val resId = when (countDescriptionLines()) {
            2 -> DimenRes.spacingTwoLines
            3 -> DimenRes.spacingThreeLines
            4 -> DimenRes.spacingFourLines
            else -> DimenRes.spacingDefault
        }
        val baseSpacing = TypedValue().apply {
            resources.getValue(resId, this, true)
        }.float
        return baseSpacing * if (hasTitle) 1 else 2
    }

    /**
     * Wraps the description at the screen width minus a horizontal margin on each side, so a
     * 1080px screen with 48px margins leaves 984px. The Paint copies the view's text size and
     * typeface so the measurements match what is drawn.
     */
    private fun countDescriptionLines(): Int {
        val maxWidth = resources.displayMetrics.widthPixels -
                resources.getDimension(DimenRes.horizontalMargin) *
                2f

        // This is the whole description text, split into words later by wrapText. It is empty when
        // the view does not exist.
        val words = descriptionView?.text?.toString() ?: ""

        val paint = Paint().apply {
            descriptionView?.let {
                textSize = it.textSize
                typeface = it.typeface
            }
        }

        val lines = wrapText(words, maxWidth, paint)
        val orientation = resources.configuration.orientation

        // The count is capped at the lines the description shows: 2 in landscape and 4 in portrait.
        // Any other orientation value is left uncapped.
        return when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> minOf(lines.size, 2)
            Configuration.ORIENTATION_PORTRAIT -> minOf(lines.size, 4)
            else -> lines.size
        }
    }

    /**
     * Greedy word wrap: each word narrower than maxWidth joins the current line through
     * addWordToLine, and wider words are first cut by splitWord. Splitting on single whitespace
     * characters means two spaces in a row produce an empty word, which is still added.
     */
    private fun wrapText(text: String, maxWidth: Float, paint: Paint): List<String> {
        val allWords = ArrayList<String>()
        val lines = ArrayList<String>()

        val words = text.split(Regex("\\s"))

        words.forEach { word ->
            val wordWidth = paint.measureText(word)
            // Agregar la palabra a la linea correspondiente
            if (wordWidth < maxWidth) {
                addWordToLine(maxWidth, paint, allWords, lines, word)
            } else {
                // Si una palabra es muy larga dividirla en partes
                val parts = splitWord(word, maxWidth, paint)
                parts.forEach { part ->
                    addWordToLine(maxWidth, paint, allWords, lines, part)
                }
            }
        }

        // Agregar la ultima linea
        if (allWords.isNotEmpty()) {
            // Words left over after the loop form the final line; empty text leaves the list empty
            // when the split yields no words.
            lines.add(TextUtils.join(" ", allWords))
        }

        return lines
    }

    /**
     * Tentatively appends the word and measures the joined line. If that reaches maxWidth, the
     * word is taken back, the previous words become a finished line, and the word starts the next
     * one. With maxWidth 100, a line "aa bb" at 80 and "cc" pushing it to 110, "aa bb" is closed
     * and "cc" starts the next line.
     */
    private fun addWordToLine(
        maxWidth: Float,
        paint: Paint,
        allWords: ArrayList<String>,
        lines: ArrayList<String>,
        word: String
    ) {
        allWords.add(word)
        val textWidth = paint.measureText(TextUtils.join(" ", allWords))
        if (textWidth >= maxWidth) {
            allWords.removeAt(allWords.size - 1)
            lines.add(TextUtils.join(" ", allWords))
            allWords.clear()
            allWords.add(word)
        }
    }

    /**
     * Returns the word as one part when it is empty or already fits. Otherwise it scans substrings
     * that start at modWord and records one when its measured width reaches maxWidth, then moves
     * the start.
     */
    private fun splitWord(word: String, maxWidth: Float, paint: Paint): List<String> {
        val partWord = ArrayList<String>()
        var modWord = 0
        if (word.isEmpty() || paint.measureText(word) <= maxWidth) return listOf(word)
        for (i in word.indices) {
            val tempWord = word.substring(modWord, i)
            val tempWordWidth = paint.measureText(tempWord)
            if (tempWordWidth >= maxWidth) {
                partWord.add(tempWord)
                modWord = i - 1
            }
            if (i == tempWord.length) {
                partWord.add(tempWord)
            }
        }

        return partWord
    }

    /**
     * The initial page is set before the callback is registered. The callback compares positions,
     * so a selection of the page already held does not redraw the top bar.
     */
    private fun setupPager(pager: ViewPager2) {
        val adapter = GalleryPagerAdapter(this, galleryItems)
        pager.adapter = adapter
        pager.setCurrentItem(currentPosition)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A video page resumes playback when selected. The top bar is redrawn only if the
            // position changed, and analytics fire on every selection.
            override fun onPageSelected(position: Int) {
                ((pager.adapter as? GalleryPagerAdapter)?.findFragment(position) as? GalleryVideoFragment)?.resumePlayback()
                // The comparison has to happen before currentPosition is overwritten, or it would
                // always be false.
                val topBarVisibilityToUpdate = currentPosition != position
                currentPosition = position
                if (topBarVisibilityToUpdate) {
                    when (displayMode) {
                        DisplayMode.ADVANCED -> updateAdvancedTopBar()
                        else -> updateSimpleTopBar()
                    }
                }
                val forceVisibility =
                    pager.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                val isImage = adapter.findFragment(position) is ImageFragment
                // Image pages ask for the actions in any orientation and other pages only in
                // portrait. actionsVisible still requires shouldShowActions, so a video in
                // landscape stays hidden.
                actionsVisible(if (isImage) true else forceVisibility)

                trackItem(position)
            }
        })
    }

    /**
     * This uses the same test as displayMode. setupLayout uses it once to decide whether the
     * overlay is built at all.
     */
    private fun isArticleItem() =
        galleryItems?.let { items ->
            if (items.isNotEmpty()) {
                val currentItem = items[currentPosition]
                currentItem.screenshot == SCREEN_SHOT_ARTICLE
            }
            else false
        } ?: false

    /**
     * A null list counts as zero, so only two or more items show a counter in simple mode.
     */
    private fun hasMultipleItems() = (galleryItems?.size ?: 0) > 1

    /**
     * Any exception is swallowed, including an out-of-range position thrown by get, so tracking
     * never interrupts paging.
     */
    private fun trackItem(position: Int) {
        try {
            galleryItems?.get(position)?.let {
                trackSliderAnalytics(it.rank)
            }
        } catch (e: Exception) {
            // ignore exception
        }
    }

    private fun setupTopBar(topBar: GalleryTopBarView) {
        topBar.onClose = { finish() }
        when (displayMode) {
            DisplayMode.ADVANCED -> updateAdvancedTopBar()
            else -> updateSimpleTopBar()
        }
    }

    /**
     * The bar shows only the counter because the overlay carries the title. Title and description
     * text are set before createLayoutParams, since the height calculation measures those texts.
     */
    private fun updateAdvancedTopBar() {
        with(viewBinding.topBar) {
            subtitle = "${currentPosition + 1}/${galleryItems?.size ?: 0}"
            hideTitle()
        }
        updateTitle()
        updateDescription()
        containerLayout?.let {
            it.layoutParams = createLayoutParams()
            updateTitleLayout()
        }
    }

    /**
     * A null plainTitle becomes an empty string, and an empty list sets the text to null. Both
     * count as no title in updateTitleLayout.
     */
    private fun updateTitle() {
        findViewById<TextView?>(GalleryViewIds.title)?.let {
            it.text = galleryItems?.let { item -> if (item.isNotEmpty()) item[currentPosition].plainTitle ?: "" else null }
        }
    }

    /**
     * The overlay fills the width, is anchored to the bottom, and its height in pixels comes from
     * calculateTextLines.
     */
    private fun createLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(MATCH_PARENT, calculateTextLines())
            .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
    }

    /**
     * The description shows only in portrait. Landscape gets "", which sends updateTitleLayout
     * into titleOnly.
     */
    private fun updateDescription() {
        descriptionView?.text = galleryItems?.let { items ->
            if (items.isNotEmpty()) {
                val description = items[currentPosition].description
                if (description != null && inPortrait()) description else ""
            } else null
        }
    }
    private fun inPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * With a title and several items both lines show; with a title and one item the subtitle is
     * hidden; with no title and several items the title is hidden. With neither, no hide call is
     * made and the title is set to "". Item 1 of 3 reads "1/3".
     */
    private fun updateSimpleTopBar() {
        val title = galleryItems?.let { items ->
            if (items.isNotEmpty()) items[currentPosition].plainTitle else null
        }
        with(viewBinding.topBar) {
            val hasTitle = !title.isNullOrEmpty()
            this.title = if (hasTitle) title.orEmpty() else ""
            if (hasMultipleItems()) {
                subtitle = "${currentPosition + 1}/${galleryItems?.size ?: 0}"
            }
            if (hasTitle && !hasMultipleItems()) hideSubtitle()
            else if (!hasTitle && hasMultipleItems()) hideTitle()
        }
    }

    /**
     * Picks the overlay arrangement from which texts are non-empty. Any other case, such as both
     * empty, just makes the views visible with their current layout.
     */
    private fun updateTitleLayout() {
        findViewById<TextView?>(GalleryViewIds.title)?.let { title ->
            val description = descriptionView
            when {
                !title.text.isNullOrEmpty() && description != null && description.text?.isEmpty() == true ->
                    titleOnly(title, description)
                !title.text.isNullOrEmpty() && description != null && !description.text.isNullOrEmpty() ->
                    titleAndDescription(title, description)
                title.text?.isEmpty() == true && description != null && !description.text.isNullOrEmpty() ->
                    descriptionOnly(title, description)
                else -> {
                    title.visible()
                    description?.visible()
                }
            }
        }
    }

    /**
     * The title is centred vertically in the overlay with margins on all sides, and the
     * description is removed from the layout.
     */
    private fun titleOnly(
        title: TextView,
        descriptionView: TextView
    ) {
        title.visible()
        title.layoutParams =
            RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                setMargins(
                    title.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    title.resources.getDimensionPixelSize(DimenRes.verticalMargin),
                    title.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    title.resources.getDimensionPixelSize(DimenRes.verticalMargin)

                )
            }
        descriptionView.gone()
    }

    /**
     * The title sits at the top and the description directly below it, with no vertical margins on
     * the description.
     */
    private fun titleAndDescription(
        title: TextView,
        descriptionView: TextView
    ) {
        title.visible()
        title.layoutParams =
            RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                setMargins(
                    title.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    title.resources.getDimensionPixelSize(DimenRes.verticalMargin),
                    title.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    title.resources.getDimensionPixelSize(DimenRes.verticalMargin)
                )
            }
        descriptionView.visible()
        descriptionView.layoutParams =
            RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.BELOW, title.id)
                setMargins(
                    descriptionView.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    0, // add below title as paddingTop
                    descriptionView.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    0
                )
            }
    }

    /**
     * The title is hidden, and the description takes the top position with full margins.
     */
    private fun descriptionOnly(
        title: TextView,
        descriptionView: TextView
    ) {
        title.gone()
        descriptionView.visible()
        descriptionView.layoutParams =
            RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                setMargins(
                    descriptionView.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    descriptionView.resources.getDimensionPixelSize(DimenRes.verticalMargin),
                    descriptionView.resources.getDimensionPixelSize(DimenRes.horizontalMargin),
                    descriptionView.resources.getDimensionPixelSize(DimenRes.verticalMargin)

                )
            }
        title.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Despite the name, this returns a pixel height: the screen height divided by
     * calculateLineSpacing, so 2000px / 4.0 gives 500. It returns 0 in landscape when a title view
     * exists with empty text.
     */
    private fun calculateTextLines(): Int {
        val hideTitles = findViewById<TextView?>(GalleryViewIds.title)?.run {
            text != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && text.length == 0
        } ?: false
        val screenHeight = resources.displayMetrics.heightPixels
        return if (hideTitles.not()) (screenHeight / calculateLineSpacing()).toInt() else 0
    }

    /**
     * Actions are allowed only when the handler is extended and its config has useLead set. Even
     * then a video page in landscape blocks them. This reads the pager adapter, so it needs
     * setupPager to have run.
     */
    private fun shouldShowActions(): Boolean {
        if (galleryManager.isExtended && galleryManager.config?.useLead == true) {
            viewBinding.pager.also { pagerPosition ->
                val currentFragment = (pagerPosition.adapter as? GalleryPagerAdapter)?.findFragment(pagerPosition.currentItem)
                val actionsNeedsHided = currentFragment is GalleryVideoFragment && pagerPosition.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                return actionsNeedsHided.not()
            }
        }
        return false
    }

    /**
     * The language and country strings are read from the incoming context and passed to setLocale
     * on it before super attaches it, so this activity's resources are resolved with that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        newBase.run {
            val language = getString(GalleryStrings.localeLanguage)
            val country = getString(GalleryStrings.localeCountry)
            setLocale(language, country)
        }
        super.attachBaseContext(newBase)
    }

    /**
     * For image pages, landscape clears the description and portrait restores four lines and
     * refreshes the overlay text in advanced mode; the overlay height is then recomputed for the
     * new orientation. Other pages only toggle the actions, showing them in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fragment =
            (viewBinding.pager.adapter as? GalleryPagerAdapter)?.findFragment(viewBinding.pager.currentItem)
        if (fragment is ImageFragment) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> descriptionView?.text = ""
                Configuration.ORIENTATION_PORTRAIT -> {
                    descriptionView?.setLines(4)
                    if (displayMode == DisplayMode.ADVANCED) {
                        updateAdvancedTopBar()
                    }
                }
                else -> Unit
            }
            if (displayMode == DisplayMode.ADVANCED) {
                containerLayout?.layoutParams = createLayoutParams()
            }
        } else actionsVisible(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * The action group is shown while playback is requested and hidden while paused, but only
     * where actions are allowed at all.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (shouldShowActions()) {
            actionsVisible(playWhenReady)
        }
    }

    /**
     * Every caller goes through shouldShowActions here, so no path can show the group when leads
     * are disabled.
     */
    private fun actionsVisible(visible: Boolean) {
        viewBinding.contentGroup.visibleOrGone(visible && shouldShowActions())
    }

    /**
     * The buttons are wired only when the current navigation screen is a WebViewProvider, since
     * the action button loads its URL into that screen's web view.
     */
    private fun prepareBudgetLayout(viewBinding: GalleryActivityBinding) {
        navigation.getCurrentScreen()?.let { currentScreen ->
            if (currentScreen is WebViewProvider) {
                with(viewBinding.actionButton) {
                    text = galleryManager.config?.contactarAnchor
                    setSafeOnClickListener {
                        galleryManager.config?.contactarUrl.let { url ->
                            if (url.isNullOrEmpty().not()) {
                                // A lead-tracking script runs in a web view before the contact URL
                                // is loaded.
                                analyticsUtils.trackInWebView("ga_trackEventAll('LeadTracking', 'a-step1', 'd-mobile_app+s-profile_header_lg', 1, 0);")
                                currentScreen.webView?.let {
                                    it.loadUrl(
                                        galleryManager.config?.contactarUrl,
                                        networkManager,
                                        flagsProvider,
                                        webViewProvider,
                                        preferencesProvider
                                    ) { userAgent -> userProvider.user.userAgent = userAgent }
                                }
                                // The gallery closes only when a URL was present, which brings
                                // back the web screen now loading the contact page.
                                finish()
                            }
                        }
                    }
                }
                viewBinding.imageButton.run {
                    setSafeOnClickListener {
                        val phone = galleryManager.config?.phone
                        // Each injected tracker receives the event with the phone, or an empty
                        // string when there is none.
                        trackingLibraries.forEach { it.track(EVENT_CALL_SERVICE, mapOf("phone" to phone.orEmpty())) }
                        if (flagsProvider.isAnalyticsLoggerEnabled()) {
                            analyticsLogger.add(AnalyticsEvent.Native(EVENT_CALL_SERVICE))
                            showEventToast(EVENT_CALL_SERVICE)
                        }
                        sendIntentUrl("tel:$phone")
                    }
                    // The call button shows only when the config holds a non-empty phone.
                    visibleOrGone(!galleryManager.config?.phone.isNullOrEmpty())
                }
                // The group is shown here after the buttons are wired; later page changes and
                // rotations may hide it again through actionsVisible.
                viewBinding.contentGroup.visible()
            }
        }
    }

    /**
     * Runs only for extended handlers whose config enables analytics. The script puts the custom
     * dimensions JSON into a variable and reports the path plus the item rank, so the path
     * "/gallery" with rank 3 becomes "/gallery/3".
     */
    private fun trackSliderAnalytics(itemsPage: Int) {
        if (galleryManager.isExtended) {
            galleryManager.config?.let { config ->
                if (config.useAnalytics) {
                    val customDimensions = config.customDimensions.escapeJson().ifEmpty { "{}" }
                    val script = "var data = $customDimensions;" +
                            "mobile_appusers_trackAnalyticsSlider('${config.idEmpresa}', '${config.path}/$itemsPage','${config.reduced}', data);"

                    analyticsUtils.trackInWebView(script)
                }
            }
        }
    }

    /**
     * Serialises the object and strips every backslash. A null object gives "", which the caller
     * replaces with "{}".
     */
    private fun JSONObject?.escapeJson(): String {
        return this?.toString()?.replace("\\" , "") ?: ""
    }

    /**
     * ADVANCED means the current item is an article and uses the overlay; SIMPLE uses only the top
     * bar.
     */
    internal enum class DisplayMode {
        SIMPLE,
        ADVANCED
    }

    companion object {
        /**
         * The value an item's screenshot field must equal to count as an article.
         */
        const val SCREEN_SHOT_ARTICLE = "article"
        private const val EVENT_CALL_SERVICE = "llamada mobile"
    }

}
