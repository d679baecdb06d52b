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
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

// Views of the store item detail screen, each looked up by its layout id
// through findViewById when first accessed.
class StoreItemDetailActivity : BaseViewerActivity(), StoreItemDetailContract.View,
        ImageDownloadFragment.OnFragmentInteractionListener,
        RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener,
        RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {

    /**
     * Each lazy keeps its first result for the life of this activity. Read before setContentView,
     * the lookup returns null and that null stays cached, even after the layout is set.
     */
    private val storeItemDetailScrollView by lazy { findViewById<MyObservableScrollView>(R.id.storeItemDetailScrollView) }
    private val aboutNengaPostcard by lazy { findViewById<TextView>(R.id.aboutNengaPostcard) }

    /**
     * Typed as a bare View, so no cast can fail here.
     */
    private val postcardMarginDummyView by lazy { findViewById<View>(R.id.postcardMarginDummyView) }
    private val syohinNote by lazy { findViewById<TextView>(R.id.syohinNote) }
    private val syohinNotePostcard by lazy { findViewById<TextView>(R.id.syohinNotePostcard) }
    private val syohinNoteSp by lazy { findViewById<TextView>(R.id.syohinNoteSp) }
    private val pager by lazy { findViewById<ViewPager>(R.id.pager) }
    private val titleBtnDetailFav by lazy { findViewById<TextView>(R.id.titleBtnDetailFav) }
    private val btnFavorite by lazy { findViewById<ImageView>(R.id.btnFavorite) }
    private val pagerLeftButton by lazy { findViewById<Button>(R.id.pagerLeftButton) }
    private val pagerRightButton by lazy { findViewById<Button>(R.id.pagerRightButton) }
    /**
     * The indicator and the pager are separate lookups. Reading the indicator does not fetch the
     * pager, so any link between the two has to read both properties.
     */
    private val indicator by lazy { findViewById<CirclePageIndicator>(R.id.indicator) }
    private val buttonFavorite by lazy { findViewById<RelativeLayout>(R.id.buttonFavorite) }
    private val pagerLayout by lazy { findViewById<LinearLayout>(R.id.pagerLayout) }
    private val itemDetailCopyrightImage by lazy { findViewById<ImageView>(R.id.itemDetailCopyrightImage) }
    private val spinnerSizeTitle by lazy { findViewById<TextView>(R.id.spinnerSizeTitle) }
    private val relativeSpinnerSize by lazy { findViewById<RelativeLayout>(R.id.relativeSpinnerSize) }
    private val spinnerNumberTitle by lazy { findViewById<TextView>(R.id.spinnerNumberTitle) }
    private val relativeSpinnerNumber by lazy { findViewById<RelativeLayout>(R.id.relativeSpinnerNumber) }
    private val spinnerFrameColorTitle by lazy { findViewById<TextView>(R.id.spinnerFrameColorTitle) }
    private val relativeSpinnerFrameColorArea by lazy { findViewById<RelativeLayout>(R.id.relativeSpinnerFrameColorArea) }
    private val spinnerTypeTitle by lazy { findViewById<TextView>(R.id.spinnerTypeTitle) }
    private val spinnerTypeArea by lazy { findViewById<RelativeLayout>(R.id.spinnerTypeArea) }
    private val itemDetailBuyFrameButton by lazy { findViewById<Button>(R.id.itemDetailBuyFrameButton) }
    private val notFoundMessage by lazy { findViewById<TextView>(R.id.notFoundMessage) }
    private val contentsLayout by lazy { findViewById<LinearLayout>(R.id.contentsLayout) }
    private val dottedDivider by lazy { findViewById<View>(R.id.dottedDivider) }
    private val komanMessage by lazy { findViewById<TextView>(R.id.komanMessage) }
    private val notPurchaseAtTheSameTimeMessage by lazy { findViewById<TextView>(R.id.notPurchaseAtTheSameTimeMessage) }
    /**
     * The generic findViewById casts to the requested class. If the view under this id is declared
     * as a plain Button, first access throws ClassCastException, not inflation.
     */
    private val itemDetailSelectButton by lazy { findViewById<ButtonPrimary>(R.id.itemDetailSelectButton) }
    private val itemDetailPhotoPrice by lazy { findViewById<LinearLayout>(R.id.itemDetailPhotoPrice) }
    private val itemDetailPhotoPriceTextView by lazy { findViewById<TextView>(R.id.itemDetailPhotoPriceTextView) }
    /**
     * The four spinners are cast as Spinner, so each id must name a Spinner or a subclass. The
     * RelativeLayout wrappers above are looked up on their own, so reading a wrapper never
     * inflates or fetches its spinner.
     */
    private val spinnerSize by lazy { findViewById<Spinner>(R.id.spinnerSize) }
    private val spinnerNumber by lazy { findViewById<Spinner>(R.id.spinnerNumber) }
    private val spinnerFrameColor by lazy { findViewById<Spinner>(R.id.spinnerFrameColor) }
    private val spinnerType by lazy { findViewById<Spinner>(R.id.spinnerType) }
    private val itemDetailCardboadPriceTextView by lazy { findViewById<TextView>(R.id.itemDetailCardboadPriceTextView) }
    private val itemDetailCardboadPrice by lazy { findViewById<LinearLayout>(R.id.itemDetailCardboadPrice) }
    private val itemDetailCardboadNonTaxText by lazy { findViewById<TextView>(R.id.itemDetailCardboadNonTaxText) }
    private val itemDetailAlbumPriceTextView by lazy { findViewById<TextView>(R.id.itemDetailAlbumPriceTextView) }
    private val itemDetailPriceArea by lazy { findViewById<LinearLayout>(R.id.itemDetailPriceArea) }
    private val itemDetailAlbumPrice by lazy { findViewById<LinearLayout>(R.id.itemDetailAlbumPrice) }
    private val itemDetailPriceTextView by lazy { findViewById<TextView>(R.id.itemDetailPriceTextView) }
    private val noHareImageErrorMessage by lazy { findViewById<TextView>(R.id.noHareImageErrorMessage) }
    private val itemDetailPrice by lazy { findViewById<LinearLayout>(R.id.itemDetailPrice) }
    private val itemDetailPrintPrice by lazy { findViewById<LinearLayout>(R.id.itemDetailPrintPrice) }
    private val itemDetailPrintPriceTextView by lazy { findViewById<TextView>(R.id.itemDetailPrintPriceTextView) }
    private val itemDetailPrintNonTax by lazy { findViewById<TextView>(R.id.itemDetailPrintNonTax) }
    private val itemDetailNonTax by lazy { findViewById<TextView>(R.id.itemDetailNonTax) }
    private val itemDetailAlbumNonTax by lazy { findViewById<TextView>(R.id.itemDetailAlbumNonTax) }
    private val itemDetailFlamePriceTextView by lazy { findViewById<TextView>(R.id.itemDetailFlamePriceTextView) }
    /**
     * These four views are fetched one by one. A layout that lacks one of these ids gives null for
     * only that property, and only when it is first read.
     */
    private val rapidShipModal by lazy { findViewById<View>(R.id.rapidShipModal) }
    private val rapidShipModalFor27 by lazy { findViewById<View>(R.id.rapidShipModalFor27) }
    private val rapidShipModalForOver28 by lazy { findViewById<View>(R.id.rapidShipModalForOver28) }
    private val rapidShipModal2020 by lazy { findViewById<View>(R.id.rapidShipModal2020) }
    private val itemDetailFlamePrice by lazy { findViewById<LinearLayout>(R.id.itemDetailFlamePrice) }

}
