package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single

/**
 * 商品詳細で行うドメイン処理に関するインターフェースを扱うクラス
 */
interface StoreItemDetailUseCase {
    /**
     * カート内のチェックを行い、選択ボタンを有効にするか判断する関数
     * cdSyohinとnoMeisaiはカート内のキーを表す
     * @return 選択ボタンを有効にするかのブールタイプの値が返却される
     */
    fun checkEnableSelectButton(cdSyohin: Int, noMeisai: Int?): Single<Boolean>

    /**
     * ダウンロード済みの壁紙を表示するかの制御関数
     * @return 表示するか判断するブールタイプの値が返却される
     */
    fun needsShowDownloadedWallpaperModal(cdBunrui: String): Single<Boolean>

    /**
     * 商品の決済種別を判断する関数
     * @return 決済種別を返す
     */
    fun checkHasPrivilegeAndWallpaperItem(cdSyohin: String): Single<PurchaseType>

    //決済種別
    sealed class PurchaseType {
        //ストア決済
        object Store: PurchaseType()

        //初回出荷無料特典利用
        object FirstTimeShipPrivilege: PurchaseType()

        //待ち受け画像ダウンロード特典
        object StandByPictureDownloadPrivilege: PurchaseType()
    }

}
