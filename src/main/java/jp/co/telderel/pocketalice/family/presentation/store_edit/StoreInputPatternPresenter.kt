/*
 * Drives a store screen where the customer fills in name-plate text rows for the first product in
 * the cart. loadNamePlateList(context) first fetches a pair of calendar kinds. On success it
 * starts the plate-list and product-name requests and builds the NamePlateLayoutManager. The plate
 * response picks the starting plate, builds its row views through remakeNamePlate and fills the
 * spinner, and only then requests login info, which decides how family-name reference buttons
 * behave. Saving reads the rows back from the same manager. Every subscriber goes into one list
 * that stop() disposes.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateEditResult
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

class StoreInputPatternPresenter @Inject constructor(
    private val namePlateView: StoreInputPatternContract.View,
    private val storeEditUseCase: StoreEditUseCase,
    private val storeUseCase: StoreUseCase,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    val loginUseCase: LoginUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    private val japaneseCalendarUseCase: JapaneseCalenderUseCase,
) : BaseStoreFlowPresenter(storeUseCase),
    StoreInputPatternContract.Presenter {

    /**
     * Becomes true only after the calendar request succeeds, so a failed attempt leaves it false
     * and a later loadNamePlateList call tries again.
     */
    var initialized = false
    /**
     * Built in the calendar success callback; calling remakeNamePlate or either save method before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var namePlateManager: NamePlateLayoutManager
    /**
     * Each request's subscriber is added here so stop() can cancel it; entries are never removed,
     * even after they complete.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * Holds only CHILDREN members sorted by edaNo, and stays null until login info arrives.
     */
    private var familyList : List<Family>? = null
    private lateinit var storeNamePlate: StoreNamePlateModel
    /**
     * Row views for the plate currently shown, replaced on every remakeNamePlate call.
     */
    private var nameKoumokuViewList: List<NamePlateView>? = null
    /**
     * cdNameplate of the plate last built, which is the code saved with the entered rows; 0 until
     * the first plate is built.
     */
    private var chosenNamePlateCode = 0
    /**
     * Set by KbSyosaiSubscriber and never reset, so once true it keeps the plate image shown on
     * later remakes.
     */
    private var hasMyPhoto: Boolean = false
    private var canReferFamilyName: Boolean = false

    override fun start() {
        // do nothing.
    }

    /**
     * Reads the code from storeUseCase's cart and returns quietly when it is missing, unlike
     * getProductCode, which throws.
     */
    override fun fetchKbSyosai() {
        val productCode = storeUseCase.registerCartModel?.syohin_list?.first()?.cd_syohin?.toInt() ?: return
        val subscriber = KbSyosaiSubscriber()
        disposables.add(subscriber)
        storeUseCase.getItemDetail(productCode).subscribe(subscriber)
    }

    /**
     * plateNumber is an index into namePlateList, not a plate code. canReferFamilyName is
     * recomputed here, before the views are generated, so the reference-button logic sees the
     * value for the current plate.
     */
    override fun remakeNamePlate(plateNumber: Int, rowResultList: List<NamePlateRowResult>?) {
        val rootView = namePlateView.getRootLayout()
        val plateModel = storeNamePlate.namePlateList[plateNumber]
        canReferFamilyName = plateModel.row.any {
            it.kbNyuryoku == InputType.TEXT_BOX.type &&
            NameType.canReferFamilyName(it.kbInyou)
        }
        if (hasMyPhoto || plateModel.cdNpFile.isNotBlank()) {
            namePlateView.showNamePlate(plateModel.cdNpFile)
        }
        nameKoumokuViewList = namePlateManager.generate(
            rootView,
            plateModel,
            rowResultList,
            false
        )
        chosenNamePlateCode = plateModel.cdNameplate
    }

    /**
     * namePlateManager.values() returns a triple. When its first part is true, nothing is saved
     * and the third part, a view, goes back to the caller. Otherwise the second part is stored
     * under the current plate code and the result is (true, null).
     */
    override fun saveEditNamePlate(): Pair<Boolean, View?> {
        val result = namePlateManager.values()
        return if (result.first) {
            Pair(false, result.third)
        } else {
            storeEditUseCase.saveNamePlateEditResult(
                NamePlateEditResult(
                    chosenNamePlateCode,
                    result.second
                )
            )
            Pair(true, null)
        }
    }

    /**
     * Uses valuesDraft() and saves whatever was entered without the validation branch of
     * saveEditNamePlate.
     */
    override fun saveEditNamePlateNotValidate() {
        val result = namePlateManager.valuesDraft()
        storeEditUseCase.saveNamePlateEditResult(
            NamePlateEditResult(
                chosenNamePlateCode,
                result.second
            )
        )
    }

    /**
     * Does nothing once initialized, so repeated screen starts do not rebuild the manager or
     * reload the plates.
     */
    override fun loadNamePlateList(context: Context) {
        if (initialized) {
            return
        }
        // The two calendar kinds are passed to the manager in the order the pair carries them.
        val subscriber = object : DisposableSingleObserver<Pair<CalendarKind, CalendarKind>>() {
            override fun onSuccess(t: Pair<CalendarKind, CalendarKind>) {
                loadNamePlateList()
                loadProductName()
                val inflater = LayoutInflater.from(context)
                namePlateManager = NamePlateLayoutManager(
                    context,
                    inflater,
                    t.first,
                    t.second
                )
                initialized = true
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                namePlateView.showFailedApiModal(e)
            }

        }
        disposables.add(subscriber)
        japaneseCalendarUseCase.fetchJapaneseCalendarAndAnnoDominiCalendarKind()
            .subscribe(subscriber)
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return appMemoryCachedRepository.registerCartModel
    }

    /**
     * Labels are 1-based positions. Three plates give "1", "2" and "3", so spinner index n matches
     * namePlateList[n] and remakeNamePlate's plateNumber.
     */
    private fun setNamePlateSpinner(
        initIndex: Int,
        namePlateModel: StoreNamePlateModel
    ) {
        val spinnerItems = ArrayList<String>()
        for (i in namePlateModel.namePlateList.indices) {
            spinnerItems.add((i+1).toString())
        }
        namePlateView.setNamePlateSpinner(initIndex, spinnerItems)
    }

    /**
     * Throws when the cart or its product list is absent, so the plate request never starts
     * without a product.
     */
    private fun getProductCode(): Int {
        return appMemoryCachedRepository.registerCartModel?.syohin_list?.first()?.cd_syohin
            ?: throw IllegalStateException("商品コードが設定されていません")
    }

    private fun loadNamePlateList() {
        val productCode = getProductCode()
        val subscriber = StoreNamePlateSubscriber()
        disposables.add(subscriber)
        storeEditUseCase.getNamePlateList(productCode, subscriber)
    }

    private fun handleResponse(namePlate: StoreNamePlateModel) {
        storeNamePlate = namePlate
        val registerCartModel = appMemoryCachedRepository.registerCartModel
        val pairedProductInfo = registerCartModel?.syohin_list?.first()
        // The stored plate code is matched against the list. With cd_nameplate value 12 and plate
        // codes [10, 12], the index is 1. With no stored code or no match, the first plate is
        // used.
        val initIndex = if (pairedProductInfo?.cd_nameplate == null) {
            0
        } else {
            var resultIndex = 0
            for (index in storeNamePlate.namePlateList.indices) {
                if (pairedProductInfo.cd_nameplate?.value == storeNamePlate.namePlateList[index].cdNameplate) {
                    resultIndex = index
                    break
                }
            }
            resultIndex
        }
        // Rows already in the cart are restored into the new views. A missing row number becomes 0
        // and missing text becomes an empty string.
        val initNamePlateRow = appMemoryCachedRepository.registerCartModel?.syohin_list?.first()?.nameplate_row_list?.map { nameplateRow ->
                NamePlateRowResult(
                    nameplateRow.no_row ?: 0,
                    nameplateRow.kn_moji ?: ""
                )
            }
        remakeNamePlate(initIndex, initNamePlateRow)
        setNamePlateSpinner(initIndex, namePlate)
        // Login info is requested only after the row views exist, because
        // showReferenceButtonIfNeeded needs them and canReferFamilyName.
        loadLoginUserInfo()
    }

    private fun loadProductName() {
        val subscriber = GetProductNameSubscriber()
        disposables.add(subscriber)
        storeUseCase.fetchProductName(subscriber)
    }

    /**
     * An absent product name shows an empty title instead of leaving the old one.
     */
    private fun handleGetItemDetailSuccess(t: String?) {
        namePlateView.setTitle(
           t ?: ""
        )
    }

    private fun loadLoginUserInfo() {
        val subscriber = LoginUserInfoSubscriber()
        disposables.add(subscriber)
        loginUseCase.fetchLoginUserAllInfo(subscriber)
    }

    private fun handleLoginUserInfoResponse(userInfo: LoginUserAllInfo) {
        familyList = userInfo.familyList
            ?.filter {
                it.kbZokugara == Family.FamilyType.CHILDREN
            }
            ?.sortedBy {
                it.edaNo
            }
        showReferenceButtonIfNeeded()
    }

    /**
     * With more than one child and a referable plate, the buttons are shown and each view gets a
     * cycling handler. With exactly one child, the first view is filled directly and the buttons
     * are hidden. With none, the buttons are only hidden.
     */
    private fun showReferenceButtonIfNeeded() {
        if ((this.familyList?.size ?: 0) > 1 && canReferFamilyName) {
            nameKoumokuViewList?.let {
                namePlateView.showReferenceButton(it)
                it.withIndex().forEach { (index, view) ->
                    setFamilyReferenceEvent(index, view)
                }
            }
        } else {
            if ((this.familyList?.size ?: 0) == 1) {
                nameKoumokuViewList?.getOrNull(0)?.let { targetNamePlateView ->
                    setFamilyReference(0, targetNamePlateView)
                }
            }
            nameKoumokuViewList?.let {
                namePlateView.hideReferenceButton(it)
            }
        }
    }

    private fun setFamilyReferenceEvent(index: Int, namePlateView: NamePlateView) {
        if (familyList == null || namePlateView.rowModel == null) {
            return
        }
        // View i starts with child i when that child exists, and otherwise index 0 with nothing
        // filled. With two children and three views, views 0 and 1 are filled and view 2 waits for
        // a click.
        namePlateView.nameIndex = if (index < familyList!!.size) {
            setFamilyReference(index, namePlateView)
        } else {
            0
        }
        // Each click moves to the next index and keeps whatever setFamilyName returns, so the
        // manager decides how the index wraps past the last child.
        namePlateView.nameReferenceButton?.setOnClickListener {
            namePlateView.nameIndex++
            namePlateView.nameIndex = setFamilyReference(namePlateView.nameIndex, namePlateView)
        }
    }

    /**
     * Returns 0 without touching the view when there is no family list or the view has no row
     * model.
     */
    private fun setFamilyReference(familyIndex: Int, namePlateView: NamePlateView): Int {
        if (familyList == null || namePlateView.rowModel == null) {
            return 0
        }
        return namePlateManager.setFamilyName(
            familyIndex,
            familyList!!,
            loginUseCase.getLoginUserInfo(),
            namePlateView
        )
    }


    /**
     * Disposes every tracked subscriber, so late responses no longer reach the view.
     */
    override fun stop() {
        disposables.forEach {
            it.dispose()
        }
    }


    /**
     * Receives the product name from fetchProductName and passes it on to set the title.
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
     * Its success result feeds handleLoginUserInfoResponse, which sets up the family-name
     * reference buttons.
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

    /**
     * Its success result feeds handleResponse, which builds the starting plate.
     */
    inner class StoreNamePlateSubscriber : DisposableSingleObserver<StoreNamePlateModel>() {
        override fun onSuccess(t: StoreNamePlateModel) {
            handleResponse(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            namePlateView.showFailedApiModal(e)
        }
    }

    inner class KbSyosaiSubscriber: DisposableSingleObserver<StoreItemDetailModel>() {
        override fun onSuccess(t: StoreItemDetailModel) {
            // Only the MyPhoto value of kb_syosai sets hasMyPhoto.
            val kbSyosai = t.result?.syohin?.first()?.kb_syosai?.toInt()
            if (kbSyosai == Constants.KbSyosai.MyPhoto.rawValue) {
                hasMyPhoto = true
                namePlateView.showImageView()
            }
            // The plate file is checked apart from kb_syosai, so a nonblank file is shown even for
            // products that are not MyPhoto.
            t.result?.syohin?.firstOrNull()?.cd_name_file_sp?.let {
                if (it.isNotBlank()) {
                    namePlateView.showImageView()
                    namePlateView.showNamePlate(it)
                }
            }
        }

        /**
         * A failed item-detail request shows the same failure modal as the other requests and
         * leaves hasMyPhoto unchanged.
         */
        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            namePlateView.showFailedApiModal(e)
        }

    }
}
