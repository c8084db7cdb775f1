/*
 * Checks two string extensions against fixed examples. compareVersionTo returns MINOR, EQUALS or
 * MAJOR for the receiver measured against the argument. isEmail accepts only strings that have a
 * local part, an at sign and a dotted domain, and it rejects null and empty input.
 */
package com.bravatec.android.lib.base

import com.bravatec.android.lib.base.extensions.AppVersion
import com.bravatec.android.lib.base.extensions.compareVersionTo
import com.bravatec.android.lib.base.extensions.isEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringExtensionsTest {

    @Test
    fun `versions compare by number, part by part`() {
        // The app shows its upgrade layer only when it is older (MINOR) than the minimum.
        assertEquals(AppVersion.MINOR, "8.21.42".compareVersionTo("8.22.0"))
        // 9 is compared with 10 as numbers, so the receiver is older; a text comparison would put
        // "9" after "10".
        assertEquals(AppVersion.MINOR, "8.9.0".compareVersionTo("8.10.0"))
        // A suffix after the same numbers ranks below the bare version.
        assertEquals(AppVersion.MINOR, "8.21.42-beta".compareVersionTo("8.21.42"))
        assertEquals(AppVersion.EQUALS, "8.21.42".compareVersionTo("8.21.42"))
        // A missing trailing part counts as zero, so 8.21 equals 8.21.0.
        assertEquals(AppVersion.EQUALS, "8.21".compareVersionTo("8.21.0"))
        assertEquals(AppVersion.MAJOR, "10.0.0".compareVersionTo("9.99.99"))
    }

    @Test
    fun `e-mail check accepts addresses and rejects everything else`() {
        assertTrue("ana.perez+boda@example.co".isEmail())
        assertTrue("a_b-c@mail-server.example.com".isEmail())
        assertFalse("ana.perez".isEmail())
        assertFalse("ana@".isEmail())
        assertFalse("ana@example".isEmail())
        assertFalse("ana perez@example.com".isEmail())
        assertFalse("".isEmail())
        assertFalse((null as String?).isEmail())
    }
}
