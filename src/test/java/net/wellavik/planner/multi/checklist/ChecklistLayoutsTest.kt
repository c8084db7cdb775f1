/*
 * Checks under Robolectric that the checklist module's layouts inflate and match their generated
 * view bindings, and that two custom views read their XML attributes. The layouts are built in two
 * ways. Some are inflated through the themed inflater and handed to the binding's bind. Others go
 * through the binding's own inflate with the same inflater and parent. Either way the binding
 * throws if a view is missing or has the wrong type. The null-parent check on each root then only
 * confirms that the root came back detached. All inflation in a test instance shares one themed
 * context, one inflater and one FrameLayout parent.
 */
package net.wellavik.planner.multi.checklist

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import net.wellavik.planner.multi.checklist.databinding.ChecklistCardBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistContentBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistFooterBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistHeaderBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistImageCardBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistInputBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemLabelBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemValueBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistNoteBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistPhotoBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistSearchBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistSectionBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistTotalBinding
import net.wellavik.planner.multi.checklist.databinding.ConstraintChecklistContentBinding
import net.wellavik.planner.multi.checklist.databinding.IncludedHeaderBinding
import net.wellavik.planner.multi.checklist.databinding.VendorInfoCardBinding
import net.wellavik.planner.multi.checklist.presentation.views.BannerInputLayout
import net.wellavik.planner.multi.checklist.presentation.views.PriceView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The checklist layouts carry every view their bindings look up, under the root type they cast to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChecklistLayoutsTest {
    /**
     * Wraps the application in the StyleIds.headerStyle theme, so that theme attributes the
     * layouts refer to can resolve while they are inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.headerStyle)
    private val inflater = LayoutInflater.from(context)
    /**
     * The parent is only used to build layout params for each root; no view is ever added to it,
     * which is why every root's parent must still be null.
     */
    private val parent = FrameLayout(context)

    /**
     * With attachToRoot false, inflate returns the layout's own root view rather than the parent,
     * so the binding receives exactly the view it was generated for.
     */
    private fun inflate(layout: Int): View = inflater.inflate(layout, parent, false)

    @Test
    fun everyBindingBindsItsLayout() {
        // bind throws, naming the id, when a view is missing or of another type
        listOf(
            ChecklistCardBinding.bind(inflate(R.layout.checklist_card)).root,
            ChecklistContentBinding.bind(inflate(R.layout.checklist_content)).root,
            ChecklistFooterBinding.bind(inflate(R.layout.checklist_footer)).root,
            ChecklistHeaderBinding.bind(inflate(R.layout.checklist_header)).root,
            ChecklistItemValueBinding.bind(inflate(R.layout.checklist_item_value)).root,
            ChecklistSearchBinding.bind(inflate(R.layout.checklist_search)).root,
            ChecklistSectionBinding.bind(inflate(R.layout.checklist_section)).root,
            ConstraintChecklistContentBinding.bind(inflate(R.layout.constraint_checklist_content)).root,
            IncludedHeaderBinding.bind(inflate(R.layout.included_header)).root,
            ChecklistImageCardBinding.inflate(inflater, parent, false).root,
            ChecklistInputBinding.inflate(inflater, parent, false).root,
            ChecklistItemBinding.inflate(inflater, parent, false).root,
            ChecklistItemLabelBinding.inflate(inflater, parent, false).root,
            ChecklistNoteBinding.inflate(inflater, parent, false).root,
            ChecklistPhotoBinding.inflate(inflater, parent, false).root,
            ChecklistTotalBinding.inflate(inflater, parent, false).root,
            VendorInfoCardBinding.inflate(inflater, parent, false).root,
        ).forEach { assertEquals(null, it.parent) }
    }

    @Test
    fun viewsTakeTheirAttributesFromXml() {
        // Builds the AttributeSet that an XML tag would pass to the two-argument view constructor,
        // so the view's attribute parsing runs without a layout file.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Budget")
            .addAttribute(R.attr.value, "1500")
            .build()
        val price = PriceView(context, attrs)
        // Both attributes arrive as strings, so "1500" is compared as text, not as a number.
        assertEquals("Budget", price.title)
        assertEquals("1500", price.value)

        // editable is given as the string "false"; the view is expected to make its inner text
        // field non-focusable when it is not editable.
        val input = BannerInputLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.editable, "false").build())
        // The !! turns a missing ViewIds.inputText child into a NullPointerException, so a renamed
        // id fails here rather than passing silently.
        assertEquals(false, input.findViewById<View>(ViewIds.inputText)!!.isFocusable)
    }
}
