/*
 * Empty implementation of HtmlFormatter, declaring no members of its own.
 */
package com.bravatec.android.lib.android.classes.helpers.html

class HtmlFormatterImpl : HtmlFormatter
