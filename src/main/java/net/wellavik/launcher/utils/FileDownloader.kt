package net.wellavik.launcher.utils

/**
 * Downloads the files the web pages offer. What is done with a finished file (a notification, a
 * share sheet) is decided by the DownloadListener handed along with it.
 */
interface FileDownloader {

    /** Marks what to do with a downloaded file. */
    interface DownloadListener

    /** Told the outcome of a download. */
    interface DownloadResultListener
}
