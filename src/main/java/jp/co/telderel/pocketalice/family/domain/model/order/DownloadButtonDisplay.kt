package jp.co.telderel.pocketalice.family.domain.model.order

/**
 * ダウンロードボタン種別
 *
 * 表示するダウンロードボタンの種別列挙型です。
 */
enum class DownloadButtonDisplay {
    DOWNLOAD, // ダウンロードボタンを表示する
    WALLPAPER, // 壁紙ボタンを表示する
    OTHER // ダウンロードボタンを表示しない
}
