package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.Constants.KbParts
import jp.co.telderel.pocketalice.family.common.Constants.KbSyosai
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

class StoreItemDetailActivity : BaseViewerActivity(),
        StoreItemDetailContract.View,
        ImageDownloadFragment.OnFragmentInteractionListener,
        RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener,
        RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {

    /** 新しいお気に入り情報 */
    private var newStoreItemDetail: StoreItemDetailResultModel? = null
    /** 商品コード */
    private var cdSyohin: Int? = null
    /** サイズコード */
    private var cdSize: Int? = null
    /** 詳細区分 */
    private var kbSyosai: Int? = null
    /** isFromGCMとセットで持つ。遷移元の画面名。
     *  LoginActivityかつGCMから遷移した場合、
     *  backボタンを押したときにタスクを背面に移して終了する */
    private var fromActivity: String? = null
    /** GCMから来たかの判定 */
    private var isFromGCM: Boolean = false
    /** StoreItemDetailActivityが表示されている場合はtrue */
    private var isInStillThisScreen = true

    override fun showDownloadedWallpaperModal() {
        RecievedMatiukeImageModalFragment.newInstance(object : RecievedMatiukeImageModalFragment.OnDismissListener {
            override fun onDismiss() {
                // Dismissing the modal calls saveRegisterCart with null.
                storeItemDetailPresenter.saveRegisterCart(null)
            }
        }).also {
            // The fragment is tagged with its own class's simple name.
            it.show(supportFragmentManager, it::class.simpleName)
        }
    }

    // 商品作成フローを生成して次の画面に進む
    override fun showNextActivity() {
        storeItemDetailPresenter.createStoreCreateProductFlow(GetStoreProductCreationFlowSubscriber())
    }

    private fun handleStoreProductCreationFlowSuccess(subject: StoreProductCreationFlow) {
        val activity = this
        storeItemDetailPresenter.saveStoreProductCreationFlow(subject)
        // The flow is saved to the presenter first, then the intent targets the screen that
        // follows START.
        val intent: Intent = subject.activeScreen(StoreProductCreationFlow.Screen.START)
                .nextScreen()
                .getStartActivityIntent(activity)
        intent.putExtra(StorePhotoSelectActivityIntentKey.IS_POSTCARD.name, isPostCard())
        intent.putExtra(StorePhotoSelectActivityIntentKey.CD_SYOHIN.name, cdSyohin)
        intent.putExtra(StorePhotoSelectActivityIntentKey.CD_SIZE.name, cdSize)
        // Wallpaper products skip the licence message on the next screen.
        intent.putExtra(StorePhotoSelectActivityIntentKey.SHOW_LICENCE_MSG.name, !isWallpaper())
        startActivity(intent)
    }

    private fun isWallpaper(): Boolean {
        return storeItemDetailPresenter.syohinDetailModel?.result?.syohin?.firstOrNull()?.let {
            // This is true only when the first product's category parses to Wallpaper and its
            // kb_syosai is the string "3". Any missing step yields false.
            it.cd_bunrui?.let { bunrui -> PocketAliceSyohinBunruiCd.fromString(bunrui) }.let { cd_bunrui ->
                (cd_bunrui == PocketAliceSyohinBunruiCd.Wallpaper) && (it.kb_syosai == "3")
            }
        } ?: false
    }

    inner class GetStoreProductCreationFlowSubscriber : DisposableSingleObserver<StoreProductCreationFlow>() {
        override fun onSuccess(t: StoreProductCreationFlow) = handleStoreProductCreationFlowSuccess(t)
        /**
         * Flow creation errors are logged and shown as the API failure modal, and no screen is
         * started.
         */
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name, "onError", exception)
            showFailedApiModal(exception)
        }
    }


    private fun isNotInThisScreen() {
        // This marks that this screen is no longer the one shown.
        isInStillThisScreen = false
    }

    /**
     * 商品情報、サイズ情報、詳細区分を設定
     * @param newCdSyohin 商品コード
     * @param newCdSize サイズコード
     * @param newKbSyosai 詳細区分
     */
    private fun saveProductInfo(newCdSyohin: Int?, newCdSize: Int?, newKbSyosai: Int?) {
        cdSyohin = newCdSyohin
        cdSize = newCdSize
        kbSyosai = newKbSyosai
        // Null codes reach the presenter as an empty string.
        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * 戻るを押したとき
     */
    override fun onBackPressed() {
        // A null fromActivity compares unequal, so it takes the normal result path.
        if (fromActivity.equals(LoginActivity::class.simpleName) && isFromGCM) {
            moveTaskToBack(true)
            // finishAndRemoveTask needs API 21, and older versions only finish the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finish()
            }

        } else {
            val intent = Intent()
            // The caller receives the latest favourite flag. It is null when no newer detail has
            // been stored.
            intent.putExtra("KEY_FAVORITE", newStoreItemDetail?.fl_favorite)

            // Postcards report their first size code as KEY_CD, and other items report their first
            // product code.
            intent.putExtra("KEY_CD", if (isPostCard()) newStoreItemDetail?.size?.firstOrNull()?.cd_size?.toInt() else newStoreItemDetail?.syohin?.firstOrNull()?.cd_syohin?.toInt())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        super.onBackPressed()
    }

    /**
     * 商品の価格を一覧で表示します。
     * @param storeItemDetailModel StoreItemDetailモデル
     */
    override fun setItemDetailPrice(storeItemDetailModel: StoreItemDetailModel) {
        val syohin = storeItemDetailModel.result?.syohin?.firstOrNull()
        val size = storeItemDetailModel.result?.size?.firstOrNull()

        var syohinPrice = if (syohin != null && syohin.kb_tamen?.toInt() == Constants.KbTamen.Tamen.rawValue) {
            syohin.mn_baika_tamen_zeikomi
        } else {
            // The tax-excluded display price is preferred, falling back to the tax-included one.
            // Multi-face products use the multi-face tax-included price instead.
            syohin?.mn_baika_hyouji ?: syohin?.mn_baika_hyouji_zeikomi
        }
        // 分類コード
        val cdBunrui = syohin?.cd_bunrui ?: ""
        // 商品区分
        val cdBunruiKbn = PocketAliceSyohinBunruiCd.fromString(cdBunrui)
        // The postcard check runs before the category switch, so postcards always get the
        // ten-sheet display whatever their cd_bunrui is.
        if (isPostCard()) {
            itemDetailPrice.visibility = View.VISIBLE
            // Postcards show the price for ten sheets as a starting price. For example, an
            // mn_baika_hyouji of "120" gives "10枚" + the formatted 1200 + "〜". A missing product
            // or display price passes null to the formatter. A non-numeric value throws
            // NumberFormatException.
            val price = if (syohin != null && syohin.mn_baika_hyouji != null) 10 * ((syohin.mn_baika_hyouji!!.toInt())) else null
            itemDetailPriceTextView.text = "10枚" + getPriceFormatString(price?.toString()) + "〜"
        } else when (cdBunruiKbn) {
            // プレミエールマウントの場合
            PocketAliceSyohinBunruiCd.PremiereMount -> {
                // This is null when the product or its kb_syosai is missing, and null falls into
                // the single-price branch below.
                val kbSyosai = if (syohin == null || (syohin.kb_syosai == null)) null else syohin.kb_syosai?.toInt()
                // 詳細区分がNoInsetMediumWindow・NoInset以外の場合
                if ((kbSyosai == null) || !(kbSyosai == KbSyosai.NoInsetMediumWindow.rawValue || kbSyosai == KbSyosai.NoInset.rawValue)) {
                    // 多面の場合は多面用の税込価格を表示
                    itemDetailPrice.visibility = View.VISIBLE
                    syohinPrice = if (syohin != null && (syohin.kb_tamen?.toInt() == Constants.KbTamen.Tamen.rawValue)) {
                        syohin.mn_baika_tamen_zeikomi
                    } else {
                        syohin?.mn_baika_hyouji ?: syohin?.mn_baika_hyouji_zeikomi
                    }
                    itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
                } else { // NoInsetMediumWindow・NoInsetの場合
                    // パーツの値段はサイズ単位の値段を表示する
                    itemDetailCardboadPrice.visibility = View.VISIBLE
                    // syohin!! cannot fail here, because a non-null kbSyosai can only come from a
                    // non-null syohin.
                    itemDetailCardboadPriceTextView.text = getPriceFormatString(syohin!!.mn_baika_zeinuki)

                    // A missing kb_parts throws IllegalArgumentException, and a non-numeric one
                    // throws NumberFormatException. Part kinds other than Normal show only the
                    // mount price.
                    when (KbParts.of((syohin.kb_parts ?: throw IllegalArgumentException("パーツ区分がありません")).toInt())) {
                        jp.co.telderel.pocketalice.family.common.Constants.KbParts.Normal -> {
                            itemDetailPhotoPrice.visibility = View.VISIBLE
                            itemDetailPhotoPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                        }
                        else -> {}
                    }

                }
            }
            // オリジナルマウントの場合
            PocketAliceSyohinBunruiCd.OriginalMount -> {
                val kbSyosai = if (syohin == null || (syohin.kb_syosai == null)) null else syohin.kb_syosai?.toInt()
                // 詳細区分がNoInsetMediumWindow・NoInset以外の場合
                if ((kbSyosai == null) || !(kbSyosai == KbSyosai.NoInsetMediumWindow.rawValue || kbSyosai == KbSyosai.NoInset.rawValue)) {
                    // 多面の場合は多面用の税込価格を表示
                    itemDetailPrice.visibility = View.VISIBLE
                    syohinPrice = if (syohin != null && (syohin.kb_tamen?.toInt() == Constants.KbTamen.Tamen.rawValue)) {
                        syohin.mn_baika_tamen_zeikomi
                    } else {
                        syohin?.mn_baika_hyouji ?: syohin?.mn_baika_hyouji_zeikomi
                    }
                    itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
                } else { // NoInsetMediumWindow・NoInsetの場合
                    itemDetailCardboadPrice.visibility = View.VISIBLE
                    val partsName = syohin!!.kb_parts ?: throw IllegalArgumentException("パーツ区分がありません")
                    when (KbParts.of((partsName.toInt()))) {
                        jp.co.telderel.pocketalice.family.common.Constants.KbParts.Normal -> {
                            itemDetailPhotoPrice.visibility = View.VISIBLE
                            itemDetailPhotoPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                            itemDetailCardboadNonTaxText.visibility = View.GONE
                            // For Normal parts the photo is priced by size and the mount line
                            // shows the free-price text instead of a tax-excluded amount.
                            itemDetailCardboadPriceTextView.text = getString(R.string.store_item_detail_free_price)
                        }
                        jp.co.telderel.pocketalice.family.common.Constants.KbParts.NoPhoto -> {
                            // NoPhoto parts show the product's display price on the mount line,
                            // without the tax-excluded label.
                            itemDetailCardboadNonTaxText.visibility = View.GONE
                            itemDetailCardboadPriceTextView.text = getPriceFormatString(syohin.mn_baika_hyouji)
                        }
                        else -> {}
                    }
                }
            }
            // フレームの場合 写真+フレームと写真の価格を取得
            PocketAliceSyohinBunruiCd.FrameItem -> {
                itemDetailPrintPrice.visibility = View.VISIBLE
                itemDetailFlamePrice.visibility = View.VISIBLE
                itemDetailPrintPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                // Frames show two lines: the print price for the first size, and the frame's
                // display price, or its tax-included price when no display price exists.
                itemDetailFlamePriceTextView.text = getPriceFormatString(if (syohin != null && (syohin.mn_baika_hyouji != null)) {
                    syohin.mn_baika_hyouji
                } else {
                    syohin?.mn_baika_hyouji_zeikomi
                })
            }
            // アルバムの場合
            PocketAliceSyohinBunruiCd.Album -> {
                val kbSyosai = if (syohin == null || (syohin.kb_syosai == null)) null else syohin.kb_syosai?.toInt()
                // 詳細区分がNoInsetMediumWindow・NoInset以外の場合
                if ((kbSyosai == null) || !(kbSyosai == KbSyosai.NoInsetMediumWindow.rawValue || kbSyosai == KbSyosai.NoInset.rawValue)) {
                    itemDetailPrice.visibility = View.VISIBLE
                    syohinPrice = if (syohin != null && (syohin.mn_baika_hyouji != null)) {
                        syohin.mn_baika_hyouji
                    } else {
                        syohin?.mn_baika_hyouji_zeikomi
                    }
                    itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
                } else { // NoInsetMediumWindow・NoInsetの場合
                    itemDetailAlbumPrice.visibility = View.VISIBLE
                    itemDetailPhotoPrice.visibility = View.VISIBLE
                    // No-inset albums show the photo price per size alongside the album line.
                    itemDetailPhotoPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
                }
            }
            // 写真の場合
            PocketAliceSyohinBunruiCd.Print -> {
                itemDetailPrice.visibility = View.VISIBLE
                // Prints are priced by the first size entry, not by the product.
                itemDetailPriceTextView.text = getPriceFormatString(size?.mn_baika_zeikomi)
            }
            // その他
            else -> {
                itemDetailPrice.visibility = View.VISIBLE
                syohinPrice = if (syohin != null && (syohin.mn_baika_hyouji != null)) {
                    syohin.mn_baika_hyouji
                } else {
                    syohin?.mn_baika_hyouji_zeikomi
                }
                itemDetailPriceTextView.text = getPriceFormatString(syohinPrice)
            }
        }
    }

}
