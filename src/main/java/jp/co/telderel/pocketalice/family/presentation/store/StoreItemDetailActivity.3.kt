package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

import com.viewpagerindicator.CirclePageIndicator

import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemDetailComponent
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

/**
 * Every view field below is a lazy lookup: it runs once, on first access, and the result is kept
 * for the life of the activity. No field should therefore be read before the content view is set,
 * or the missing view stays cached.
 */
class StoreItemDetailActivity : BaseViewerActivity(), StoreItemDetailContract.View,
        ImageDownloadFragment.OnFragmentInteractionListener,
        RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener,
        RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, because
     * lateinit gives no default.
     */
    lateinit var activityComponent: StoreItemDetailComponent

    /**
     * This overwrites the injected presenter, so whichever of injection or this call runs last
     * decides the presenter that getPresenter returns.
     */
    override fun setPresenter(presenter: StoreItemDetailContract.Presenter) {
        storeItemDetailPresenter = presenter
    }

    /**
     * The cast throws ClassCastException if the contract presenter does not also implement
     * BasePresenter. If neither injection nor setPresenter has run yet, the read throws
     * UninitializedPropertyAccessException instead.
     */
    override fun getPresenter(): BasePresenter {
        return storeItemDetailPresenter as BasePresenter
    }

    /**
     * Field injection needs a non-private, mutable property, hence lateinit var rather than a
     * constructor argument.
     */
    @Inject
    lateinit var storeItemDetailPresenter: StoreItemDetailContract.Presenter

    /**
     * This is the only view field declared nullable, so a missing scroll view is stored as null
     * instead of failing on first access. Callers must null-check it.
     */
    private val storeItemDetailScrollView: MyObservableScrollView? by lazy { findViewById<MyObservableScrollView>(R.id.storeItemDetailScrollView) }
    // 説明文/ポストカード
    private val aboutNengaPostcard: TextView by lazy { findViewById<TextView>(R.id.titleDescription) }
    private val postcardMarginDummyView: View by lazy { findViewById<View>(R.id.postcardMarginDummyView) }

    // 商品の注意
    private val syohinNote: TextView by lazy { findViewById<TextView>(R.id.syohinNote) }
    private val syohinNotePostcard: TextView by lazy { findViewById<TextView>(R.id.syohinNotePostcard) }
    private val syohinNoteSp: TextView by lazy { findViewById<TextView>(R.id.syohinNoteSp) }

    // ページャー
    private val pager: ViewPager by lazy { findViewById<ViewPager>(R.id.pager) }

    // ボトムナビ
    private val titleBtnDetailFav: TextView by lazy { findViewById<TextView>(R.id.title_btn_detail_fav) }

    /**
     * btnFavorite is the icon and buttonFavorite the surrounding layout. Both refer to the
     * favourite control under different ids, so changes to one may need the other.
     */
    private val btnFavorite: ImageView by lazy { findViewById<ImageView>(R.id.btnFavorite) }
    private val pagerLeftButton: Button by lazy { findViewById<Button>(R.id.pager_left_button) }
    private val pagerRightButton: Button by lazy { findViewById<Button>(R.id.pager_right_button) }
    private val indicator: CirclePageIndicator by lazy { findViewById<CirclePageIndicator>(R.id.indicator) }

    private val buttonFavorite: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.buttonFavorite) }

    private val pagerLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.pager_layout) }


    // コンテンツ部分
    private val itemDetailCopyrightImage: ImageView by lazy { findViewById<ImageView>(R.id.itemDetailCopyrightImage) }

    // オプション
    private val spinnerSizeTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_size_title) }
    /**
     * Each option below pairs a title TextView with a RelativeLayout area. Showing or hiding an
     * option should touch both, or a title is left without its spinner.
     */
    private val relativeSpinnerSize: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.relative_spinner_size) }
    private val spinnerNumberTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_number_Title) }
    private val relativeSpinnerNumber: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.relative_spinner_number) }
    private val spinnerFrameColorTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_frame_color_Title) }
    private val relativeSpinnerFrameColorArea: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.relative_spinner_frame_color_area) }
    private val spinnerTypeTitle: TextView by lazy { findViewById<TextView>(R.id.spinner_type_Title) }
    private val spinnerTypeArea: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.spinner_type_area) }
    private val itemDetailBuyFrameButton: Button by lazy { findViewById<Button>(R.id.item_detail_buy_frame_button) }

    private val notFoundMessage: TextView by lazy { findViewById<TextView>(R.id.notFoundMessage) }
    private val contentsLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.contentsLayout) }
    private val dottedDivider: View by lazy { findViewById<View>(R.id.dottedDivider) }
    private val komanMessage: TextView by lazy { findViewById<TextView>(R.id.komanMessage) }
    private val notPurchaseAtTheSameTimeMessage: TextView by lazy { findViewById<TextView>(R.id.notPurchaseAtTheSameTimeMessage) }
    private val itemDetailSelectButton: ButtonPrimary by lazy { findViewById<ButtonPrimary>(R.id.item_detail_select_button) }
    private val itemDetailPhotoPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPhotoPrice) }
    private val itemDetailPhotoPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailPhotoPriceTextView) }
    private val spinnerSize: Spinner by lazy { findViewById<Spinner>(R.id.spinnerSize) }
    private val spinnerNumber: Spinner by lazy { findViewById<Spinner>(R.id.spinnerNumber) }
    private val spinnerFrameColor: Spinner by lazy { findViewById<Spinner>(R.id.spinnerFrameColor) }
    private val spinnerType: Spinner by lazy { findViewById<Spinner>(R.id.spinnerType) }
    private val itemDetailCardboadPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailCardboadPriceTextView) }
    private val itemDetailCardboadPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailCardboadPrice) }
    private val itemDetailCardboadNonTaxText: TextView by lazy { findViewById<TextView>(R.id.itemDetailCardboadNonTaxText) }
    private val itemDetailAlbumPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailAlbumPriceTextView) }

    // 値段表示ここから
    private val itemDetailPriceArea: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPriceArea) }

    private val itemDetailAlbumPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailAlbumPrice) }
    private val itemDetailPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailPriceTextView) }
    private val noHareImageErrorMessage: TextView by lazy { findViewById<TextView>(R.id.noHareImageErrorMessage) }
    private val itemDetailPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPrice) }
    private val itemDetailPrintPrice: LinearLayout by lazy { findViewById<LinearLayout>(R.id.itemDetailPrintPrice) }
    private val itemDetailPrintPriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailPrintPriceTextView) }
    private val itemDetailPrintNonTax: TextView by lazy { findViewById<TextView>(R.id.itemDetailPrintNonTax) }
    private val itemDetailNonTax: TextView by lazy { findViewById<TextView>(R.id.itemDetailNonTax) }
    private val itemDetailAlbumNonTax: TextView by lazy { findViewById<TextView>(R.id.itemDetailAlbumNonTax) }
    private val itemDetailFlamePriceTextView: TextView by lazy { findViewById<TextView>(R.id.itemDetailFlamePriceTextView) }

    // ----その他モーダル用----
    private val rapidShipModal: View by lazy { findViewById<View>(R.id.rapid_ship_modal) }
    /**
     * The rapid-ship modals are separate views, one per variant, each with its own id. Only the
     * view matching the current variant should be shown.
     */
    private val rapidShipModalFor27: View by lazy { findViewById<View>(R.id.rapid_ship_modal_for_27) }
    private val rapidShipModalForOver28: View by lazy { findViewById<View>(R.id.rapid_ship_modal_for_over_28) }
    private val rapidShipModal2020: View by lazy { findViewById<View>(R.id.rapid_ship_modal_2020) }
}
