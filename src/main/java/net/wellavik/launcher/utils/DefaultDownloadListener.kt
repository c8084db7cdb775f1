package net.wellavik.launcher.utils

/** A download that needs nothing more than the file itself: no notification, no share sheet. */
class DefaultDownloadListener : FileDownloader.DownloadListener
