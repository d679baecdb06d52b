package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNokiModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostcardDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseStoreFlowPresenter

class StoreItemDetailPresenter @Inject constructor(
    val storeItemDetailView: StoreItemDetailContract.View,
    private val storeUseCase: StoreUseCase,
    private val storeItemDetailUseCase: StoreItemDetailUseCase,
    val systemDataUseCase: SystemDataUseCase,
    private val couponUseCase: CouponUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    val hareImageUseCase: HareImageUseCase,
    val privilegeUseCase: PrivilegeUseCase,
    val favoriteListUseCase: FavoriteListUseCase,
    val nengaUseCase: NengaUseCase,
    val sharedPreferences: SharedPreferencesRepository
) : BaseStoreFlowPresenter(storeUseCase), StoreItemDetailContract.Presenter {
    /**
     * Hands the code straight to the coupon use case; nothing about it is kept here.
     */
    override fun saveCouponCode(code: String) {
        couponUseCase.saveCouponCode(code)
    }

    /**
     * Set as a side effect by the isCase1 to isCase4 checks to the number of the case that matched
     * for a product; when none matches, the previous value stays.
     */
    var caseNo: Int = 0
    /**
     * Written only by CheckNengajoAcceptanceSubscriber and read through isNengaTimeOpen; it stays
     * false until that response arrives, so the detail handler treats the period as closed if it
     * runs first.
     */
    private var isNengaTime = false
    private var mIsShownNewYearsCard: Boolean = false
    var isNewYearsCard: Boolean = false
    var isPostCard: Boolean = false
    /**
     * Guards tapItemDetailSelectButton against repeated taps; it is set there and cleared only
     * through resetSelectProcessing, so the view must call that before the button works again.
     */
    var isSelectProcessing = false
    /**
     * Each lookup handler rebuilds its spinner list from scratch before passing it to the view, so
     * a later response replaces the earlier list.
     */
    var spinnerSizeList: ArrayList<String>? = null
    var spinnerTypeList: ArrayList<String>? = null
    var spinnerFrameColorList: ArrayList<String>? = null
    var spinnerNumberList: ArrayList<String>? = null
    var spinnerTypeValueList: ArrayList<String>? = null

    /**
     * The current choice; handleGetItemDetailSuccess seeds both with the first size and product of
     * the detail, and saveRegisterCartModel reads them to fill the cart item's size and prices.
     */
    var selectedSize: StoreItemDetailSizeModel? = null
    var selectedSyohin: StoreItemDetailSyohinModel? = null

    var newYearsCardShippingStartDay: String? = null
    var newYearsCardCashOnDeliveryPeriodFrom: String? = null
    var newYearsCardCashOnDeliveryPeriodTo: String? = null
    /**
     * Collects most subscribers created here so stop() can dispose them; clear() leaves the
     * container usable, so a later start() can add new ones.
     */
    val disposables = CompositeDisposable()

    /**
     * Kept as a string and parsed with toInt() where used; the empty default makes toInt() throw
     * NumberFormatException, so setSizeCd must run before any postcard request.
     */
    private var cdSize = ""
    private var kbSyosai = ""

    var kjSyohin = ""

    // 商品コード
    var cdSyohin = ""
    /**
     * Declared as Nothing?, so the only value it can hold is null, and checkCart always passes
     * null as its second argument.
     */
    var noMeisai: Nothing? = null
    var storeItemDetailModel: StoreItemDetailModel? = null
    var storeItemDaihyoModel: StoreItemDaihyoModel? = null
    var storePostcardDaihyoModel: StorePostcardDaihyoModel? = null
    var storeItemPageModel: StoreItemPageModel? = null

    var notBeDeliveredInThisYearMessage: String? = null

    /**
     * The order here is only launch order: each request completes on its own, so the handlers
     * below must cope with any arrival order.
     */
    override fun start() {

        // The view's flag is cached once here and decides which detail, spinner and cart requests
        // are used; createStoreCreateProductFlow asks the view again instead of using this copy.
        isPostCard = storeItemDetailView.isPostCard()

        // GetIniKeySubscriber turns a non-empty reply into an Int for the view.
        storeUseCase.getIniKey(Constants.EsSymtemIniKey.WEB_SYOHIN_NEW.rawValue, GetIniKeySubscriber())

        // Registered in disposables before subscribing, so stop() can cancel the acceptance check
        // even while it is still running.
        CheckNengajoAcceptanceSubscriber().also {
            disposables.add(it)
            nengaUseCase.checkNengajoAcceptance(it)
        }

        // A postcard detail is looked up by the size code and other products by the product code;
        // both use the display kind and member code held by the store use case.
        if (isPostCard) {
            storeUseCase.getPostCardDetail(
                cdSize.toInt(), storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin, GetItemDetailSubscriber()
            )
        } else {
            storeUseCase.getItemDetail(
                cdSyohin.toInt(), storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin, GetItemDetailSubscriber()
            )
        }
    }

    /**
     * Disposes the subscribers added so far; a response that arrives afterwards for one of them no
     * longer reaches the view.
     */
    override fun stop() {
        disposables.clear()
    }

    override fun setSyohinCd(cdSyohin: String) {
        this.cdSyohin = cdSyohin
    }

    override fun setSizeCd(cdSize: String) {
        this.cdSize = cdSize
    }

    override fun setSyosaiKb(kbSyosai: String) {
        this.kbSyosai = kbSyosai
    }

    override fun setSelectedSyohinDetailSyohin(syohin: StoreItemDetailSyohinModel?) {
        selectedSyohin = syohin
    }

    override fun getSelectedSyohinDetailSyohin(): StoreItemDetailSyohinModel? = selectedSyohin

    override fun setSelectedSyohinDetailSize(size: StoreItemDetailSizeModel?) {
        selectedSize = size
    }

    /**
     * Returns nothing itself; the caller's observer receives the flow. Postcards need both the
     * product and size codes, other products only the product code, and an empty or non-numeric
     * code makes toInt() throw before any request is made.
     */
    override fun createStoreCreateProductFlow(observer: SingleObserver<StoreProductCreationFlow>) {
        return (if (storeItemDetailView.isPostCard()) {
            storeUseCase.createStoreCreateProductFlowForPostCard(cdSyohin.toInt(), cdSize.toInt())
        } else {
            storeUseCase.createStoreCreateProductFlowNotPostCard(cdSyohin.toInt())
        }).subscribe(observer)
    }

    override fun getSyohinDetailModel(): StoreItemDetailModel? = storeItemDetailModel

    override fun getItemDaihyoModel(): StoreItemDaihyoModel? = storeItemDaihyoModel

    override fun getPostcardDaihyoModel(): StorePostcardDaihyoModel? = storePostcardDaihyoModel

    /**
     * Builds a cart holding a single item from the current selection and hands it to the store use
     * case; the observer learns whether the write finished.
     */
    private fun saveRegisterCartModel(myHistoryPhotoPrivilege: MyHistoryPrivilege?, observer: CompletableObserver) {
        val syohinList = ArrayList<Syohin>()

        // Prices come from the selected product, with 0 for any missing price, and the size code
        // is null when no size is selected; the remaining item fields start empty or null.
        val syohin = Syohin(
            null,
            cdSyohin.toInt(),
            selectedSize?.cd_size?.toInt(),
            KingakuInfo(
                null,
                selectedSyohin?.mn_baika_hyouji?.toInt() ?: 0,
                selectedSyohin?.mn_baika_zeinuki?.toInt() ?: 0,
                selectedSyohin?.mn_genka?.toInt() ?: 0
            ),
            null,
            null,
            listOf(),
            null,
            listOf(),
            null,
            null,
            null,
            listOf(),
            listOf()
        )
        syohinList.add(syohin)

        // The cart holds exactly one syohin, with order kind 1, and is keyed by the login token.
        Single.just(
            RegisterCartModel(
                kn_token = basePresenterUseCase.getToken(),
                kb_order = 1,
                syohin_list = syohinList.toList()
            )
        )
            .observeOn(Schedulers.newThread())
            .flatMap { return@flatMap Single.just(it) }
            .doOnSuccess {
                // Runs on the new thread chosen by observeOn above, so the store write happens off
                // the caller's thread, and the observer's completion or error is delivered on that
                // same thread.
                storeUseCase.saveRegisterCartModel(it)
            }
            .toCompletable()
            .subscribe(observer)
    }

    /**
     * Entry point after the detail request succeeds; the cart check, the spinners, the design
     * price and the New Year's notice all start from here.
     */
    private fun handleGetItemDetailSuccess(storeItemDetailModel: StoreItemDetailModel) {
        this.storeItemDetailModel = storeItemDetailModel
        // The first product and first size become the default selection; either is null when its
        // list is missing or empty.
        this.selectedSyohin = storeItemDetailModel.result?.syohin?.firstOrNull()
        this.selectedSize = storeItemDetailModel.result?.size?.firstOrNull()
        // With no first product, or one without a code, the screen shows the not-found message and
        // stops here, so nothing below runs.
        this.cdSyohin = selectedSyohin?.cd_syohin ?: run {
            storeItemDetailView.setVisibilityNotFoundMessage(true)
            return
        }
        // Called only after the line above has guaranteed a product code, since checkCart throws
        // when there is none.
        checkCart()
        storeItemDetailView.setImageGridview(storeItemDetailModel)
        storeItemDetailView.setStoreItemDetailView(storeItemDetailModel)

        // For postcards the title prefers the first size name and falls back to the first product
        // name; otherwise it is the first product name, and an empty title is passed when neither
        // exists.
        val name =
            if (isPostCard) {
                storeItemDetailModel.result?.size?.firstOrNull()?.kj_size ?: storeItemDetailModel.result?.syohin?.firstOrNull()?.kj_syohin
            } else {
                storeItemDetailModel.result?.syohin?.firstOrNull()?.kj_syohin
            }
        storeItemDetailView.setHeaderTitleIfHeaderEmpty(name ?: "")

        // isthereItem drives the not-found message and isEnableShowBuyFrameButton the frame
        // button, both applied once after the loop.
        var itemList = storeItemDetailModel.result?.syohin
        var isthereItem = false
        var isEnableShowBuyFrameButton = false

        if (isPostCard) {
            // The cdSyohin check above has already returned when syohin was null or empty, so
            // first() always finds an element here.
            itemList  = storeItemDetailModel.result?.syohin?.first()?.let {
                arrayListOf(it)
            }
        }

        // 全商品で共有するため、最初の商品で読み切られる
        val sizeIterator = storeItemDetailModel.result?.size?.iterator()

        // The case checks form an if-else chain, so at most one lookup starts per product, and the
        // postcard fallback in isCase4 applies only after cases 1 to 3 fail; for example, a
        // postcard whose category is Album gets the size-name lookup, not the type lookup.
        itemList?.forEach {
            isthereItem = true

            storeItemDetailView.setItemDetailPrice(storeItemDetailModel)

            // TODO: 年賀状関係
            if (it.kb_nenga?.toInt() == Constants.KbNenga.NENGAJYO.rawValue && isNengaTimeOpen()) {
                // Covers the case where the acceptance response came first; if it has not arrived
                // yet, isNengaTime is still false and CheckNengajoAcceptanceSubscriber makes the
                // same two calls instead.
                fetchNengaShipping()
                storeItemDetailView.setNewYearColor()
            }

            // 以下、分類ごとにドロップダウンのViewを設定している
            // FrameItemかつペア商品あり
            if (isCase1(it.cd_bunrui, it.cd_pair_syohin)) {
                // Only this case starts no lookup; it just shows the buy-frame button after the
                // loop.
                isEnableShowBuyFrameButton = true
            }
            // Album, OriginalMount, PremiereMount -> サイズ名
            else if (isCase2(it.cd_bunrui)) {
                getSizeNameList(it.cd_syohin?.toInt())
            }
            // DesignPhoto, Wallpaper -> 枠色
            else if (isCase3(it.cd_bunrui)) {
                getFrameColorList(it.cd_syohin?.toInt())
            }
            // DesignPhotoPlus, GoodsSale, FueDigiAlbum, MyPhotoCollection, PictureBookCollection、またははがき -> タイプ
            else if (isCase4(it.cd_bunrui)) {
                // For postcards the type list is keyed by the size code rather than the product
                // code.
                getFrameTypeList(if (isPostCard) cdSize.toInt() else it.cd_syohin?.toInt())
            }

            // 幾つ必要か、金額はという表示
            if (isPostCard) {
                // A page lookup starts for each size with a code, and the koma count it returns
                // may lead to a design-price message; sizes without a code are skipped.
                sizeIterator?.forEach { size ->
                    if (size.cd_size != null) {
                        setKomaMessage(it.cd_syohin?.toInt() ?: 0, size.cd_size.toInt())
                    }
                }
            }
        }

        // A null or empty product list leaves isthereItem false and shows the not-found message.
        storeItemDetailView.setVisibilityNotFoundMessage(!isthereItem)
        storeItemDetailView.setVisiblityBuyFrameButton(isEnableShowBuyFrameButton)
    }

    /**
     * The SpinnerType.none tag is what makes GetItemPageSubscriber pass the page to
     * handleGetKomaSuccess.
     */
    private fun setKomaMessage(cdSyohin: Int, cd_size: Int) {
        GetItemPageSubscriber(SpinnerType.none).let {
            disposables.add(it)
            storeUseCase.getItemPage(cdSyohin, it, cd_size)
        }
    }

    /**
     * A null code starts no request.
     */
    private fun getSizeNameList(cd_daihyo: Int?) {
        cd_daihyo ?: return

        GetItemDaihyoSubscriber(SpinnerType.sizeName).also {
            disposables.add(it)
            storeUseCase.getItemDaihyo(cd_daihyo, storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin, it)
        }
    }

    /**
     * Builds the size-name spinner from the representative product list, then picks the view
     * method by the category of the first detail product rather than of the representative items.
     */
    private fun handleItemDaihyoSizeNameSuccess(storeItemDaihyoModel: StoreItemDaihyoModel) {
        this.storeItemDaihyoModel = storeItemDaihyoModel
        // Reset before the empty check, so an empty reply leaves an empty list and the view
        // untouched.
        spinnerSizeList = arrayListOf()

        val itemList = storeItemDaihyoModel.result?.syohin

        if (itemList.isNullOrEmpty()) return

        // 重複しないサイズ名の一覧を作る
        for (syohin in itemList) {
            // Only each product's first size counts; names are added in first-seen order without
            // duplicates, e.g. sizes A, B, A give the list A, B, and a product with no size name
            // adds nothing.
            val item = syohin.size?.firstOrNull()

            if (spinnerSizeList?.any { it == item?.kj_size } != true) {
                item?.kj_size?.let { spinnerSizeList?.add(it) }
            }
        }

        // NOTE: サイズ表示処理
        when (storeItemDetailModel?.result?.syohin?.firstOrNull()?.cd_bunrui?.let { Constants.PocketAliceSyohinBunruiCd.fromString(it) }) {
            // For mounts each size name is paired with the sorted names of the products that carry
            // it, giving the view one product list per size.
            Constants.PocketAliceSyohinBunruiCd.OriginalMount, Constants.PocketAliceSyohinBunruiCd.PremiereMount -> {
                val list: java.util.ArrayList<Pair<String, java.util.ArrayList<String>>> = arrayListOf()

                spinnerSizeList?.forEach { sizeName ->
                    val sizeNumberList: ArrayList<String> = arrayListOf()

                    // Filters the full reply again for every size name, matching products by their
                    // first size's name just as the loop above does.
                    val itemList = storeItemDaihyoModel.result?.syohin?.filter { it.size?.firstOrNull()?.kj_size == sizeName }
                    itemList?.forEach { syohin ->
                        syohin.kj_syohin?.let { kjSyohin ->
                            sizeNumberList.add(kjSyohin)
                        }
                    }

                    // Plain string order, so a name ending in 10 sorts before one ending in 9; a
                    // single name needs no sort.
                    if (sizeNumberList.size > 1) {
                        sizeNumberList.sortWith(Comparator { o1, o2 -> o1.compareTo(o2) })
                    }
                    list.add(sizeName to sizeNumberList)
                }

                storeItemDetailView.setSpinnerSizeNumber(spinnerSizeList, list)
            }
            Constants.PocketAliceSyohinBunruiCd.Album -> {
                storeItemDetailView.setSpinnerAlbumSize(spinnerSizeList)
            }
            else -> Unit
        }

    }

    /**
     * Same lookup as getSizeNameList, but the SpinnerType.frameColor tag routes the reply to
     * handleItemDaihyoFrameColorSuccess.
     */
    private fun getFrameColorList(cd_daihyo: Int?) {
        cd_daihyo ?: return

        GetItemDaihyoSubscriber(SpinnerType.frameColor).also {
            disposables.add(it)
            storeUseCase.getItemDaihyo(cd_daihyo, storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin, it)
        }
    }

    // 各商品名から表示中の商品名を取り除いた名称を枠色として並べる
    private fun handleItemDaihyoFrameColorSuccess(storeItemDaihyoModel: StoreItemDaihyoModel) {
        // The shared representative model is overwritten by whichever lookup handler ran last.
        this.storeItemDaihyoModel = storeItemDaihyoModel

        val syohin = storeItemDaihyoModel.result?.syohin
        spinnerFrameColorList = arrayListOf()

        // An empty reply leaves an empty list and does not update the view.
        if (syohin.isNullOrEmpty()) return

        for (item in syohin) {
            // The current name is read from the first detail product; when it is missing the empty
            // string is used, and removing that leaves every name unchanged.
            val kj_syohin = storeItemDetailModel?.result?.syohin?.firstOrNull()?.kj_syohin ?: ""
            item.kj_syohin?.let {
                // kj_syohin is matched as literal text, and every occurrence is removed. Example:
                // "Frame Black" with current name "Frame " yields "Black".
                val name = it.replace(kj_syohin, "")
                spinnerFrameColorList?.add(name)
            }
        }

        storeItemDetailView.setSpinnerFrameColor(spinnerFrameColorList)
    }

    /**
     * Postcards request the postcard representative and other products the item representative;
     * both replies reach handleItemDaihyoTypeSuccess through the SpinnerType.type tag.
     */
    private fun getFrameTypeList(cd_daihyo: Int?) {
        cd_daihyo ?: return

        GetItemDaihyoSubscriber(SpinnerType.type).also {
            disposables.add(it)

            if (isPostCard) {
                storeUseCase.getPostcardDaihyo(cd_daihyo, storeUseCase.kbHyojiTenpo, it)
            } else {
                storeUseCase.getItemDaihyo(cd_daihyo, storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin, it)
            }

        }
    }

    /**
     * Fills the type spinner from size names for postcards and from product names otherwise; a
     * missing name becomes an empty entry, so spinner positions match the reply's list one for
     * one.
     */
    private fun handleItemDaihyoTypeSuccess(storeItemDaihyoModel: StoreItemDaihyoModel) {
        this.storeItemDaihyoModel = storeItemDaihyoModel

        spinnerTypeList = arrayListOf()

        if (isPostCard) {
            val result = storeItemDaihyoModel.result?.size

            spinnerTypeList = arrayListOf()
            // An empty reply leaves the list empty and the view unchanged.
            if (result.isNullOrEmpty()) return

            for (item in result) {
                val kj_syohin = item.kj_size ?: ""
                spinnerTypeList?.add(kj_syohin)
            }
            storeItemDetailView.setSpinnerType(spinnerTypeList)

        } else {
            val result = storeItemDaihyoModel.result?.syohin
            if (result.isNullOrEmpty()) return

            for (item in result) {
                val kj_syohin = item.kj_syohin ?: ""
                spinnerTypeList?.add(kj_syohin)
            }
            storeItemDetailView.setSpinnerType(spinnerTypeList)
        }
    }

    /**
     * Counts the koma of the product's first page and asks for a design price only when the count
     * reaches MIN_NEED_DESIGN_PRICE_KOMA_NUM.
     */
    private fun handleGetKomaSuccess(storeItemPageModel: StoreItemPageModel) {

        this.storeItemPageModel = storeItemPageModel
        val koma = storeItemPageModel.result?.page?.firstOrNull()

        // 欄数の取得
        val komaCount = koma?.let {
            // The page's own koma list wins; only when it is null or empty is the first pattern's
            // list counted, and a missing page or pattern gives 0. Example: an empty page list
            // with a first pattern of 3 koma gives 3, which meets the minimum of 2.
            val komaList = it.koma
            if (!komaList.isNullOrEmpty()) {
                komaList.size
            } else {
                val patternList = it.ptn?.firstOrNull()
                patternList?.koma?.size
            }
        } ?: 0

        if (komaCount >= MIN_NEED_DESIGN_PRICE_KOMA_NUM) {
            FetchDesignPriceSubscriber(komaCount).also {
                disposables.add(it)

                // The price is looked up for the detail product whose code equals cdSyohin; if
                // none matches, no request is sent and the subscriber added above never fires.
                val targetMaterial = storeItemDetailModel?.result?.syohin?.find { it.cd_syohin == cdSyohin }
                if (targetMaterial != null) {
                    storeUseCase.fetchDesignPriceValue(targetMaterial, it)
                }
            }
        }
    }

    /**
     * GetNengaAlertSubscriber either shows a non-empty alert or, for an empty one, goes straight
     * into the select-button flow.
     */
    override fun checkNewYearsCard() {
        GetNengaAlertSubscriber().also {
            disposables.add(it)
            storeUseCase.getNengaAlert(it)
        }
    }

    private fun setNotBeDeliveredInThisYearMessage() {
        notBeDeliveredInThisYearMessage = "テスト代引き年内不可文言"
    }

    /**
     * Two chained checks run before the cart is saved: the first decides the purchase type from
     * the product code, and the second, only for a normal store purchase, decides whether the
     * downloaded-wallpaper modal comes first.
     */
    override fun tapItemDetailSelectButton(isMyHistoryPhoto: Boolean) {
        if (isSelectProcessing) {
            return
        }
        isSelectProcessing = true

        val cdSyohin = selectedSyohin?.cd_syohin ?: return

        object : DisposableSingleObserver<StoreItemDetailUseCase.PurchaseType>() {
            override fun onSuccess(purchaseType: StoreItemDetailUseCase.PurchaseType) {
                when (purchaseType) {
                    is StoreItemDetailUseCase.PurchaseType.Store -> {
                        object : DisposableSingleObserver<Boolean>() {
                            override fun onSuccess(needsShowModal: Boolean) {
                                // true only shows the modal; false saves the cart at once.
                                if (needsShowModal) storeItemDetailView.showDownloadedWallpaperModal() else saveRegisterCart(null)
                            }

                            override fun onError(e: Throwable) {
                                Log.e(this::class.simpleName, e.message, e)
                                storeItemDetailView.showFailedApiModal(e)
                            }
                        }.also {
                            disposables.add(it)
                            // The category code of the selected product decides the answer; with
                            // no category code nothing is subscribed, so neither callback of this
                            // observer runs.
                            storeItemDetailUseCase.needsShowDownloadedWallpaperModal(selectedSyohin?.cd_bunrui ?: return).subscribe(it)
                        }
                    }
                    // TODO: 現状は使わない
                    is StoreItemDetailUseCase.PurchaseType.FirstTimeShipPrivilege -> {
                        throw NotImplementedError()
                    }
                    is StoreItemDetailUseCase.PurchaseType.StandByPictureDownloadPrivilege -> {
                        throw NotImplementedError()
                    }
                }
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                storeItemDetailView.showFailedApiModal(e)
            }
        }.also {
            disposables.add(it)
            // Errors from either check are logged and shown through the view's failed-API modal.
            storeItemDetailUseCase.checkHasPrivilegeAndWallpaperItem(cdSyohin).subscribe(it)
        }
    }

    /**
     * Shows the progress bar before the save; SaveRegisterCartModelSubscriber then opens the next
     * screen on completion or shows the error modal.
     */
    override fun saveRegisterCart(myHistoryPhotoPrivilege: MyHistoryPrivilege?) {

        storeItemDetailView.showLoadingProgressBar()

        SaveRegisterCartModelSubscriber().also {
            disposables.add(it)
            saveRegisterCartModel(null, it)
        }
    }

    /**
     * 写真フレーム購入ボタン押下時
     * */
    override fun tapBuyFrameButton(isMyHistoryPhoto: Boolean) {
        // The same save as the select flow, but without the privilege and wallpaper checks.
        saveRegisterCart(null)
    }

    /**
     * Asks the use case whether the select button may be enabled for the selected product; the
     * answer toggles the view's not-purchase-at-the-same-time message through
     * handleCheckCartSuccess.
     */
    override fun checkCart() {

        // Throws IllegalArgumentException when no product is selected, so callers must set a
        // selection first.
        val cdSyohin = selectedSyohin?.cd_syohin ?: throw IllegalArgumentException("商品コードがありません。")
        GetCheckCartSubscriber().also {
            disposables.add(it)
            storeItemDetailUseCase.checkEnableSelectButton(cdSyohin.toInt(), (noMeisai as String?)?.toInt()).subscribe(it)
        }
    }

    enum class PhotoSelectMode(val rawValue: Int) {
        NoPhotoSelect(0),
        PhotoSelectWithNumber(1),
        PhotoSelectWithOrder(2),
        PhotoSelectWithConfirmation(4),
        PhotoSelectWithTrimmingAndCondirmation(5)
    }

    /**
     * Tags a subscriber with the spinner its reply should fill; GetItemDaihyoSubscriber acts on
     * sizeName, frameColor and type, GetItemPageSubscriber only on none.
     */
    enum class SpinnerType {
        number,
        sizeName,
        frameColor,
        type,
        none
    }

    override fun getPreviewHareImageCountByCdKokyaku(): Int {
        val previewHareImageCountByCdKokyaku = hareImageUseCase.getPreviewHareImageCountByCdKokyaku()
        previewHareImageCountByCdKokyaku?.entries?.forEach {
            it.value
        }
        // 現状は固定値を返す
        return 10
    }

    /**
     * 注文データの保持
     */
    override fun saveStoreProductCreationFlow(flow: StoreProductCreationFlow) {
        // Attaches the flow to the cart model held by the store use case and saves it again; when
        // no cart model is held, nothing is saved.
        storeUseCase.registerCartModel?.let {
            it.storeProductCreationFlow = flow
            storeUseCase.saveRegisterCartModel(it)
        }
    }

    override fun getNengaAlert(observer: SingleObserver<String>) = storeUseCase.getNengaAlert(observer)

    /**
     * Case 1 needs both the FrameItem category and a pair product code; a null category never
     * matches.
     */
    private fun isCase1(cd_bunrui: String?, cd_pair_syohin: String?): Boolean {
        val bunrui = if (cd_bunrui != null) Constants.PocketAliceSyohinBunruiCd.fromString(cd_bunrui) else null
        if (bunrui == Constants.PocketAliceSyohinBunruiCd.FrameItem && cd_pair_syohin != null) {
            caseNo = 1
            return true
        }
        return false
    }

    private fun isCase2(cd_bunrui: String?): Boolean {
        val bunrui = if (cd_bunrui != null) Constants.PocketAliceSyohinBunruiCd.fromString(cd_bunrui) else null
        // A null category stays null here, is none of the three, and returns false without
        // touching caseNo.
        if (bunrui != Constants.PocketAliceSyohinBunruiCd.Album && bunrui != Constants.PocketAliceSyohinBunruiCd.OriginalMount && bunrui != Constants.PocketAliceSyohinBunruiCd.PremiereMount) {
            return false
        }
        caseNo = 2
        return true
    }

    private fun isCase3(cd_bunrui: String?): Boolean {
        // A null category is mapped to None, which fails both checks.
        val bunrui = cd_bunrui?.let { Constants.PocketAliceSyohinBunruiCd.fromString(it) } ?: Constants.PocketAliceSyohinBunruiCd.None
        if (bunrui != Constants.PocketAliceSyohinBunruiCd.DesignPhoto && bunrui != Constants.PocketAliceSyohinBunruiCd.Wallpaper) {
            return false
        }
        caseNo = 3
        return true
    }

    /**
     * The five listed categories always match; any other category matches only on a postcard
     * screen, which makes case 4 the catch-all for postcards that cases 1 to 3 did not take.
     */
    private fun isCase4(cd_bunrui: String?): Boolean {
        val bunrui = cd_bunrui?.let { Constants.PocketAliceSyohinBunruiCd.fromString(it) } ?: Constants.PocketAliceSyohinBunruiCd.None
        return when (bunrui) {
            Constants.PocketAliceSyohinBunruiCd.DesignPhotoPlus,
            Constants.PocketAliceSyohinBunruiCd.GoodsSale,
            Constants.PocketAliceSyohinBunruiCd.FueDigiAlbum,
            Constants.PocketAliceSyohinBunruiCd.MyPhotoCollection,
            Constants.PocketAliceSyohinBunruiCd.PictureBookCollection -> {
                caseNo = 4
                true
            }
            else -> {
                if (isPostCard) {
                    caseNo = 4
                    return true
                }
                false
            }
        }
    }

    private fun checkPhotoSelect(syohinDetailKubun: Int) = when (syohinDetailKubun) {
        Constants.KbSyosai.PrintItem.rawValue,
        Constants.KbSyosai.NoInset.rawValue,
        Constants.KbSyosai.NoInsetMediumWindow.rawValue,
        Constants.KbSyosai.DeskCalendar.rawValue -> when (syohinDetailKubun) {
            Constants.KbSyosai.PrintItem.rawValue -> PhotoSelectMode.PhotoSelectWithNumber
            Constants.KbSyosai.PrintItem.rawValue,
            Constants.KbSyosai.NoInset.rawValue -> PhotoSelectMode.PhotoSelectWithOrder
            Constants.KbSyosai.DesignSeal.rawValue -> PhotoSelectMode.PhotoSelectWithConfirmation
            else -> PhotoSelectMode.NoPhotoSelect
        }
        Constants.KbSyosai.Inset.rawValue,
        Constants.KbSyosai.TrimmingItem.rawValue,
        Constants.KbSyosai.TrimmingItem.rawValue -> PhotoSelectMode.NoPhotoSelect
        else -> PhotoSelectMode.NoPhotoSelect
    }

    override fun getStoreItemDetail(cdSyohin: String, observer: SingleObserver<StoreItemDetailModel>) = storeUseCase.getItemDetail(
        cdSyohin.toInt(), storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin, observer
    )

    override fun getHareKigen(): Date = basePresenterUseCase.getYmHareKigen()

    /**
     * Drops the store use case's cached page and item-detail results.
     */
    override fun clearOrderCached() {
        storeUseCase.clearCacheStoreItemPageResult()
        storeUseCase.clearCacheResponseItemDetailModel()
    }

    override fun updateFavorite(cdUpdateFavorite: Int?, kbUpdate: Int, isPostCard: Boolean) {
        // The fourth argument is always false here; UpdateFavoriteSubscriber reports success or
        // the error to the view.
        favoriteListUseCase.updateFavorite(cdUpdateFavorite, kbUpdate, isPostCard, false, UpdateFavoriteSubscriber())
    }

    /**
     * Failures are only logged, and completion does nothing, so the view is not told about the
     * removal.
     */
    override fun removeOldTempSave(tempSaveId: String) {
        object : DisposableCompletableObserver() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                Log.e(javaClass.simpleName, e.message, e)
            }
        }.also {
            disposables.add(it)
            storeUseCase.removeTempSaveItem(tempSaveId).subscribe(it)
        }
    }

    override fun fetchNengaShipping() {
        FetchNengaShippingSubscriber().also {
            disposables.add(it)
            // The ship-date reply is moved to the Android main thread before the view is updated;
            // an empty result completes without any view call and errors are only logged.
            nengaUseCase.fetchServerTimeAndShipDate().observeOn(AndroidSchedulers.mainThread()).subscribe(it)
        }
    }

    override fun getStateShowDialogFavorite(): Boolean = favoriteListUseCase.getStateShowDialogFavorite()

    override fun saveStateShowDialogFavorite(isShow: Boolean) = favoriteListUseCase.saveStateShowDialogFavorite(isShow)

    /**
     * Reflects only the last acceptance response and is false until one arrives.
     */
    override fun isNengaTimeOpen(): Boolean {
        return isNengaTime
    }

    override fun isNengaAlertIgnored(): Boolean = sharedPreferences.isNotShowNengaAlertChecked

    override fun resetSelectProcessing() {
        isSelectProcessing = false
    }

    /**
     * Detail results go to handleGetItemDetailSuccess; on failure the error is logged and the
     * failed-API modal is shown, leaving the screen with no selection.
     */
    inner class GetItemDetailSubscriber : DisposableSingleObserver<StoreItemDetailModel>() {
        override fun onSuccess(t: StoreItemDetailModel) {
            handleGetItemDetailSuccess(t)
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    /**
     * Replies tagged none or number are ignored.
     */
    inner class GetItemDaihyoSubscriber(val type: SpinnerType) : DisposableSingleObserver<StoreItemDaihyoModel>() {
        override fun onSuccess(t: StoreItemDaihyoModel) {
            when (type) {
                SpinnerType.sizeName -> {
                    handleItemDaihyoSizeNameSuccess(t)
                }
                SpinnerType.frameColor -> {
                    handleItemDaihyoFrameColorSuccess(t)
                }
                SpinnerType.type -> {
                    handleItemDaihyoTypeSuccess(t)
                }
                else -> Unit
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    /**
     * Builds the type list from each size's first product name, with empty text for a missing
     * name; a null size list leaves the list empty and the view untouched.
     */
    inner class GetPostcardDaihyoSubscriber : DisposableSingleObserver<StorePostcardDaihyoModel>() {
        override fun onSuccess(t: StorePostcardDaihyoModel) {
            storePostcardDaihyoModel = t
            val result = t.result?.size

            spinnerTypeList = arrayListOf()
            if (result == null) return

            for (item in result) {
                val kj_syohin = item.syohin?.firstOrNull()?.kj_syohin ?: ""
                spinnerTypeList?.add(kj_syohin)
            }
            storeItemDetailView.setSpinnerType(spinnerTypeList)
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    /**
     * Only the none tag is handled; any other tag drops the page.
     */
    inner class GetItemPageSubscriber(val spinnerType: SpinnerType) : DisposableSingleObserver<StoreItemPageModel>() {
        override fun onSuccess(t: StoreItemPageModel) {
            when (spinnerType) {
                SpinnerType.none -> {
                    handleGetKomaSuccess(t)
                }
                else -> Unit
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    inner class GetCheckCartSubscriber : DisposableSingleObserver<Boolean>() {
        override fun onSuccess(isEnableCart: Boolean) {
            handleCheckCartSuccess(isEnableCart)
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    inner class UpdateFavoriteSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            storeItemDetailView.onUpdateFavoriteSuccess()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.toString(), e)
            storeItemDetailView.showFailedApiModal(e)
        }

    }

    inner class GetNokiSubscriber : DisposableSingleObserver<StoreNokiModel>() {
        override fun onSuccess(t: StoreNokiModel) {
            val noki = t.noki ?: return
            // Only the first comma-separated field is used, and appending "000000" puts that day
            // at midnight in the yyyyMMddHHmmss format the calculator is built with.
            val dateStrim = noki.split(",")[0]
            val dateString = dateStrim + "000000"
            val calculator = StringDateCalculator("yyyyMMddHHmmss")
            if (!calculator.isThisYear(dateString)) {

                setNotBeDeliveredInThisYearMessage()
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    inner class GetIniKeySubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            if (t.isNotEmpty()) {
                // A non-empty value must be numeric, since toInt() throws on anything else; an
                // empty value leaves the view unchanged.
                storeItemDetailView.setSpecifiedNumberOfDays(t.toInt())
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    /**
     * fetchNengaShipping delivers results here on the main thread; the pair goes to the view as
     * received, and an empty result or an error leaves the view as it is.
     */
    private inner class FetchNengaShippingSubscriber : DisposableMaybeObserver<Pair<String, ResponseShipDate.Result>>() {

        override fun onSuccess(t: Pair<String, ResponseShipDate.Result>) {
            storeItemDetailView.showNengaShippingDescription(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
        }

        override fun onComplete() {

        }

    }

    /**
     * Carries the koma count from handleGetKomaSuccess so the view can show it with the price.
     */
    private inner class FetchDesignPriceSubscriber(private val komaNum: Int) : DisposableSingleObserver<Int>() {

        override fun onSuccess(designPrice: Int) {
            storeItemDetailView.showDesignValueMessage(komaNum, designPrice)
        }

        override fun onError(e: Throwable) {
            storeItemDetailView.showFailedApiModal(e)
        }

    }

    private inner class FetchRapidDeliveryDateSubscriber() : DisposableMaybeObserver<StoreUseCaseImpl.RapidShipTypeModel>() {

        override fun onSuccess(t: StoreUseCaseImpl.RapidShipTypeModel) {
            storeItemDetailView.showRapidShippingModal(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
        }

        override fun onComplete() {
        }

    }

    /**
     * false shows the message and true hides it.
     */
    private fun handleCheckCartSuccess(isEnableCart: Boolean) {
        if (!isEnableCart) {
            storeItemDetailView.showNotPurchaseAtTheSameTimeMessage()
        } else {
            storeItemDetailView.hideNotPurchaseAtTheSameTimeMessage()
        }
    }

    inner class SaveRegisterCartModelSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            // Reached only after saveRegisterCartModel has written the cart model.
            storeItemDetailView.showNextActivity()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storeItemDetailView.showFailedApiModal(e)
        }
    }

    inner class GetSystemDataSubscriber(val systemDataParams: SystemDataParams) : DisposableSingleObserver<SystemDataModel>() {
        override fun onSuccess(t: SystemDataModel) {
            handleGetSystemDataSuccess(t, systemDataParams)
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    /**
     * Day strings are padded with "000000" to midnight for the yyyyMMddHHmmss calculator.
     */
    private fun handleGetSystemDataSuccess(systemDataModel: SystemDataModel, systemDataParams: SystemDataParams) {
        val result = systemDataModel.result
        val calculator = StringDateCalculator("yyyyMMddHHmmss")
        when (systemDataParams) {
            SystemDataParams.NEW_YEAR_CARD_SHIPPING_START_DAY -> {
                // The start day is kept only when it lies before today; otherwise the field keeps
                // its earlier value.
                if (calculator.isBeforeToday("$result" + "000000")) {

                    // 今日よりも前の日付ならそれを設定
                    newYearsCardShippingStartDay = result
                }
            }
            SystemDataParams.NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD -> {
                // The value must hold two comma-separated days, start first; without a comma
                // datePair[1] throws IndexOutOfBoundsException.
                val datePair = result.split(",")
                newYearsCardCashOnDeliveryPeriodFrom = datePair[0]
                newYearsCardCashOnDeliveryPeriodTo = datePair[1]

                // 今日が年賀状代引き期間ではない場合はnullで上書きする
                Log.d("fasdfaf", "[${newYearsCardCashOnDeliveryPeriodFrom}][${newYearsCardCashOnDeliveryPeriodTo}]")
                // Both fields are reset to null when today is outside the range, so a non-null
                // pair means today lies inside it.
                if (newYearsCardCashOnDeliveryPeriodFrom != null && newYearsCardCashOnDeliveryPeriodTo != null &&
                    !calculator.isInRangeDayNow("$newYearsCardCashOnDeliveryPeriodFrom" + "000000", "$newYearsCardCashOnDeliveryPeriodTo" + "000000")
                ) {
                    newYearsCardCashOnDeliveryPeriodFrom = null
                    newYearsCardCashOnDeliveryPeriodTo = null
                }
            }
            else -> Unit
        }
    }

    inner class GetNengaAlertSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            if (t.isNotEmpty()) {
                storeItemDetailView.showNengaAlert(t)
            } else {
                // An empty alert means there is nothing to warn about, so the select flow starts
                // as if the button had been tapped with false.
                tapItemDetailSelectButton(false)
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storeItemDetailView.showFailedApiModal(exception)
        }
    }

    companion object {

        /** デザイン代を取得する最低欄数 */
        const val MIN_NEED_DESIGN_PRICE_KOMA_NUM = 2

    }

    // 年賀状受付期間かどうかを保持する
    inner class CheckNengajoAcceptanceSubscriber : DisposableSingleObserver<NengajoAcceptance>() {

        /**
         * Sets isNengaTime from the two-valued enum; the when has no else branch, so a new enum
         * value would have to be handled here before this compiles.
         */
        override fun onSuccess(t: NengajoAcceptance) {
            Log.d(this@CheckNengajoAcceptanceSubscriber::class.java.simpleName, "onSuccess")
            isNengaTime = when (t) {
                NengajoAcceptance.VALID_PERIOD -> {
                    true
                }
                NengajoAcceptance.INVALID_PERIOD -> {
                    false
                }
            }
            // 商品詳細が先に届いていたら、年賀状の発送案内はここで出す
            val syohin = storeItemDetailModel?.result?.syohin?.let { if (isPostCard) it.take(1) else it }
            // Fires only when the detail has already arrived; on postcards only the first product
            // is checked, matching the single-item list used by the detail handler.
            if (isNengaTime && syohin?.any { it.kb_nenga?.toInt() == Constants.KbNenga.NENGAJYO.rawValue } == true) {
                fetchNengaShipping()
                storeItemDetailView.setNewYearColor()
            }
        }

        override fun onError(e: Throwable) {
            // An error leaves isNengaTime false, so the New Year's notice stays hidden.
            Log.e(this@CheckNengajoAcceptanceSubscriber::class.java.simpleName, "onError", e)
            storeItemDetailView.showFailedApiModal(e)
        }
    }

}
