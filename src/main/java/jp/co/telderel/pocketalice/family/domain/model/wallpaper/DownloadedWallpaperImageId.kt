package jp.co.telderel.pocketalice.family.domain.model.wallpaper

/**
 * The id under which a downloaded wallpaper image is stored on the device.
 */
data class DownloadedWallpaperImageId(val value: String)
