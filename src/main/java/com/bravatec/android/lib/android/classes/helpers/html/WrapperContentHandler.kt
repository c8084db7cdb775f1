/*
 * Lets tagHandler see every element of an Html.fromHtml parse. The first handleTag callback
 * captures the output Editable and the reader's ContentHandler, then installs this object in the
 * handler's place. Later SAX events are forwarded to the captured handler. Start and end elements
 * go to tagHandler first and are forwarded only when it returns false.
 */
package com.bravatec.android.lib.android.classes.helpers.html

import android.text.Editable
import android.text.Html
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

class WrapperContentHandler(
    private val tagHandler: WrapperTagHandler
) : ContentHandler, Html.TagHandler {

    private var spannableStringBuilder: Editable? = null
    /**
     * Null until the first handleTag call, so until then every forwarding method does nothing.
     */
    private var contentHandler: ContentHandler? = null

    // ContentHandler

    override fun characters(ch: CharArray, start: Int, length: Int) {
        contentHandler?.characters(ch, start, length)
    }

    override fun endDocument() {
        contentHandler?.endDocument()
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        // End tags carry no attributes, so null is passed; a true result keeps the element away
        // from the original handler.
        if (!tagHandler.handleTag(false, localName, spannableStringBuilder, null)) {
            contentHandler?.endElement(uri, localName, qName)
        }
    }

    override fun endPrefixMapping(prefix: String) {
        contentHandler?.endPrefixMapping(prefix)
    }

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
        contentHandler?.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String, data: String) {
        contentHandler?.processingInstruction(target, data)
    }

    override fun setDocumentLocator(locator: Locator) {
        contentHandler?.setDocumentLocator(locator)
    }

    override fun skippedEntity(name: String) {
        contentHandler?.skippedEntity(name)
    }

    override fun startDocument() {
        contentHandler?.startDocument()
    }

    override fun startElement(
        uri: String,
        localName: String,
        qName: String,
        atts: Attributes
    ) {
        if (!tagHandler.handleTag(true, localName, spannableStringBuilder, atts)) {
            contentHandler?.startElement(uri, localName, qName, atts)
        }
    }

    override fun startPrefixMapping(prefix: String, uri: String) {
        contentHandler?.startPrefixMapping(prefix, uri)
    }

    // TagHandler

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // The null check limits the swap to the first call, so the captured handler is Html's own
        // one and never this wrapper.
        if (contentHandler == null) {
            spannableStringBuilder = output
            contentHandler = xmlReader.contentHandler
            xmlReader.contentHandler = this
        }
    }
}
