/*
 * Looks up a product's detail, classifies it by the first item's category code, and only for
 * wallpaper products fetches the downloaded wallpapers and matches that collection against the
 * given images. Any other category ends in an empty Maybe.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Maybe
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection

class StorePhotoSelectMultiUseCaseImpl(
    private val storeUseCase: StoreUseCase,
    private val wallpaperDownloadUseCase: WallpaperDownloadUseCase
) : StorePhotoSelectMultiUseCase {

    override fun exitsAlreadyDownloadWallpaper(
        cdSyohin: Int,
        hareImageKeys: List<String>,
        hareImages: List<HareImage>
    ): Maybe<DownloadedWallpaperCollection<DownloadedWallpaper>> {
        return storeUseCase.getItemDetail(cdSyohin)
            .flatMapMaybe { itemDetail ->
                val cdItemBunrui = itemDetail.result?.syohin?.first()?.cd_bunrui?.let {
                    // A null result, null item list or null category code falls back to None, so
                    // such products take the empty branch.
                    PocketAliceSyohinBunruiCd.fromString(it)
                } ?: PocketAliceSyohinBunruiCd.None
                if (cdItemBunrui == PocketAliceSyohinBunruiCd.Wallpaper) {
                    wallpaperDownloadUseCase.fetchDownloadedWallpaper()
                        .map { collection -> collection.match(hareImages) }
                        .toMaybe()
                } else {
                    // Empty completes the stream with no value, so subscribers receive no
                    // collection rather than an error.
                    Maybe.empty()
                }
            }
    }
}
