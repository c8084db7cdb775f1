/*
 * Keeps one back stack of DeepScreen fragments per tab in mainTabsWithContent and mirrors each
 * change on the FragmentManager in fragmentContainer. Screens come in through addDeepScreen, which
 * sends them to a tab-aware path or a current-tab path depending on isNavigationV2Enabled. Both
 * paths choose between a plain push, trimming back to an existing modal or container screen, or
 * replacing part of the stack, depending on the screen's marker interface. The lock flag is shared
 * by addDeepScreen, getTabLabels and returnToVendorsFragment, so while one of them runs, the
 * others return early. Each push emits its tab index on screenAdded, and each pop that reveals a
 * screen emits currentIndex on previousScreenShown.
 */
package net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController

import io.reactivex.subjects.PublishSubject

import net.wellavik.core_navigation.navigation_structure.interfaces.ContainerScreen
import net.wellavik.core_navigation.navigation_structure.interfaces.ModalScreen
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableWebScreen
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationHost
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationLabels
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationTab

class DeepNavigationPlannerImpl(
    override var currentIndex: Int,
    override var fragmentManager: FragmentManager?,
    override var fragmentContainer: Int,
    override var mainTabsWithContent: MutableList<MutableList<DeepScreen>>,
    override var lock: Boolean,
    private val isNavigationV2Enabled: Lazy<Boolean>,
) : PlannerDeepNavigationController {
    /**
     * Emits the tab index after every pushScreenToList; the subject is created on first access.
     */
    override val screenAdded: PublishSubject<Int> by lazy { PublishSubject.create() }
    /**
     * Emits currentIndex whenever a stack is popped back to a modal, container, labels or tab
     * screen that is shown again.
     */
    override val previousScreenShown: PublishSubject<Int> by lazy { PublishSubject.create() }

    /**
     * True only when the tab's list holds at least one NavigationLabels screen; a null list gives
     * false.
     */
    override fun isTabEmpty(tabIndex: Int): Boolean = getFragmentListOfTabIndex(tabIndex)?.any { it is NavigationLabels } == true

    override fun addDeepScreen(
        screen: DeepScreen,
        tabIndex: Int,
        tag: String?,
        dontChangeTab: Boolean,
    ) {
        // A call made while another locked operation is running is dropped, not queued.
        if (lock) return
        lock = true
        when {
            // The flag is read on the first call and not again after that, because it is a Lazy
            // value.
            isNavigationV2Enabled.value -> addScreenToTab(screen, tabIndex, tag, dontChangeTab)
            else -> addScreenToCurrentTab(screen, tag)
        }
        lock = false
    }

    /**
     * Takes the first NavigationTab in the current tab's stack, or null if there is none or the
     * list is null.
     */
    override fun getNavigationTab(): NavigationTab? = getFragmentListOfTabIndex(currentIndex)?.filterIsInstance<NavigationTab>()?.firstOrNull()

    /**
     * The host is always looked up in tab 0, whichever tab is current.
     */
    override fun getHost(): NavigationHost? = getFragmentListOfTabIndex(0)?.filterIsInstance<NavigationHost>()?.firstOrNull()

    override fun getTabLabels(tabIndex: Int): NavigationLabels? {
        // Returns null when a locked operation is already running, so callers can't tell that case
        // from a stack without labels.
        if (lock) return null
        lock = true
        // The tab list must exist; a null list throws here before the lock is cleared.
        val screens = getFragmentListOfTabIndex(tabIndex)!!
        // Searches from the top, so the NavigationLabels screen nearest the top wins.
        val find = screens.findLast { it is NavigationLabels } as? NavigationLabels
        lock = false
        return find
    }

    /**
     * Collects web screens from every tab, tab by tab and bottom to top within each stack.
     */
    override fun getWebScreens(): List<NavigableWebScreen> {
        val list = mutableListOf<NavigableWebScreen>()
        mainTabsWithContent.forEachIndexed { _, tabList ->
            tabList.forEach { screen ->
                if (screen is NavigableWebScreen) list += screen
            }
        }
        return list
    }

    /**
     * Walks the current tab from the top down and passes each entry above the nearest
     * NavigationTab to removeDeepFragmentInTab. It then shows that tab screen again and stops.
     * With no NavigationTab, every entry is handed over and nothing is shown.
     */
    override fun clearStack() {
        getFragmentListOfTabIndex(currentIndex)?.let { fragmentsInTab ->
            for (index in fragmentsInTab.indices.reversed()) {
                val screen = fragmentsInTab[index]
                if (screen is NavigationTab) {
                    (screen as? DeepNavigationController.Callback)?.onReturnFromScreen(false)
                    fragmentManager?.beginTransaction()?.show(screen as Fragment)?.commitNowAllowingStateLoss()
                    previousScreenShown.onNext(currentIndex)
                    return
                } else {
                    removeDeepFragmentInTab(currentIndex)
                }
            }
        }
    }

    /**
     * Reports whether a back step can still be taken inside the current tab. At the stack root, a
     * second-level screen needs more than two entries, and any other screen needs more than one.
     * Example: a second-level stack of two screens gives false unless the bottom screen is a web
     * screen that can go back.
     */
    override fun goBack(
        isStackRoot: Boolean,
        isSecondLevel: Boolean,
    ): Boolean {
        val screensStack = mainTabsWithContent[currentIndex]
        return if (isStackRoot) {
            when {
                screensStack.isEmpty() -> false
                !isSecondLevel && screensStack.size > 1 -> true
                isSecondLevel && screensStack.size > 2 -> true
                // The fallback looks at index 0, the bottom of the stack, and is true only for a
                // web screen that has its own history and isn't set to isToBack.
                screensStack[0].let { topScreen ->
                    topScreen is NavigableWebScreen && topScreen.canGoBack() && !topScreen.isToBack
                } -> true
                else -> false
            }
        } else {
            when {
                screensStack.isEmpty() -> false
                screensStack.size > 1 -> true
                screensStack[0].let { topScreen ->
                    topScreen is NavigableWebScreen && topScreen.canGoBack() && !topScreen.isToBack
                } -> true
                else -> false
            }
        }
    }

    /**
     * Current-tab path. An empty current stack receives nothing at all, not even a first screen.
     */
    private fun addScreenToCurrentTab(
        screen: DeepScreen,
        identifier: String?,
    ) {
        val screensToPlace = mainTabsWithContent[currentIndex]
        if (screensToPlace.isNotEmpty()) {
            when (screen) {
                is NavigationLabels -> if (!isSameIdentifiableScreen(screen)) {
                    screensToPlace.pushScreenToList(screen, identifier)
                }

                is ContainerScreen -> if (!hasContainerScreenInRootTab()) {
                    screensToPlace.pushScreenToList(screen, identifier)
                } else {
                    screensToPlace.addContainerScreen(
                        screen,
                        identifier,
                    )
                }

                is ModalScreen -> if (!hasModalScreenInRootTab()) {
                    screensToPlace.pushScreenToList(screen, identifier)
                } else {
                    screensToPlace.addModalScreen(screen, identifier)
                }

                is NavigationTab -> {
                    // A NavigationTab always switches to tab 0 first. screensToPlace still points
                    // at the stack that was current before the switch, while defaultList is the
                    // tab-0 stack.
                    setCurrentTab(0)
                    val defaultList = mainTabsWithContent[currentIndex]
                    if (isInboxHomeScreenInTheList()) {
                        screensToPlace.replaceFromStackRoot(screen, identifier)
                    } else {
                        defaultList.pushScreenToList(screen, identifier)
                    }
                }

                else -> screensToPlace.pushScreenToList(screen, identifier)
            }
        }
    }

    /**
     * Tab-aware path. It works on the stack of tabIndex whether or not the visible tab is changed.
     */
    private fun addScreenToTab(
        screen: DeepScreen,
        tabIndex: Int,
        identifier: String?,
        dontChangeTab: Boolean,
    ) {
        if (!dontChangeTab) {
            // When dontChangeTab is true, the screen is stacked in tabIndex while the visible tab
            // stays where it was.
            setCurrentTab(tabIndex)
        }
        val screensToPlace = mainTabsWithContent[tabIndex]
        if (screensToPlace.isNotEmpty()) {
            when (screen) {
                is NavigationLabels -> if (!isSameIdentifiableScreen(screen)) {
                    screensToPlace.pushScreenToList(screen, identifier, tabIndex)
                }

                is ContainerScreen -> if (!hasContainerScreenInRootTab()) {
                    screensToPlace.pushScreenToList(screen, identifier, tabIndex)
                } else {
                    screensToPlace.addContainerScreen(
                        screen,
                        identifier,
                    )
                }

                is ModalScreen ->
                    if (!hasModalScreenInRootTab()) {
                        screensToPlace.pushScreenToList(
                            screen,
                            identifier,
                            tabIndex,
                        )
                    } else {
                        screensToPlace.addModalScreen(screen, identifier)
                    }

                is NavigationTab -> {
                    val defaultList = mainTabsWithContent[tabIndex]
                    if (isInboxHomeScreenInTheList()) {
                        screensToPlace.replaceFromStackRoot(screen, identifier)
                    } else {
                        defaultList.pushScreenToList(
                            screen,
                            identifier,
                            tabIndex,
                        )
                    }
                }

                else -> screensToPlace.pushScreenToList(screen, identifier, tabIndex)
            }
        } else {
            // First screen of an empty stack. A NavigationTab is pushed with the default index, so
            // the previous top is taken from the current tab's stack instead of tabIndex's.
            if (screen is NavigationTab) {
                mainTabsWithContent[tabIndex].pushScreenToList(screen, identifier)
            } else {
                screensToPlace.pushScreenToList(screen, identifier, tabIndex)
            }
        }
    }

    // aux methodes

    private fun MutableList<DeepScreen>.replaceFromStackRoot(
        screen: DeepScreen,
        identifier: String?,
    ) {
        // Everything from the first NavigationTab to the top is taken out and replaced by the
        // single new screen.
        val firstTabIndex = indexOfFirst { it is NavigationTab }
        // The range is copied before removal, because a subList view would be changed by
        // removeAll.
        val listToReplace = subList(firstTabIndex, this.size).toMutableList()
        removeAll(listToReplace)
        this.add(screen)
        // The old fragments are removed after the list is updated, and the new fragment is added
        // after that.
        hideFragments(listToReplace)

        fragmentManager?.beginTransaction()?.run {
            add(fragmentContainer, screen as Fragment, identifier)?.show((screen as Fragment))?.commitNowAllowingStateLoss()
        }
    }

    /**
     * Compares the new screen with getCurrentScreen on all three labels. Example: current
     * ("Inbox", "Open", "2 new") against new ("Inbox", "Open", "3 new") gives false because the
     * subtitles differ.
     */
    override fun isSameIdentifiableScreen(newScreen: DeepScreen): Boolean {
        val currentScreen = getCurrentScreen()
        return when {
            currentScreen is NavigationLabels && newScreen is NavigationLabels -> {
                val currentTitle = currentScreen.getTitle()
                val currentButtonText = currentScreen.getButtonText()
                val currentSubtitle = currentScreen.getSubtitle()
                val newTitle = newScreen.getTitle()
                val newButtonText = newScreen.getButtonText()
                val newSubtitle = newScreen.getSubtitle()
                // A missing value on the current screen never counts as a match
                val sameTitle = currentTitle?.equals(newTitle) ?: false
                val sameButtonText = currentButtonText?.equals(newButtonText) ?: false
                val sameSubtitle = currentSubtitle?.equals(newSubtitle) ?: false
                sameTitle && sameButtonText && sameSubtitle
            }

            else -> false
        }
    }

    /**
     * Appends to the receiver, but the screen that gets hidden is the top of
     * mainTabsWithContent[tabIndex]. The two lists match only when the receiver is that tab's
     * stack.
     */
    private fun MutableList<DeepScreen>.pushScreenToList(
        screen: DeepScreen,
        identifier: String?,
        tabIndex: Int = currentIndex,
    ) {
        val currentScreenHistoryStack = mainTabsWithContent[tabIndex].lastOrNull()

        (currentScreenHistoryStack as? DeepNavigationController.Callback)?.onIsGoingToAddDeepScreen()

        (currentScreenHistoryStack as? Fragment)?.let { currentFragment ->
            fragmentManager?.beginTransaction()?.let { fragmentTransaction ->
                fragmentTransaction.hide(currentFragment).commitNowAllowingStateLoss()
            }
        }

        // The list changes before the fragment transaction runs, so the stack already includes the
        // new screen when the add commits.
        this.add(screen)

        fragmentManager?.beginTransaction()?.run {
            add(
                fragmentContainer,
                screen as Fragment,
                identifier,
            )?.show(screen as Fragment)?.commitNowAllowingStateLoss()
        }
        // Emitted last, once the fragment has been committed synchronously.
        screenAdded.onNext(tabIndex)
    }

    /**
     * indexOfFirst gives -1 for a missing type. Example: container at 1 and modal at 3 gives true,
     * but no modal (-1) against container 1 gives false.
     */
    private fun isContainerBeforeModal(list: List<DeepScreen>): Boolean {
        val firstIndexOfContainerScreen = list.indexOfFirst { it is ContainerScreen }
        val firstIndexOfModalScreen = list.indexOfFirst { it is ModalScreen }
        return firstIndexOfContainerScreen < firstIndexOfModalScreen
    }

    private fun MutableList<DeepScreen>.addModalScreen(
        screen: DeepScreen,
        identifier: String?,
    ) {
        // Replaces the modal range only when tab 0 has a container and, in this list, the modal
        // sits below the container. Otherwise the stack is trimmed back to the current tab's
        // modal.
        if (hasContainerScreenInRootTab() && isModalBeforeContainer(this)) {
            replaceModalRange(screen, identifier)
        } else {
            popToModal()
        }
    }

    private fun MutableList<DeepScreen>.addContainerScreen(
        screen: DeepScreen,
        identifier: String?,
    ) {
        // Mirror of addModalScreen with the roles of container and modal screens swapped.
        if (hasModalScreenInRootTab() && isContainerBeforeModal(this)) {
            replaceContainerRange(screen, identifier)
        } else {
            popToContainer()
        }
    }

    private fun isModalBeforeContainer(list: List<DeepScreen>): Boolean {
        val firstIndexOfModal = list.indexOfFirst { it is ModalScreen }
        val firstIndexOfContainer = list.indexOfFirst { it is ContainerScreen }
        return firstIndexOfModal < firstIndexOfContainer
    }

    /**
     * Always checks tab 0, whichever tab is current.
     */
    private fun hasModalScreenInRootTab(): Boolean = getFragmentListOfTabIndex(0)?.firstOrNull { it is ModalScreen } != null

    private fun hasContainerScreenInRootTab(): Boolean =
        getFragmentListOfTabIndex(0)?.firstOrNull { it is ContainerScreen } != null

    /**
     * Removes each fragment through the FragmentManager it is attached to and commits right away.
     * Non-fragment entries are skipped.
     */
    private fun hideFragments(list: List<DeepScreen>) {
        list.forEach { screen ->
            (screen as? Fragment)?.let { fragment ->
                fragment.fragmentManager?.beginTransaction()?.remove(fragment)?.commitNow()
            }
        }
    }

    /**
     * Drops the entries from the first container up to, but not including, the first modal, then
     * appends the new screen on top. Example: [Tab, Container, A, Modal, B] becomes [Tab, Modal,
     * B, screen].
     */
    private fun MutableList<DeepScreen>.replaceContainerRange(
        screen: DeepScreen,
        identifier: String?,
    ) {
        val firstIndexOfContainer = indexOfFirst { it is ContainerScreen }
        val firstIndexOfModal = indexOfFirst { it is ModalScreen }
        val listToRemove = subList(firstIndexOfContainer, firstIndexOfModal).toMutableList()
        removeAll(listToRemove)
        this.add(screen)
        hideFragments(listToRemove)

        fragmentManager?.beginTransaction()?.run {
            add(fragmentContainer, screen as Fragment, identifier)?.show((screen as Fragment))?.commitNowAllowingStateLoss()
        }
    }

    /**
     * Drops the entries from the first modal up to the first container and appends the new screen
     * at the end. Example: [Modal, A, Container] becomes [Container, screen].
     */
    private fun MutableList<DeepScreen>.replaceModalRange(
        screen: DeepScreen,
        identifier: String?,
    ) {
        val firstIndexOfModal = indexOfFirst { it is ModalScreen }
        val firstIndexOfContainer = indexOfFirst { it is ContainerScreen }
        val listToRemove =
            subList(
                firstIndexOfModal,
                firstIndexOfContainer,
            ).toMutableList()
        removeAll(listToRemove)
        this.add(screen)
        hideFragments(listToRemove)

        fragmentManager?.beginTransaction()?.run {
            add(fragmentContainer, screen as Fragment, identifier)?.show((screen as Fragment))?.commitNowAllowingStateLoss()
        }
    }

    /**
     * Same top-down walk as clearStack, stopping at the nearest ModalScreen. The current tab's
     * list must not be null.
     */
    private fun popToModal() {
        val tabFragments = getFragmentListOfTabIndex(currentIndex)!!
        for (index in tabFragments.indices.reversed()) {
            val screen = tabFragments[index]
            if (screen is ModalScreen) {
                (screen as? DeepNavigationController.Callback)?.onReturnFromScreen(false)
                fragmentManager?.beginTransaction()?.show(screen as Fragment)?.commitNowAllowingStateLoss()
                previousScreenShown.onNext(currentIndex)
                return
            } else {
                removeDeepFragmentInTab(currentIndex)
            }
        }
    }

    /**
     * Same walk as popToModal, stopping at the nearest ContainerScreen.
     */
    private fun popToContainer() {
        val tabFragments = getFragmentListOfTabIndex(currentIndex)!!
        for (index in tabFragments.indices.reversed()) {
            val screen = tabFragments[index]
            if (screen is ContainerScreen) {
                (screen as? DeepNavigationController.Callback)?.onReturnFromScreen(false)
                fragmentManager?.beginTransaction()?.show(screen as Fragment)?.commitNowAllowingStateLoss()
                previousScreenShown.onNext(currentIndex)
                return
            } else {
                removeDeepFragmentInTab(currentIndex)
            }
        }
    }

    /**
     * True when the tab holds a NavigationTab anywhere in its stack; a null list gives false.
     */
    override fun isInboxHomeScreenInTheList(tabIndex: Int): Boolean = getFragmentListOfTabIndex(tabIndex)?.firstOrNull { it is NavigationTab } != null

    /**
     * Pops tabIndex down to its nearest NavigationLabels screen and returns it. Returns null when
     * the call is locked out or no labels screen exists, and in that last case every entry has
     * already been handed to removeDeepFragmentInTab.
     */
    override fun returnToVendorsFragment(tabIndex: Int): DeepScreen? {
        if (lock) return null
        lock = true

        var returnScreen: DeepScreen? = null
        val tabFragments = getFragmentListOfTabIndex(tabIndex)!!
        for (index in tabFragments.indices.reversed()) {
            val screen = tabFragments[index]
            if (screen is NavigationLabels) {
                (screen as? DeepNavigationController.Callback)?.onReturnFromScreen(false)
                fragmentManager?.beginTransaction()?.show(screen as Fragment)?.commitNowAllowingStateLoss()
                returnScreen = screen
                // Emits currentIndex even when tabIndex refers to a different tab.
                previousScreenShown.onNext(currentIndex)
                break
            } else {
                removeDeepFragmentInTab(tabIndex)
            }
        }

        // Cleared only after the loop, so the lock is released both after a break and after a full
        // walk.
        lock = false
        return returnScreen
    }
}
