/*
 * Builds each design-system view fresh in a themed Robolectric context and sets values through its
 * public properties. It then inspects child views by id, drawable levels or the input's
 * transformation method to check what each view displays. The only state shared between tests is
 * the context and the toast queue, which is held in a process-wide lazy. The @Before hook empties
 * that queue so no test starts behind a toast left waiting by another.
 */
package com.bravatec.android.lib.design_system

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bravatec.android.lib.android.extensions.rotate
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText
import com.bravatec.android.lib.design_system.views.gpprogressbar.GPProgressBar
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The components the app's screens are built from inflate their layouts and show what they are
 * given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignSystemViewsTest {

    /**
     * Wraps the Robolectric application in a Material Components theme so the views inflate with
     * theme attributes available outside an activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

    /** The toast queue is process-wide; a toast another test left on screen (its looper reset) would hold it. */
    @Before
    fun freshToastQueue() {
        // A `by lazy` property is stored in a field named after it with a $delegate suffix.
        // Reading the field with a null receiver works because it is static, and reading the
        // Lazy's value creates the queue if needed before clearing it.
        val field = GPToast::class.java.getDeclaredField("queue\$delegate").apply { isAccessible = true }
        ((field.get(null) as Lazy<*>).value as java.util.Queue<*>).clear()
    }

    @Test
    fun `form fields show their value and swap the bottom label for an error`() {
        val editText = GPEditText(context).apply {
            bottomLabel = "As on your ID"
            // The spaces around the value are expected to be trimmed when text is read back.
            setText("  Ana  ")
            // Setting an error shows the error container and hides the bottom label; the two
            // visibility checks below verify both halves.
            error = "Required"
        }
        assertEquals("Ana", editText.text)
        assertEquals(View.VISIBLE, editText.findViewById<View>(R.id.errorContainer)!!.visibility)
        assertEquals(View.GONE, editText.findViewById<View>(R.id.bottomLabel)!!.visibility)

        val dropDown = GPDropDown(context).apply {
            placeHolder = "Country"
            text = "Colombia"
            error = "Pick one"
        }
        assertEquals("Colombia", dropDown.text)
        assertEquals(View.VISIBLE, dropDown.findViewById<View>(R.id.errorContainer)!!.visibility)
    }

    @Test
    fun `a password field shows its text on the first tap of its eye and hides it on the next`() {
        // The toggle is switched on only through an XML attribute, so the view is built from a
        // Robolectric attribute set that carries passwordToggleEnabled=true.
        val password = GPEditText(context, Robolectric.buildAttributeSet().addAttribute(R.attr.passwordToggleEnabled, "true").build())
        password.setText("secret1")
        val input = password.viewBinding.input
        val eye = password.viewBinding.rightIcon
        assertTrue(input.transformationMethod is PasswordTransformationMethod)

        eye.performClick()
        // A null transformation method means the text is shown unmasked.
        assertNull(input.transformationMethod)
        eye.performClick()
        assertTrue(input.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun `a progress bar from a layout without a style draws its progress`() {
        // An empty attribute set stands for inflation from a layout with no style attribute.
        val bar = GPProgressBar(context, Robolectric.buildAttributeSet().build()).apply {
            max = 10
            progress = 3
        }
        // LayerDrawable levels run from 0 to 10000, so progress 3 of max 10 gives 3 / 10 × 10000 =
        // 3000 on the progress layer.
        assertEquals(3000, (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress).level)
    }

    @Test
    fun `buttons show a counter badge and toasts appear in their parent`() {
        val button = GPButton(context).apply {
            text = "Invite"
            counter = 2
        }
        assertEquals("2", button.findViewById<TextView>(R.id.buttonCounter)!!.text.toString())
        // The content description joins the label and the counter with a space.
        assertEquals("Invite 2", button.contentDescription)

        val parent = FrameLayout(context)
        // show adds the toast view as a child of the given parent. The child count goes from 0 to
        // 1, and the toast's message view holds the text.
        GPToast.show(parent, GPToastType.Error, "Saved")
        assertEquals(1, parent.childCount)
        assertTrue(parent.findViewById<TextView>(R.id.message)!!.text.toString() == "Saved")
    }

    @Test
    fun `a picture turned by no degrees is still there to draw`() {
        // A decoded picture is immutable; for it the platform hands back the same bitmap when nothing turns.
        val picture = Bitmap.createBitmap(intArrayOf(Color.RED, Color.BLUE), 2, 1, Bitmap.Config.ARGB_8888)
        // Even when no turn happens, the returned bitmap must not be recycled and must keep its
        // pixels; the blue pixel at (1, 0) shows the content survived.
        val turned = picture.rotate(0f)!!
        assertFalse(turned.isRecycled)
        assertEquals(Color.BLUE, turned.getPixel(1, 0))
    }
}
