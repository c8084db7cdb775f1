/*
 * Startup helpers for an Application: one installs a StrictMode VM policy, and the others keep
 * WebView data directories usable across processes on Android P and later. A secondary process
 * gets its own WebView suffix, and its webview_data.lock is probed with a file lock. It is deleted
 * and recreated empty when the lock is held or probing fails.
 */
package com.bravatec.android.lib.android.extensions

import android.app.Application
import android.os.Build
import android.os.StrictMode
import android.webkit.WebView
import java.io.File
import java.io.RandomAccessFile

/**
 * Sets a default [StrictMode] VM policy for the application.
 */
fun Application.enableStrictMode() =
    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

/**
 * Recreates the file only when the preceding delete returned true.
 */
private fun createWebViewLockFile(lockFile: File, created: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && created) {
        try {
            if (!lockFile.exists()) {
                lockFile.createNewFile()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}

private fun Application.ensureWebViewSuffixLock(suffix: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        var lockFile: File? =
            File("${dataDir.absolutePath}/app_webview$suffix/webview_data.lock")
        // A missing lock file needs no repair, so the rest is skipped.
        if (!lockFile!!.exists()) {
            lockFile = null
        }
        lockFile?.run {
            try {
                RandomAccessFile(this, "rw").use { raf ->
                    val channel = raf.channel
                    // tryLock returns null when another process holds the lock and throws if this
                    // JVM already holds it; a lock it does obtain is released at once.
                    channel?.tryLock()?.run {
                        close()
                    }
                        ?: createWebViewLockFile(this, this.delete())
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                createWebViewLockFile(
                    this,
                    if (lockFile?.exists() == true) {
                        lockFile.delete()
                    } else {
                        false
                    }
                )
            }
        }
    }
}

/**
 * Gives every secondary process its own WebView data directory so that
 * processes do not fight over the same data directory lock.
 */
fun Application.fixWebViewDataDirLock() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        try {
            val processName = Application.getProcessName()
            val packageName = this.packageName

            var suffix = ""
            if (processName != null && packageName != processName) {
                // Example: process com.example:remote of package com.example gets suffix
                // com.example:remote, and its lock is checked under
                // app_webview_com.example:remote; the main process sets no suffix.
                suffix =
                    if (processName.isNotEmpty()) {
                        processName
                    } else {
                        packageName ?: ""
                    }
                // This throws if a WebView was already created in this process; the catch below
                // only prints it.
                WebView.setDataDirectorySuffix(suffix)
                suffix = "_$suffix"
            }
            ensureWebViewSuffixLock(suffix)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
