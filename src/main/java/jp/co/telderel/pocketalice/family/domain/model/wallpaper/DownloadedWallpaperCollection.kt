/*
 * Wraps a fixed list of downloaded wallpapers that callers can iterate, concatenate and narrow
 * down to the ones matching server-side images. match makes four passes: it drops wallpapers with
 * identical shoot details, keeps those whose details appear among the server images, pulls back
 * every original entry that shares a matched shoot, and finally drops entries that also share
 * cdSyohin. Each pass keeps the original order. Every element must implement
 * HareImageForDuplicate, because match casts each one and throws ClassCastException otherwise.
 */
package jp.co.telderel.pocketalice.family.domain.model.wallpaper

import java.io.Serializable

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

/**
 * ダウンロード済みの壁紙一覧のまとまり
 *
 * @param list 壁紙一覧となる表示画像
 */
@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
open class DownloadedWallpaperCollection<T : DownloadedWallpaper>(
    private val list: List<T>
) : Serializable, Iterable<T> {

    fun exists() = list.isNotEmpty()

    override fun iterator(): Iterator<T> {
        return list.iterator()
    }

    /**
     * Returns a new collection with this list followed by the other's, leaving both operands
     * unchanged.
     */
    operator fun plus(other: DownloadedWallpaperCollection<T>) =
        DownloadedWallpaperCollection(list.plus(other.list))

    /**
     * サーバー側の画像と一致する壁紙を、重複を除いて取得する
     *
     * @param hareImges 比較対象（サーバー側の画像）
     * @return 重複が取り除かれた壁紙画像一覧
     */
    fun match(hareImges: List<HareImage>): DownloadedWallpaperCollection<DownloadedWallpaper> {
        // 撮影情報が同じ壁紙を除外
        val distinctWallpapers = mutableListOf<DownloadedWallpaper>()
        // The first element is seeded, so the loop finds it equal to itself and skips it; the
        // first occurrence of each shoot is kept.
        list.firstOrNull()?.let { distinctWallpapers.add(it) }
        for (wallpaper in list) {
            val current = wallpaper as HareImageForDuplicate
            val duplicated = distinctWallpapers.firstOrNull {
                val other = it as HareImageForDuplicate
                other.hCdKokyaku == current.hCdKokyaku
                        && other.hCdTenpo == current.hCdTenpo
                        && other.hNoDp == current.hNoDp
                        && other.hNoKoma == current.hNoKoma
                        && other.hNoSatuei == current.hNoSatuei
                        && other.hNoStudio == current.hNoStudio
                        && other.hYmSatuei == current.hYmSatuei
            }
            if (duplicated == null) {
                distinctWallpapers.add(wallpaper)
            }
        }

        // サーバー側の画像と撮影情報が一致する壁紙のみ残す
        val matchedWallpapers = distinctWallpapers.filter { wallpaper ->
            val current = wallpaper as HareImageForDuplicate
            // Neither cdSize nor cdSyohin is compared, so one server image can match wallpapers of
            // several products.
            hareImges.firstOrNull { image ->
                image.cdKokyaku == current.hCdKokyaku
                        && image.cdTenpo == current.hCdTenpo
                        && image.noDp == current.hNoDp
                        && image.noKoma == current.hNoKoma
                        && image.noSatuei == current.hNoSatuei
                        && image.noStudio == current.hNoStudio
                        && image.ymSatuei == current.hYmSatuei
            } != null
        }

        // 一致した壁紙と撮影情報が同じものを元の一覧から取得
        val sameShotWallpapers = list.filter { wallpaper ->
            val current = wallpaper as HareImageForDuplicate
            // Comparing against the original list restores entries dropped in the first pass, for
            // example two wallpapers of one shoot with different cdSyohin both return.
            matchedWallpapers.firstOrNull {
                val other = it as HareImageForDuplicate
                other.hCdKokyaku == current.hCdKokyaku
                        && other.hCdTenpo == current.hCdTenpo
                        && other.hNoDp == current.hNoDp
                        && other.hNoKoma == current.hNoKoma
                        && other.hNoSatuei == current.hNoSatuei
                        && other.hNoStudio == current.hNoStudio
                        && other.hYmSatuei == current.hYmSatuei
            } != null
        }

        // 撮影情報と商品コードが同じ壁紙を除外
        val result = mutableListOf<DownloadedWallpaper>()
        // The seed-and-scan is the same as in the first pass, but cdSyohin joins the key: A (shoot
        // X, product 1), B (X, 2), C (X, 1) gives A and B.
        sameShotWallpapers.firstOrNull()?.let { result.add(it) }
        for (wallpaper in sameShotWallpapers) {
            val current = wallpaper as HareImageForDuplicate
            val duplicated = result.firstOrNull {
                val other = it as HareImageForDuplicate
                other.hCdKokyaku == current.hCdKokyaku
                        && other.hCdTenpo == current.hCdTenpo
                        && other.hNoDp == current.hNoDp
                        && other.hNoKoma == current.hNoKoma
                        && other.hNoSatuei == current.hNoSatuei
                        && other.hNoStudio == current.hNoStudio
                        && other.hYmSatuei == current.hYmSatuei
                        && other.hCdSyohin == current.hCdSyohin
            }
            if (duplicated == null) {
                result.add(wallpaper)
            }
        }

        // The result is typed to the base class whatever T is, and it is empty when nothing
        // matched.
        return DownloadedWallpaperCollection(result)
    }

    companion object {
        /**
         * This is a shared empty instance, and exists() on it returns false.
         */
        object EmptyCollection : DownloadedWallpaperCollection<DownloadedWallpaper>(emptyList())
    }

}
