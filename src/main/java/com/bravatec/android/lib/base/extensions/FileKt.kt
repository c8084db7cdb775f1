/*
 * Provides File helpers to delete in the background, rename while keeping the extension, and read
 * the last path segment.
 */
package com.bravatec.android.lib.base.extensions

import java.io.File

fun File.deleteFile() {
  if (!this.exists()) return

  // Deletion runs on a new thread, so the call returns before the file is gone and errors are only
  // printed.
  Thread {
    try {
      if (this.isDirectory) {
        if (this.list()?.isEmpty() == true) {
          this.delete()
        } else {
          this.list()?.forEach {
            File(this, it).deleteRecursively()
          }
          // The list is read again so the directory is removed only once all its children are
          // gone.
          if (this.list()?.isEmpty() == true) {
            this.delete()
          }
        }
      } else {
        this.delete()
      }
    } catch (any: Throwable) {
      any.printStackTrace()
    }
  }.start()
}

fun File.rename(newName: String): File {
  // Renaming "doc.pdf" to "new" gives "new.pdf"; the original File is returned if renameTo fails.
  val newFile = File(this.parent, if (this.extension.isEmpty()) newName else "$newName.${this.extension}")
  return if (this.renameTo(newFile)) newFile else this
}

/**
 * With no "/", lastIndexOf gives -1, so the whole path is returned.
 */
inline val File.fileName get() = this.path.substring(this.path.lastIndexOf("/") + "/".length)
