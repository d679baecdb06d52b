package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemDetailComponent
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogActionFavoriteItem
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

/**
 * Serves as the View of StoreItemDetailContract and as the callback listener for the download,
 * image body and image modal fragments, so it must keep implementing every one of these
 * interfaces.
 */
class StoreItemDetailActivity : BaseViewerActivity()
        , StoreItemDetailContract.View
        , ImageDownloadFragment.OnFragmentInteractionListener
        , RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener //  キャラクター画像クリック時に表示するモーダルのインターフェス
        , RecievedMatiukeImageModalFragment.OnFragmentInteractionListener //  キャラクター画像クリック時に表示するモーダルのインターフェス
{

    // Injected rather than built here; reading it before injection runs throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var storeItemDetailPresenter: StoreItemDetailContract.Presenter

    // 詳細情報表示しているactivity
    private var fromActivity: String? = null
    // Defaults to an empty string rather than null, so it can be read before any description is
    // set.
    private var descriptionItem: String = ""
    // 商品詳細のスクロールビュー
    private val storeItemDetailScrollView by presentationLazyNone<ScrollView>()
    //販売停止年賀状プレハブ
    private val syohinNote by presentationLazyNone<View>()
    private val syohinNotePostcard by presentationLazyNone<View>()
    private val aboutNengaPostcard by presentationLazyNone<View>()
    // 販売停止年賀状のテキスト
    private val syohinNoteSp by presentationLazyNone<View>()
    private val postcardMarginDummyView by presentationLazyNone<RelativeLayout>()
    // ビューページャ
    private val pager by presentationLazyNone<ViewPager>()
    // 前へ進むボタン
    private val pagerLeftButton by presentationLazyNone<Button>()
    // 次に進むボタン
    private val pagerRightButton by presentationLazyNone<Button>()
    // インジケータ ドット
    private val indicator by presentationLazyNone<LinearLayout>()
    // Stays null until a detail result is stored, so every reader must handle null.
    private var newStoreItemDetail: StoreItemDetailResultModel? = null
    // 店舗商品のお気に入りボタン
    private val buttonFavorite by presentationLazyNone<Button>()
    // Public and lateinit, so it must be assigned before any read, or the read throws
    // UninitializedPropertyAccessException.
    lateinit var activityComponent: StoreItemDetailComponent

    // Starts true, so the screen counts as still showing from the moment it is created.
    private var isInStillThisScreen: Boolean = true


    // PagerImage
    private val pagerLayout by presentationLazyNone<RelativeLayout>()
    // 画像左下の権利者表記
    private val itemDetailCopyrightImage by presentationLazyNone<TextView>()

    /*************************/
    //**** プリント購入欄 ****//
    /*************************/
    // プリントセクション
    // サイズタイトル
    private val spinnerSizeTitle by presentationLazyNone<TextView>()
    private val relativeSpinnerSize by presentationLazyNone<RelativeLayout>()

    private val spinnerNumberTitle by presentationLazyNone<TextView>()
    private val relativeSpinnerNumber by presentationLazyNone<RelativeLayout>()
    // フレームカラー木目フレームタイトル
    private val spinnerFrameColorTitle by presentationLazyNone<TextView>()
    private val relativeSpinnerFrameColorArea by presentationLazyNone<RelativeLayout>()
    // 記念フレームタイトル
    private val spinnerTypeTitle by presentationLazyNone<TextView>()
    private val spinnerTypeArea by presentationLazyNone<RelativeLayout>()
    private val itemDetailBuyFrameButton by presentationLazyNone<Button>()

    /***** 老必要メッセージのView*****/

    // 標準サイズのみの写真の場合に出力するビュー
    private val notFoundMessage by presentationLazyNone<TextView>()
    // 画像下部にある商品の説明やボタンがあるエリア
    private val contentsLayout by presentationLazyNone<RelativeLayout>()
    // 一つ目の点線
    private val dottedDivider by presentationLazyNone<ImageView>()
    // 一つ目の老必要メッセージ
    private val komanMessage by presentationLazyNone<TextView>()
    // 老必要メッセージ
    private val notPurchaseAtTheSameTimeMessage by presentationLazyNone<TextView>()

    /******ここまで、プリント購入の老必要メッセージbox******/
    // 店舗商品の購入ボタン
    private val itemDetailSelectButton by presentationLazyNone<Button>()


    //写真のプリント代
    private val itemDetailPhotoPrice by presentationLazyNone<LinearLayout>()
    //プリント代ヘッダ
    private val itemDetailPhotoPriceTextView by presentationLazyNone<TextView>()

    //サイズ選択
    private val spinnerSize by presentationLazyNone<Spinner>()
    //二重プリント選択
    private val spinnerNumber by presentationLazyNone<Spinner>()
    //フレーム色選択
    private val spinnerFrameColor by presentationLazyNone<Spinner>()
    //フレーム選択
    private val spinnerType by presentationLazyNone<Spinner>()
    private val itemDetailCardboadPriceTextView by presentationLazyNone<TextView>()

    //木目フレーム代
    private val itemDetailCardboadPrice by presentationLazyNone<TextView>()
    // 木目フレーム代 (税抜)
    private val itemDetailCardboadNonTaxText by presentationLazyNone<TextView>()
    // アルバム代
    private val itemDetailAlbumPriceTextView by presentationLazyNone<TextView>()
    private val itemDetailPriceArea by presentationLazyNone<LinearLayout>()
    // アルバムの価格
    private val itemDetailAlbumPrice by presentationLazyNone<TextView>()
    private val itemDetailPriceTextView by presentationLazyNone<TextView>()
    // 複写プリントメッセージ
    private val noHareImageErrorMessage by presentationLazyNone<TextView>()
    //合計
    private val itemDetailPrice by presentationLazyNone<TextView>()
    // 一部税込み
    private val itemDetailPrintPrice by presentationLazyNone<TextView>()
    // 一部税込み（テキスト）
    private val itemDetailPrintPriceTextView by presentationLazyNone<TextView>()
    // プリント価格 （税抜）
    private val itemDetailPrintNonTax by presentationLazyNone<TextView>()
    // 標準価格(税抜)
    private val itemDetailNonTax by presentationLazyNone<TextView>()
    // アルバム(税抜)
    private val itemDetailAlbumNonTax by presentationLazyNone<TextView>()

    //木目フレーム代
    private val itemDetailFlamePriceTextView by presentationLazyNone<TextView>()

    // These three stay null until assigned; null is kept apart from any real value, including 0.
    private var cdSyohin: Int? = null
    private var cdSize: Int? = null
    private var kbSyosai: Int? = null
    // Starts false until the item is marked as a postcard.
    private var mIsPostCard: Boolean = false

    // Starts at 0 until a number of days is assigned.
    private var mSpecifiedNumberOfDays: Int = 0


    // Starts false until the photo is marked as coming from the user's own history.
    private var isMyHistoryPhoto: Boolean = false

    // Null until a favorite dialog is created, so callers must check for null before using it.
    private var dialogActionFavorite: DialogActionFavoriteItem? = null
    // お気に入り登録済みかどうか
    private var isFavoriteRegister: Boolean = false


    private val btnFavorite by presentationLazyNone<Button>()
    private val titleBtnDetailFav by presentationLazyNone<TextView>()

    //子供絵本フレーム
    private val itemDetailFlamePrice by presentationLazyNone<TextView>()
    private val rapidShipModal by presentationLazyNone<RelativeLayout>() // (condition = 27の時に表示している）Modal
    private val rapidShipModalFor27 by presentationLazyNone<RelativeLayout>() // (供絵本プリントとキャンバスプリント）Modal (27用)
    private val rapidShipModalForOver28 by presentationLazyNone<RelativeLayout>() // (供絵本プリントとキャンバスプリント）Modal(>28用)
    private val rapidShipModal2020 by presentationLazyNone<RelativeLayout>() // (供絵本プリントとキャンバスプリント）Modal(2020用)

    // Starts false and changes only when explicitly set.
    private var isFromGCM: Boolean = false


}
