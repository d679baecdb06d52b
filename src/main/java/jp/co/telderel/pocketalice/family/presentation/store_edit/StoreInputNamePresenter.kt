/*
 * Drives the name-plate input screen of the store ordering flow: it loads the data, builds the
 * name fields and saves what the user typed. loadNamePlateInfo first fetches the two calendar
 * kinds. On success it requests the name-plate list and the product name, creates namePlateManager
 * and then loads the item description. When the name-plate list arrives, the first plate is drawn
 * and the login user info is fetched, which decides whether family-name reference buttons are
 * shown. Every observer goes into disposables so stop can cancel it. The save methods and
 * remakeNamePlate need namePlateManager, which exists only after the calendar fetch has succeeded.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateEditResult
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.Family
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseStoreFlowPresenter
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.InputType
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.NameType
import jp.co.telderel.pocketalice.family.presentation.store_edit.util.NamePlateLayoutManager
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView

class StoreInputNamePresenter @Inject constructor(
        private val namePlateView: StoreInputNameContract.View,
        private val storeEditUseCase: StoreEditUseCase,
        private val storeUseCase: StoreUseCase,
        private val appMemoryCachedRepository: AppMemoryCachedRepository,
        val loginUseCase: LoginUseCase,
        override val basePresenterUseCase: BasePresenterUseCase,
        private val japaneseCalenderUseCase: JapaneseCalenderUseCase
)
    : BaseStoreFlowPresenter(storeUseCase), StoreInputNameContract.Presenter {

    /**
     * Assigned only in the calendar onSuccess of loadNamePlateInfo. Any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var namePlateManager: NamePlateLayoutManager

    /**
     * Set by handleResponse. remakeNamePlate picks the plate to draw from its namePlateList.
     */
    private lateinit var storeNamePlate: StoreNamePlateModel
    /**
     * stop disposes every entry, so callbacks still pending do not reach the view.
     */
    private val disposables = ArrayList<Disposable>()
    /**
     * Holds only CHILDREN-type family members sorted by edaNo. Null until the login info arrives.
     */
    private var familyList: List<Family>? = null

    /** 名前欄フレームのViewのリスト */
    private var nameKoumokuViewList: List<NamePlateView>? = null

    /**
     * Becomes true only after the calendar fetch succeeds. A failed fetch leaves it false, so the
     * next loadNamePlateInfo call repeats the whole setup.
     */
    private var initialized = false
    /**
     * The cdNameplate of the plate last drawn, sent with every save. It stays 0 until a plate has
     * been drawn.
     */
    private var chosenNamePlateCode = 0

    // 家族の名前を参照できる項目が一つ以上あるか
    private var canReferFamilyName = false

    override fun start() {}

    override fun stop() {
        disposables.forEach { it.dispose() }
    }

    /**
     * After the first successful setup, further calls only refresh the item description.
     */
    override fun loadNamePlateInfo(context: Context) {
        if (initialized) {
            getItemDescription()
            return
        }

        // The observer is stored in disposables before it is subscribed, so stop can cancel the
        // calendar request.
        object : DisposableSingleObserver<Pair<CalendarKind, CalendarKind>>() {
            override fun onSuccess(
                    calendarKind: Pair<CalendarKind, CalendarKind>
            ) {
                loadNamePlateList()
                loadProductName()

                // The first element of the pair is passed as the Japanese calendar kind and the
                // second as the Anno Domini kind.
                namePlateManager = NamePlateLayoutManager(
                        context = context,
                        inflater = LayoutInflater.from(context),
                        japaneseCalendarKind = calendarKind.first,
                        annoDominiCalendarKind = calendarKind.second)

                initialized = true
                getItemDescription()
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                namePlateView.showFailedApiModal(e)
            }

        }
                .also { disposables.add(it) }
                .let { japaneseCalenderUseCase.fetchJapaneseCalendarAndAnnoDominiCalendarKind().subscribe(it) }
    }

    /**
     * 商品の説明を取得して表示するメソッド.
     */
    override fun getItemDescription() {

        val observer = object : DisposableSingleObserver<StoreItemDetailModel>() {

            override fun onSuccess(t: StoreItemDetailModel) {
                Log.d(javaClass.simpleName, "onSuccess")

                // Uses the first syohin entry only. A missing result, an empty list or a null
                // kj_syohin_disc_m all give an empty description.
                val description = t.result?.syohin?.firstOrNull()?.kj_syohin_disc_m ?: ""

                namePlateView.setItemDescription(description)
            }

            override fun onError(e: Throwable) {
                Log.e(javaClass.simpleName, "onError", e)
                namePlateView.showFailedApiModal(e)
            }
        }
        disposables.add(observer)


        val cart = getRegisterCartModel()
        val product = cart?.syohin_list?.firstOrNull()

        // A null cart or null flow counts as not a postcard. Postcards are looked up by cd_size
        // and other products by cd_syohin, with 0 used when the product or field is missing.
        if (cart?.storeProductCreationFlow?.isPostCard ?: false) {

            storeUseCase.getPostCardDetail(product?.cd_size ?: 0, observer)
        } else {

            // 商品コードから商品説明を引く
            storeUseCase.getItemDetail(product?.cd_syohin ?: 0, observer)
        }

    }

    private fun loadNamePlateList() {

        // getProductCode throws IllegalStateException when the cart has no product code. Here that
        // happens inside the calendar onSuccess.
        val productCode = getProductCode()
        val subscriber = StoreNamePlateSubscriber()
        disposables.add(subscriber)
        storeEditUseCase.getNamePlateList(productCode, subscriber)
    }

    private fun loadProductName() {
        val subscriber = GetProductNameSubscriber()
        disposables.add(subscriber)
        storeUseCase.fetchProductName(subscriber)
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return appMemoryCachedRepository.getRegisterCartModel()
    }

    /**
     * The first plate (index 0) is drawn before the login info is requested. This way
     * canReferFamilyName and nameKoumokuViewList are already set when showReferenceButtonIfNeeded
     * runs.
     */
    private fun handleResponse(namePlate: StoreNamePlateModel) {
        storeNamePlate = namePlate

        remakeNamePlate(0)

        loadLoginUserInfo()
    }

    /**
     * A null product name becomes an empty title.
     */
    private fun handleGetItemDetailSuccess(t: String?) {
        namePlateView.setTitle(t ?: "")
    }

    private fun loadLoginUserInfo() {
        val subscriber = LoginUserInfoSubscriber()
        disposables.add(subscriber)
        loginUseCase.fetchLoginUserAllInfo(subscriber)
    }

    /**
     * If the login info has no familyList, this stays null, and showReferenceButtonIfNeeded treats
     * that as no family.
     */
    private fun handleLoginUserInfoResponse(loginUserInfo: LoginUserAllInfo) {
        // 園児の家族のみを抽出
        familyList = loginUserInfo.familyList
            ?.filter { it.kbZokugara == Family.FamilyType.CHILDREN }
            // 枝番順に並べる
            ?.sortedBy { it.edaNo }
        showReferenceButtonIfNeeded()
    }

    /**
     * Rebuilds the name fields for the plate at plateNumber, recomputes canReferFamilyName and
     * records the plate code used by the save methods.
     */
    override fun remakeNamePlate(plateNumber: Int) {

        val hideBtHelpOfCdBunRuiInAllConditions = hideBtHelpOfCdBunRuiInAllConditions()

        namePlateView.hideBtHelpOfCdBunRuiInAllConditions(hideBtHelpOfCdBunRuiInAllConditions)

        val parentLayout = namePlateView.getRootLayout()

        // plateNumber must be a valid index into namePlateList.
        val namePlateModel = storeNamePlate.namePlateList[plateNumber]
        // Only text-box rows whose kbInyou allows a family-name reference count towards
        // canReferFamilyName.
        val text1Row = namePlateModel.row.filter { it.kbNyuryoku == InputType.TEXT_BOX.type && NameType.canReferFamilyName(it.kbInyou) }

        // 画像置き換えを参照出来るかどうか
        val bGazouOkikae = true

        // 家族の名前を参照可能な項目があるか
        canReferFamilyName = text1Row.isNotEmpty()

        // 名前欄フレームのViewのリスト
        nameKoumokuViewList =
            namePlateManager.generate(
                parentLayout,
                namePlateModel,
                appMemoryCachedRepository.getRegisterCartModel()
                    ?.syohin_list
                    ?.first()
                    ?.nameplate_row_list?.map { NamePlateRowResult(it.no_row ?: 0, it.kn_moji ?: "") },
                bGazouOkikae
            )

        // モデルの保存
        chosenNamePlateCode = namePlateModel.cdNameplate
    }

    /**
     * 入力値を検証して保存するメソッド
     * @return 保存の成否とエラーのあったView
     */
    override fun saveEditNamePlate(): Pair<Boolean, View?> {

        // Only the shown checks on the triple are relied on: first true means validation failed
        // and third is the view to report; otherwise second holds the row results.
        val keyModel = namePlateManager.values()

        if (keyModel.first) {

            return Pair(false, keyModel.third)
        } else {

            storeEditUseCase.saveNamePlateEditResult(NamePlateEditResult(
                cdNamePlate = chosenNamePlateCode,
                namePlateRowResult = keyModel.second
            ))

            return Pair(true, null)
        }
    }

    /**
     * すべての条件でヘルプボタンを隠すべきかどうかを判定する
     */
    override fun hideBtHelpOfCdBunRuiInAllConditions(): Boolean {

        // Returns true only when the cached syohin list exists and is empty. A null model, result
        // or list gives false, and a one-item list also gives false.
        val storeItemResponseDetailModel = appMemoryCachedRepository.getStoreItemResponseDetailModel()

        val product = storeItemResponseDetailModel?.result?.syohin

        return product?.map { it.cd_bunrui }?.isEmpty() ?: false
    }

    // バリデーションせずに入力値を保存する
    override fun saveEditNamePlateNotValidate() {

        // Only the row results of the draft values are used. No error flag is checked.
        val keyModel = namePlateManager.valuesDraft()

        storeEditUseCase.saveNamePlateEditResult(NamePlateEditResult(
            cdNamePlate = chosenNamePlateCode,
            namePlateRowResult = keyModel.second
        ))
    }

    /**
     * 印字なしとして保存
     */
    override fun saveEditNamePlateNoPrint() {

        // Only the current plate code is sent, with no row results.
        storeEditUseCase.saveNamePlateNoPrint(chosenNamePlateCode)
    }

    private fun showReferenceButtonIfNeeded() {
        // 2人以上の家族が存在しかつ名前欄に参照項目がある場合に、参照ボタンを表示する
        if ((familyList?.size ?: 0) > 1 && canReferFamilyName) {
            nameKoumokuViewList?.let {
                namePlateView.showReferenceButton(it)
                it.forEachIndexed { index, namePlateView ->
                    setFamilyReferenceEvent(index, namePlateView)
                }
            }
        } else {
            // With exactly one child, the first field is filled once with that child, even when
            // canReferFamilyName is false, and the buttons are still hidden. With zero children or
            // a null list, the buttons are only hidden.
            if (familyList?.size == 1) {
                nameKoumokuViewList?.getOrNull(0)?.let { namePlateView ->
                    val index = 0
                    setFamilyReference(index, namePlateView)
                }
            }

            nameKoumokuViewList?.let {
                namePlateView.hideReferenceButton(it)
            }
        }
    }

    private fun setFamilyReferenceEvent(index: Int, namePlateView: NamePlateView) {
        // Does nothing until familyList is loaded, and nothing for a view without rowModel. For
        // example, with 3 fields and 2 children, fields 0 and 1 are filled with children 0 and 1
        // at once, while field 2 gets nameIndex 0 and stays unfilled until clicked.
        familyList?.takeIf { namePlateView.rowModel != null }?.let { familyList ->
            namePlateView.nameIndex = if (index < familyList.size) {
                // 最初に1回参照する.
                setFamilyReference(index, namePlateView)
            } else 0

            // Each click asks for the next index. The index that setFamilyName returns is stored,
            // so the next click continues from that value.
            namePlateView.nameReferenceButton?.setOnClickListener {
                ++namePlateView.nameIndex
                namePlateView.nameIndex =
                        setFamilyReference(namePlateView.nameIndex, namePlateView)
            }
        }
    }

    /**
     * Returns 0 without touching the view when familyList or rowModel is null. Otherwise it
     * returns setFamilyName's result, which is given the login user info as well.
     */
    private fun setFamilyReference(index: Int, namePlateView: NamePlateView): Int {
        return if (familyList != null && namePlateView.rowModel != null) {
            namePlateManager.setFamilyName(
                index, familyList!!, loginUseCase.getLoginUserInfo(), namePlateView
            )
        } else 0
    }

    /**
     * The code is taken from the first product in the cart. A null cart, list or cd_syohin throws.
     */
    private fun getProductCode(): Int {
        return appMemoryCachedRepository.getRegisterCartModel()?.syohin_list?.first()?.cd_syohin
                ?: throw IllegalStateException("商品コードが設定されていません")
    }

    /**
     * [StoreNamePlateModel] を受け取るサブクラス
     */
    inner class StoreNamePlateSubscriber : DisposableSingleObserver<StoreNamePlateModel>() {
        /**
         * Every subscriber below logs errors and shows the failed-API modal. Their successes feed
         * handleResponse, the title and the family list.
         */
        override fun onSuccess(namePlate: StoreNamePlateModel) {
            handleResponse(namePlate)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            namePlateView.showFailedApiModal(e)
        }

    }

    /**
     * The fetched product name becomes the screen title.
     */
    inner class GetProductNameSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            handleGetItemDetailSuccess(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            namePlateView.showFailedApiModal(e)
        }
    }

    /**
     * Its success triggers the family filtering and then the reference-button decision.
     */
    inner class LoginUserInfoSubscriber : DisposableSingleObserver<LoginUserAllInfo>() {
        override fun onSuccess(t: LoginUserAllInfo) {
            handleLoginUserInfoResponse(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            namePlateView.showFailedApiModal(e)
        }
    }
}
