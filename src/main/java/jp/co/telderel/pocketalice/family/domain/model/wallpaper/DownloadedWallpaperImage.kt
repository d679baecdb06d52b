package jp.co.telderel.pocketalice.family.domain.model.wallpaper

import android.graphics.Bitmap

import java.util.UUID

/**
 * ダウンロード済みの画像
 *
 * @param id 画像を識別するためのID
 * @param imageData 配置する画像データ
 */
class DownloadedWallpaperImage(
    val id: jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImageId,
    val imageData: Bitmap
) {

    /**
     * 壁紙用の表示画像を生成
     *
     * @param imageData 配置する画像データ
     */
    constructor(imageData: Bitmap):
            this(jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperImageId(UUID.randomUUID().toString()), imageData)
}
