/*
 * Replaces URLSpan's default click handling by handing the span's URL to a callback supplied by
 * the caller.
 */
package com.bravatec.android.lib.android.spans

import android.os.Parcel
import android.text.style.URLSpan
import android.view.View

class ExternalActionURLSpan : URLSpan {

    private val onClick: (String) -> Unit

    constructor(onUrlClick: (String) -> Unit, url: String) : super(url) {
        onClick = onUrlClick
    }

    /**
     * The Parcel holds only the URL, so the callback must be passed in again.
     */
    constructor(onUrlClick: (String) -> Unit, parcel: Parcel) : super(parcel) {
        onClick = onUrlClick
    }

    override fun onClick(widget: View) {
        onClick.invoke(url)
    }
}
