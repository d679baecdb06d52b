package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollViewCallbacksImpl

class StoreItemDetailActivity : BaseViewerActivity(), StoreItemDetailContract.View, ImageDownloadFragment.OnFragmentInteractionListener, RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener, RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {
    private val itemDetailFlamePrice: LinearLayout by bindView(R.id.item_detail_frame_price)

    private var cdSyohin: Int? = null
    private var cdSize: Int? = null
    private var kbSyosai: Int? = null
    private var descriptionItem: String? = "" // 商品の説明
    private var isFromGCM: Boolean = false
    private var fromActivity : String? = null
    private var isMyHistoryPhoto: Boolean = false

    private var mIsPostCard : Boolean = false


    private var mSpecifiedNumberOfDays: Int = 0 // デフォルトは0日
    override fun setSpecifiedNumberOfDays(days: Int) {
        mSpecifiedNumberOfDays = days
    }

    override fun isPostCard(): Boolean {
        return mIsPostCard
    }

    private var isInStillThisScreen = true

    override fun onInject(appComponent: AppComponent) {
        setActivityComponent(appComponent.plus(StoreItemDetailModule(this)))
        activityComponent.inject(this)
    }

    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable {
        return activityComponent as ImageDownloadDialogFragmentComponentPlusable
    }

    override fun onRecievedMatiukeImageFragmentInteraction(): RecievedMatiukeImageFragmentComponentPlusable {
        return activityComponent as RecievedMatiukeImageFragmentComponentPlusable
    }

    override fun onRecievedMatiukeImageModalFragmentInteraction(): RecievedMatiukeImageModalFragmentComponentPlusable {
        return activityComponent as RecievedMatiukeImageModalFragmentComponentPlusable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read the item codes from the deep link, or from the intent extras otherwise
        val deeplinkUri = intent.data
        val host = deeplinkUri?.host
        when(host) {
            "itemdetail" -> {
                mIsPostCard = false
                // A deep link without a "cd" parameter falls back to -1. The postcard code stays
                // -1 so the screen is treated as a product screen.
                cdSyohin = deeplinkUri?.getQueryParameter("cd")?.toInt() ?: -1
                cdSize = -1
            }
            "postcarddetail" -> {
                mIsPostCard = true
                cdSyohin = -1
                cdSize = deeplinkUri?.getQueryParameter("cd")?.toInt() ?: -1
            }
            else -> {
                // Only the intent-extras path reads the my-history flag, so deep links always
                // leave it false.
                mIsPostCard = intent.getBooleanExtra(StoreItemDetailActivityIntentKey.IS_POSTCARD.name, false)
                cdSyohin = intent.getIntExtra(StoreItemDetailActivityIntentKey.CD_SYOHIN.name, -1)
                cdSize = intent.getIntExtra(StoreItemDetailActivityIntentKey.CD_SIZE.name, -1)
                isMyHistoryPhoto = intent.getBooleanExtra(StoreItemDetailActivityIntentKey.IS_MYHISTORY_PHOTO.name, false)
            }
        }
        // Postcards skip this check because their product code is always -1. A product screen with
        // no product code opens the category list instead, and returning here leaves the layout,
        // listeners and presenter setup undone.
        if (!isPostCard() && cdSyohin == -1) {
            startActivity(Intent(baseContext, StoreCategoryListActivity::class.java))
            return
        }

        // These extras are read only after the redirect check, so they apply only to screens that
        // go on to show content.
        isFromGCM = intent.getBooleanExtra(StoreItemDetailActivityIntentKey.IS_FROM_GCM.name, false)
        fromActivity = intent.getStringExtra(StoreItemDetailActivityIntentKey.FROM_ACTIVITY.name)

        loadContentView(R.layout.activity_store_item_detail)
        val scrollView = storeItemDetailScrollView
        if (scrollView != null) {
            // The scroll view is expected to implement the listener interface. If it is null, we
            // return before the header, buttons and order-cache clearing are set up.
            setScrollView(scrollView as MyObservableScrollViewCallbacksImpl.MyObservableScrollViewCallbacksImplListener)
        } else {
            return
        }

        // Set the header title from the product name
        intent.getStringExtra(StoreItemDetailActivityIntentKey.KJ_SYOHIN.name)?.let {setHeaderTitle(it)}

        setVisibility()

        setupButton()

        // The cached order is cleared on each create, so a new detail screen never starts from an
        // earlier selection.
        storeItemDetailPresenter.clearOrderCached()

        val aboutNengaPostcard = aboutNengaPostcard

        aboutNengaPostcard.setOnClickListener{
            val title = getString(R.string.store_item_detail_new_year_card_alert_title)
            addWebViewModalKeepInstance("https://app.example/nenga/alert?next=false", title)
        }

    }

    /**
     * This fills the title from the loaded data only when no KJ_SYOHIN extra already set it.
     */
    override fun setHeaderTitleIfHeaderEmpty(kjSyohin: String) {
        if (TextUtils.isEmpty(headerTitle.text.toString())) {
            setHeaderTitle(kjSyohin)
        }
    }

    override fun onResume() {
        super.onResume()

        // The selection state is reset every time the screen comes to the front.
        storeItemDetailPresenter.resetSelectProcessing()
        hideLoadingProgressBar()
        if(mIsPostCard){
            AnalyticsUtil.sendAnalyticsScreen(this, "ポストカード商品詳細")
            // Postcard events log the size code and product events log the product code. On each
            // path the other code is -1, so it would carry no information.
            cdSize?.let { cdSizeNotNull ->
                AnalyticsUtil.sendEvent(this, resources.getString(R.string.store_post_card_detail_select_syohin_analytics_event),
                        resources.getString(R.string.store_postcard_detail_screen_name),
                        resources.getString(R.string.store_post_card_detail_select_syohin_analytics_event),
                        cdSizeNotNull.toString())
            }
        }else{
            AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.store_item_detail_screen_name))
            cdSyohin?.let {cdSyohinNotNull ->
                AnalyticsUtil.sendEvent(this, resources.getString(R.string.store_item_detail_select_syohin_analytics_event),
                        resources.getString(R.string.store_item_detail_screen_name),
                        resources.getString(R.string.store_item_detail_select_syohin_analytics_event),
                        cdSyohinNotNull.toString())
            }
        }
        isInStillThisScreen = true
    }

    override fun onStop() {
        // The presenter is stopped before super.onStop, so its work ends while the activity is
        // still fully in its stopped transition.
        storeItemDetailPresenter.stop()
        super.onStop()
        hideLoadingProgressBar()
    }

    /**
     * when auto login completed, onCompleteAutoLogin
     *
     * @param savedInstanceState
     * @param withoutAutoLoginFlag true is without autoLogin, false is autologin.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        // After onCreate passes, both codes are non-null Ints, so the unused one is sent as "-1".
        storeItemDetailPresenter.setSyohinCd(cdSyohin.toString())
        storeItemDetailPresenter.setSizeCd(cdSize.toString())
        // A null kbSyosai is sent as an empty string rather than "null".
        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")

        storeItemDetailPresenter.start()

        // A coupon code comes only from a deep-link query parameter, never from intent extras.
        intent.data?.getQueryParameter("coupon")?.let {
            storeItemDetailPresenter.saveCouponCode(it)
        }
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        TODO("not implemented")
    }

    /**
     * setup StoreItemDetailView
     *
     * @param model ItemDetailModel
     */
    override fun setStoreItemDetailView(model: StoreItemDetailModel) {
        if (isPostCard()) {
            // Postcards take their description from the first size entry. The note is shown when
            // present but never hidden here when absent.
            val syohinDisc = model.result?.size?.firstOrNull()?.kj_syohin_disc

            if (syohinDisc != null) {
                syohinNote.visibility = View.VISIBLE
                postcardMarginDummyView.visibility = View.VISIBLE
                syohinNote.text = TextViewHelper.applyTag(syohinDisc)
            }
            syohinNotePostcard.visibility = View.VISIBLE
        } else {
            val syohin = model.result?.syohin?.firstOrNull()

            // The plain let also runs for null. A missing description therefore clears
            // descriptionItem and hides the note.
            syohin?.kj_syohin_disc.let { disc ->
                descriptionItem = disc
                if (disc != null) {
                    syohinNote.visibility = View.VISIBLE
                    syohinNote.text = TextViewHelper.applyTag(disc)
                } else {
                    syohinNote.visibility = View.GONE
                }
            }
            syohin?.kj_syohin_disc_sp_under.let {
                if (it != null){
                    syohinNoteSp.visibility = View.VISIBLE
                    syohinNoteSp.text = TextViewHelper.applyTag(it)
                }else {
                    syohinNoteSp.visibility = View.GONE
                }
            }
        }

        model.result?.let { result ->
            if (result.fl_favorite != null && result.fl_favorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
                titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_on)
                btnFavorite.setImageResource(R.drawable.icon_favorite_on)
            }
            else {
                titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_off)
                btnFavorite.setImageResource(R.drawable.icon_favorite_off)
            }
        } ?:run {
            titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_off)
            btnFavorite.setImageResource(R.drawable.icon_favorite_off)
        }

        // The registration event is sent only when the item is not currently a favorite, including
        // an unknown status. Both favorite buttons behave the same way.
        btnFavorite.setOnClickListener {
            model.result?.let { result ->
                result.fl_favorite?.let { fl_favorite ->
                    if ( fl_favorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                        AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                    }
                } ?: run {
                    AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                }
            } ?:run {
                AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
            }
            // The model captured when the view was set up is passed on each click.
            updateStatusFavorite(model)
        }

        buttonFavorite.setOnClickListener {
            model.result?.let { result ->
                result.fl_favorite?.let { fl_favorite ->
                    if ( fl_favorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                        AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                    }
                } ?: run {
                    AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
                }
            } ?:run {
                AnalyticsUtil.sendEvent(this, "お気に入り登録", "お気に入り", "お気に入り登録", "")
            }
            updateStatusFavorite(model)
        }

    }
}
