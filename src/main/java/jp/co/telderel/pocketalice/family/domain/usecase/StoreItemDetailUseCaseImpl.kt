/*
 * Answers product-detail questions by delegating. Cart checks go to StoreUseCase and
 * downloaded-wallpaper checks go to WallpaperDownloadUseCase, while the purchase type is a
 * constant.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase.PurchaseType
import io.reactivex.Single

import jp.co.telderel.pocketalice.family.common.Constants

class StoreItemDetailUseCaseImpl(
        //カート処理のUseCase
        private val storeUseCase: StoreUseCase,
        //壁紙ダウンロード処理のUseCase
        private val wallpaperDownloadUseCase: WallpaperDownloadUseCase
): StoreItemDetailUseCase {

    //カートのチェック結果から選択ボタンを有効にするかを判定する関数
    override fun checkEnableSelectButton(cdSyohin: Int, noMeisai: Int?): Single<Boolean> {
        // Errors from checkCart pass through unchanged; only a successful cart model is reduced to
        // its isEnableCart flag.
        return storeUseCase
                //カートのチェックを行う
                .checkCart(cdSyohin, noMeisai)
                .map { cartModel ->
                    //Boolean型にしてしまう
                    return@map cartModel.isEnableCart()
                }

    }

    /**
     * Only a category that resolves to Wallpaper reaches WallpaperDownloadUseCase; any other
     * result short-circuits to false without querying it.
     */
    override fun needsShowDownloadedWallpaperModal(cdBunrui: String): Single<Boolean> {
        return Single
                //商品分類が壁紙の場合のみの処理
                .just(Constants.PocketAliceSyohinBunruiCd.fromString(cdBunrui) == Constants.PocketAliceSyohinBunruiCd.Wallpaper)
                .flatMap {
                    if(it) {
                        //壁紙の場合は、ダウンロード済みの壁紙が存在するかフラグを取得
                        return@flatMap wallpaperDownloadUseCase.existsDownloadedWallpaper()
                    } else {
                        //そうでない場合はfalse
                        return@flatMap Single.just(it)
                    }
                }
    }

    /**
     * cdSyohin is ignored, and neither privilege type is ever returned here.
     */
    override fun checkHasPrivilegeAndWallpaperItem(cdSyohin: String): Single<PurchaseType> {
        //常にストア決済を返す
        return Single
                .just(PurchaseType.Store)
    }
}
