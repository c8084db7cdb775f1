/*
 * Keeps one back stack of screens per tab and mirrors every stack change as FragmentManager hide,
 * show, add or remove transactions into a single container view. In each inner list, index 0 is
 * the tab's root screen and the last element is the screen on display. Every transaction goes
 * through the nullable fragmentManager, so nothing reaches the UI until initFragmentManager has
 * run, and every DeepScreen must also be a Fragment because the code casts it. Screens
 * implementing Callback are told before they are hidden or removed, and two PublishSubjects emit a
 * tab index after a push or after an earlier screen is shown again.
 */
package com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.WebScreen

import io.reactivex.subjects.PublishSubject

interface DeepNavigationController {

    companion object {
        const val FIRST_TAB_INDEX = 0
    }

    var fragmentManager: FragmentManager?
    var fragmentContainer: Int
    /**
     * The outer index is the tab index; each inner list is that tab's stack, root first and
     * visible screen last.
     */
    var mainTabsWithContent: MutableList<MutableList<DeepScreen>>

    /**
     * A plain flag, not thread synchronization: entry points that check it do nothing when it is
     * set, which skips nested calls. Only changeTab clears it in a finally block.
     */
    var lock: Boolean

    /**
     * Pushes only onto a tab that already has a root; an empty tab is left unchanged. The screen
     * that gets hidden comes from getCurrentScreen, which reads currentIndex, so it is the top of
     * the current tab even when index names another tab.
     */
    fun addDeepScreen(screen: DeepScreen, index: Int = currentIndex, tag: String?, animate: Boolean = false) {
        if (lock.not()) {
            lock = true
            mainTabsWithContent[index].apply {
                if (isNotEmpty()) {
                    val previousFragment = getCurrentScreen()
                    (previousFragment as? DeepNavigationController.Callback)?.onIsGoingToAddDeepScreen()
                    // The hide is committed synchronously before the new screen is added, so only
                    // one screen of the stack is visible.
                    fragmentManager?.beginTransaction()?.hide(previousFragment as Fragment)?.commitNowAllowingStateLoss()
                    add(screen)
                    fragmentManager?.beginTransaction()?.add(fragmentContainer, screen as Fragment, tag)?.show(
                        screen
                    )?.commitNowAllowingStateLoss()

                    screenAdded.onNext(index)
                }
            }
            lock = false
        }
    }

    /**
     * Flattens every tab in tab order, keeping only WebScreen instances.
     */
    fun getAllWebScreens(): List<WebScreen> {
        val list: MutableList<WebScreen> = mutableListOf()
        mainTabsWithContent.forEach {
            list += it.filterIsInstance<WebScreen>()
        }
        return list
    }

    /**
     * Inserting at index shifts every later tab up by one, and currentIndex is not adjusted. A
     * null screen changes nothing, and the root fragment is added hidden until changeTab or
     * showHomeTab shows it.
     */
    fun addMainTab(index: Int, screen: DeepScreen?) {
        if (lock.not()) {
            lock = true
            screen?.let {
                mainTabsWithContent.add(index, mutableListOf(it))
                val mainFragment = it as Fragment
                fragmentManager?.beginTransaction()?.add(fragmentContainer, mainFragment)?.hide(mainFragment)
                    ?.commitNowAllowingStateLoss()
            }
            lock = false
        }
    }

    fun getAllScreensDeepNavigation(): List<DeepScreen> {
        val list: MutableList<DeepScreen> = mutableListOf()
        mainTabsWithContent.forEach {
            list += it
        }
        return list
    }

    /**
     * Tabs with empty stacks are skipped, so a position in the result may not match a tab index.
     */
    fun getArrayWithInitialTabsFragments(): List<DeepScreen> {
        val list: MutableList<DeepScreen> = mutableListOf()
        mainTabsWithContent.forEach { tab ->
            tab.firstOrNull()?.let { list.add(it) }
        }
        return list
    }

    /**
     * The order is hide callback, hide, switch index, then show. getCurrentScreen throws on an
     * empty tab, and the finally block still releases the lock. animation only decides whether
     * onChangeTab is called.
     */
    fun changeTab(index: Int, animation: Boolean = true) {
        if (lock.not()) {
            lock = true
            try {
                val currentFragment = getCurrentScreen()
                (currentFragment as? Callback)?.onTabIsGoingToHide()
                fragmentManager?.beginTransaction()?.hide(currentFragment as Fragment)?.commitNowAllowingStateLoss()
                setCurrentTab(index)
                val newFragment = getCurrentScreen()
                if (newFragment is Callback && animation) {
                    newFragment.onChangeTab()
                }
                (newFragment as Fragment).show()
            } finally {
                lock = false
            }
        }
    }

    /**
     * Returns the top of tab 0, or null when that stack is empty; it throws when there are no tabs
     * at all.
     */
    fun getCurrentFragmentOfHomeTab(): DeepScreen? {
        return mainTabsWithContent[FIRST_TAB_INDEX].lastOrNull()
    }

    fun getCurrentRootScreen(): DeepScreen? {
        val tab = mainTabsWithContent[currentIndex]
        if (tab.isNotEmpty()) {
            return tab[0]
        }
        return null
    }

    /**
     * last() throws NoSuchElementException on an empty stack, unlike getCurrentScreenOfTab, which
     * returns null.
     */
    fun getCurrentScreen(): DeepScreen? {
        return mainTabsWithContent[currentIndex].last()
    }

    fun getCurrentScreenOfTab(index: Int): DeepScreen? {
        return mainTabsWithContent[index].lastOrNull()
    }

    fun getCurrentTabIndex(): Int {
        return currentIndex
    }

    fun getFragmentListOfTabIndex(index: Int): List<DeepScreen> {
        return mainTabsWithContent[index]
    }

    fun getRootScreenOfTab(tabIndex: Int): DeepScreen? {
        return mainTabsWithContent[tabIndex].firstOrNull()
    }

    /**
     * Steps back through the web screen's own history first and pops the screen only when it has
     * none. It runs without checking the lock because goToPreviousFragment already holds it.
     */
    fun goBackWhenIsWebViewFragment(currentFragment: WebScreen) {
        if (currentFragment.canGoBack()) {
            currentFragment.goBack()
        } else {
            removeFragmentFromStackAndShowPrevious()
        }
    }

    fun goToPreviousFragment() {
        goToPreviousFragment(true)
    }

    fun goToPreviousFragment(animation: Boolean = true) {
        if (lock.not()) {
            lock = true
            val currentFragment = getCurrentScreen()
            if (currentFragment is WebScreen) {
                goBackWhenIsWebViewFragment(currentFragment)
            } else {
                removeFragmentFromStackAndShowPrevious(animation)
            }
            lock = false
        }
    }

    /**
     * Pops the top of the given tab and shows that tab's new top. The event carries currentIndex,
     * not index, and a tab holding only its root is left as it is.
     */
    fun goToPreviousFragment(index: Int) {
        if (lock.not()) {
            lock = true
            if (removeDeepFragmentInTab(index)) {
                getCurrentScreenOfTab(index)?.let {
                    (it as? Callback)?.onReturnFromScreen(false, hasRemovedScreens = true)
                    (it as Fragment).show()
                    previousScreenShown.onNext(currentIndex)
                }
            }
            lock = false
        }
    }

    /**
     * Trims the current tab down to its root, then calls onReturnFromScreen, shows the root, and
     * calls onRootFragmentCalled last.
     */
    fun goToRootFragment() {
        if (lock.not()) {
            lock = true
            val fragmentsRemoved = removeAllCurrentDeepFragments() > 0
            val currentFragment = getCurrentScreen()
            (currentFragment as? Callback)?.onReturnFromScreen(false, fragmentsRemoved)
            (currentFragment as Fragment).show()
            (currentFragment as? Callback)?.onRootFragmentCalled()
            previousScreenShown.onNext(currentIndex)
            lock = false
        }
    }

    fun initFragmentManager(fragmentManager: FragmentManager?, fragmentContainer: Int) {
        this.fragmentManager = fragmentManager
        this.fragmentContainer = fragmentContainer
    }

    /**
     * True only when the stack holds just its root and that root is either not a WebScreen or a
     * WebScreen that cannot go back.
     */
    fun isTabInRootPage(index: Int): Boolean {
        return getFragmentListOfTabIndex(index)?.let { list ->
            if (list.size == 1) list else null
        }?.let {
            val hasWebView = it.first() !is WebScreen
            val webFragment = it.first() as? WebScreen
            // The elvis binds tighter than ==, so this is (canGoBack() ?: false) == false: a web
            // root that can go back gives false, and a null webFragment gives true.
            val canGoBack = webFragment?.canGoBack() ?: false == false
            hasWebView || canGoBack
        } ?: false
    }

    /**
     * Collects every screen above the root before removing any, so the loop never walks the list
     * it shrinks. It returns the count and neither emits an event nor checks the lock.
     */
    fun removeAllCurrentDeepFragments(): Int {
        val fragmentsToBeRemoved: MutableList<DeepScreen> = mutableListOf()
        val tabWantedToRemoveAllFragment = mainTabsWithContent[currentIndex]
        if (tabWantedToRemoveAllFragment.size > 1) {
            for (i in 1 until mainTabsWithContent[currentIndex].size) {
                fragmentsToBeRemoved.add(tabWantedToRemoveAllFragment[i])
            }
        }
        val fragmentsToRemove = fragmentsToBeRemoved.size
        fragmentsToBeRemoved.forEach {
            (it as? Callback)?.onIsGoingToBeRemovedFromStack()
            tabWantedToRemoveAllFragment.remove(it)
            fragmentManager?.beginTransaction()?.remove(it as Fragment)?.commitNowAllowingStateLoss()
        }
        fragmentsToBeRemoved.clear()
        return fragmentsToRemove
    }

    /**
     * Every tab goes through removeAllDeepFragmentsByIndex, so previousScreenShown fires once per
     * tab.
     */
    fun removeAllDeepFragments(hideTab: Boolean = false) {
        if (lock.not()) {
            lock = true

            mainTabsWithContent.forEachIndexed { index, list ->
                removeAllDeepFragmentsByIndex(index, hideTab)
            }

            lock = false
        }
    }

    fun removeAllDeepFragments(index: Int, hideTab: Boolean = false) {
        if (lock.not()) {
            lock = true
            removeAllDeepFragmentsByIndex(index, hideTab)
            lock = false
        }
    }

    // With hideTab the root screen of the tab is removed as well
    fun removeAllDeepFragmentsByIndex(index: Int, hideTab: Boolean = false) {
        val fragmentsToBeRemoved: MutableList<DeepScreen> = mutableListOf()
        val tabWantedToRemoveAllFragment = mainTabsWithContent[index]
        // For a stack of 3, hideTab false removes 2 screens and hideTab true removes all 3. With
        // the tab left empty, getRootScreenOfTab returns null and no callback fires.
        val startOn = if (hideTab) 0 else 1

        if (tabWantedToRemoveAllFragment.size > startOn) {
            for (i in startOn until mainTabsWithContent[index].size) {
                fragmentsToBeRemoved.add(tabWantedToRemoveAllFragment[i])
            }
        }
        fragmentsToBeRemoved.forEach {
            (it as? Callback)?.onIsGoingToBeRemovedFromStack()
            tabWantedToRemoveAllFragment.remove(it)
            // Exceptions from the transaction are swallowed; by then the screen is already gone
            // from the stack list.
            try {
                fragmentManager?.beginTransaction()?.remove(it as Fragment)?.commitNowAllowingStateLoss()
            } catch (t: Throwable) {

            }

        }

        val fragmentsRemoved = fragmentsToBeRemoved.size
        fragmentsToBeRemoved.clear()

        (getRootScreenOfTab(index) as? Callback)?.onReturnFromScreen(isTabRoot = true, hasRemovedScreens = fragmentsRemoved > 0)
        // Emits currentIndex whatever index was cleared.
        previousScreenShown.onNext(currentIndex)

    }

    fun removeAllDeepFragmentsForCurrentTab() {
        if (lock.not()) {
            lock = true
            removeAllCurrentDeepFragments()
            lock = false
        }
    }

    /**
     * Removes the tab's top only when something sits above the root, and reports whether it did.
     * With animation, the remove commits synchronously; otherwise commit() queues it and, per
     * FragmentManager rules, throws if state has already been saved.
     */
    fun removeDeepFragmentInTab(index: Int, animation: Boolean = true): Boolean {
        val fragmentListInTab = mainTabsWithContent[index]
        if (fragmentListInTab.size > 1) {
            getCurrentScreenOfTab(index)?.let {
                (it as? Callback)?.onIsGoingToBeRemovedFromStack()
                fragmentListInTab.remove(it)
                fragmentManager?.beginTransaction()?.remove(it as Fragment)?.run {
                    if (animation) {
                        commitNowAllowingStateLoss()
                    } else {
                        commit()
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * The popped screen is removed before the new top gets its callback and is shown.
     */
    fun removeFragmentFromStackAndShowPrevious(animation: Boolean = true) {
        val deepRemoved = removeDeepFragmentInTab(currentIndex, animation)
        if (deepRemoved) {
            val currentFragment = getCurrentScreen()
            (currentFragment as? Callback)?.onReturnFromScreen(false, hasRemovedScreens = true)
            (currentFragment as Fragment).show(animation)
            previousScreenShown.onNext(currentIndex)
        }
    }

    /**
     * Removes every fragment the manager holds, not only tracked screens, using queued commit(),
     * then empties all stacks and resets the tab to 0. fragmentManager is kept.
     */
    fun reset(fragmentContainerId: Int) {
        if (lock.not()) {
            lock = true
            println("resetDeepNavigationController")
            if (fragmentManager != null) {
                for (fragment in fragmentManager!!.fragments) {
                    println("resetDeepNavigationController: --------------------> Deleting fragment")
                    fragmentManager!!.beginTransaction().remove(fragment).commit()
                }
            }
            currentIndex = FIRST_TAB_INDEX
            fragmentContainer = fragmentContainerId
            mainTabsWithContent = mutableListOf()
            lock = false
        }
    }

    /**
     * No bounds check anywhere; an out-of-range value throws on the next stack lookup.
     */
    var currentIndex: Int

    fun setCurrentTab(index: Int) {
        this.currentIndex = index
    }

    /**
     * With animation, the show commits synchronously with state loss allowed; without it, commit()
     * queues the transaction.
     */
    fun Fragment.show(animation: Boolean = true) {
        fragmentManager?.beginTransaction()?.run {
            show(this@show)?.run {
                if (animation) {
                    commitNowAllowingStateLoss()
                } else {
                    commit()
                }
            }
        }
    }

    fun showCurrentFragment() {
        (getCurrentScreen() as Fragment).show()
    }

    /**
     * Shows the root of tab 0, not its top, and does not hide the screen that was on display
     * before.
     */
    fun showHomeTab() {
        this.currentIndex = FIRST_TAB_INDEX
        (getCurrentRootScreen() as Fragment).show()
    }

    /**
     * Emits the tab index after addDeepScreen has pushed and shown a screen.
     */
    val screenAdded: PublishSubject<Int>

    /**
     * Emits currentIndex each time a screen below a removed one is shown again.
     */
    val previousScreenShown: PublishSubject<Int>

    /**
     * Every hook defaults to a no-op, so a screen overrides only the ones it needs.
     */
    interface Callback {
        fun onChangeTab() {}

        fun onIsGoingToBeRemovedFromStack() {}

        fun onRootFragmentCalled() {}

        // isTabRoot is true only when called from removeAllDeepFragmentsByIndex; hasRemovedScreens
        // says whether any screen was popped.
        fun onReturnFromScreen(isTabRoot: Boolean, hasRemovedScreens: Boolean = false) {}

        fun onIsGoingToAddDeepScreen() {}

        fun onTabIsGoingToHide() {}


    }
}
