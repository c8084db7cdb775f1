/*
 * Shows the account menu as a bottom-sheet dialog. The dialog hosts a MyAccountFragment in its
 * container and turns that fragment's actions into the caller's callbacks. newInstance keeps every
 * argument in plain fields, so they are set only on instances it creates and are null on one the
 * system re-creates. The view is built in onViewCreated, and each fragment action dismisses the
 * dialog. onCancel reports only a user cancel to the caller.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.myaccount

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.model.menu.Menu
import net.wellavik.planner.ui.fragments.containersheet.ContainerSheetDialogFragment

class MyAccountDialog : ContainerSheetDialogFragment() {

    companion object {
        fun newInstance(
            title: String?,
            resourceId: Int?,
            subtitle: String?,
            menu: Menu?,
            onUrlItemClick: (String) -> Unit,
            onConfirm: (() -> Unit)? = null,
            onSecondaryClick: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null,
            navigator: HomeScreenAndroidViewModel?
        ) = MyAccountDialog().apply {
            this.title = title
            this.resourceId = resourceId
            this.subtitle = subtitle
            this.menu = menu
            this.onUrlItemClick = onUrlItemClick
            this.onConfirm = onConfirm
            this.onSecondaryClick = onSecondaryClick
            this.onCancel = onCancel
            this.navigator = navigator
        }
    }

    private var onConfirm: (() -> Unit)? = null
    private var onSecondaryClick: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onUrlItemClick: ((String) -> Unit)? = null
    private var title: String? = null
    private var resourceId: Int? = null
    private var subtitle: String? = null
    private var menu: Menu? = null
    private var navigator: HomeScreenAndroidViewModel? = null

    /**
     * The child is added with replace, so a second call swaps the fragment rather than stacking
     * another. If getContainerView() returns null, the transaction is committed with nothing in
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val transaction = childFragmentManager.beginTransaction()
        getContainerView()?.let { container ->
            transaction.replace(
                container.id,
                MyAccountFragment.create(
                    title = title,
                    headerIconRes = resourceId,
                    headerSubtitle = subtitle,
                    menu = menu,
                    onUrlSelected = onUrlItemClick,
                    onToggle = { consent ->
                        if (consent) onConfirm?.invoke()
                        dismiss()
                    }, onSettingsAction = {
                        onSecondaryClick?.invoke()
                        dismiss()
                    },
                    onEditProfileAction = {
                        dismiss()
                    },
                    player = navigator
                )
            )
        }
        transaction.commit()
    }

    /**
     * Cancel covers back press or a tap outside. Calling dismiss() from the actions above does not
     * go through onCancel, so the caller's onCancel runs only when the user cancels.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        this.onCancel?.invoke()
    }
}
