package com.bravatec.android.lib.android.classes.helpers.html

import android.text.Editable
import org.xml.sax.Attributes

/**
 * Receives every element that [WrapperContentHandler] sees, with its attributes (null on end tags).
 * Returning true claims the tag, so Html applies nothing of its own for it.
 */
interface WrapperTagHandler {
    fun handleTag(opening: Boolean, tag: String, output: Editable?, attributes: Attributes?): Boolean
}
