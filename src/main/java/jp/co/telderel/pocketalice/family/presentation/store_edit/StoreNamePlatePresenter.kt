/*
 * Drives the name-plate editing screen for the first product in the in-memory register cart.
 * loadNamePlateList first fetches a pair of calendar kinds, then starts the plate-list and
 * product-name requests and builds the NamePlateLayoutManager. The plate-list response picks the
 * starting plate, renders it with any rows already in the cart, and then requests login-user info,
 * whose child family members decide the name-reference buttons. Every subscriber is collected in
 * disposables so stop() can dispose them. The two save methods read the rendered rows back from
 * the layout manager and hand them to StoreEditUseCase under the chosen plate code.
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
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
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

/**
 * StoreUseCase is passed to the base presenter and also kept here for fetching the product name.
 */
class StoreNamePlatePresenter @Inject constructor(
        private val namePlateView: StoreNamePlateContract.View,
        private val storeEditUseCase: StoreEditUseCase,
        private val storeUseCase: StoreUseCase,
        private val appMemoryCachedRepository: AppMemoryCachedRepository,
        val loginUseCase: LoginUseCase,
        override val basePresenterUseCase: BasePresenterUseCase,
        private val japaneseCalenderUseCase: JapaneseCalenderUseCase
) : BaseStoreFlowPresenter(storeUseCase), StoreNamePlateContract.Presenter {

    /**
     * Set only in handleResponse, so calling remakeNamePlate before a plate list has arrived
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var storeNamePlate : StoreNamePlateModel

    /**
     * Becomes true only after the calendar kinds arrive, so later loadNamePlateList calls are
     * ignored; a failed fetch leaves it false, so a later call tries again.
     */
    var initialized = false

    /**
     * Every subscriber created in this class is added here, and stop() disposes each of them.
     */
    private val disposables = mutableListOf<Disposable>()

    private lateinit var namePlateManager: NamePlateLayoutManager

    /**
     * Plate code of the plate last rendered by remakeNamePlate; it stays 0 until then and is what
     * both save methods store.
     */
    private var chosenNamePlateCode: Int = 0

    /**
     * Children of the login user sorted by edaNo; null until login info arrives.
     */
    private var familyList: List<Family>? = null
    /**
     * Row views returned by the layout manager for the current plate; replaced on each
     * remakeNamePlate.
     */
    private var nameKoumokuViewList: List<NamePlateView>? = null
    private var canReferFamilyName = false

    /**
     * Throws IndexOutOfBoundsException when plateNumber is outside namePlateList. rowResultList
     * goes to the layout manager with the plate; in handleResponse it holds the rows already in
     * the cart, or null.
     */
    override fun remakeNamePlate(plateNumber: Int, rowResultList: List<NamePlateRowResult>?) {
        val root = namePlateView.getRootLayout()
        storeNamePlate.namePlateList[plateNumber].let {
            // Recomputed for each plate so that showReferenceButtonIfNeeded judges the plate now
            // shown: true when any text-box row has a kbInyou whose NameType allows family-name
            // reference.
            canReferFamilyName = it.row.filter { rowModel ->
                rowModel.kbNyuryoku == InputType.TEXT_BOX.type && NameType.canReferFamilyName(rowModel.kbInyou)
            }.size > 0

            nameKoumokuViewList = namePlateManager.generate(root, it, rowResultList, false)
            namePlateView.showNamePlate(it)
            chosenNamePlateCode = it.cdNameplate
        }
    }

    /**
     * When validation fails, returns (false, the error view from the manager) and saves nothing;
     * otherwise saves and returns (true, null).
     */
    override fun saveEditNamePlate(): Pair<Boolean, View?> {
        val (isError: Boolean, namePlateResult: List<NamePlateRowResult>, errorView: View?) =
                namePlateManager.values()
        if (isError) {
            return Pair(false, errorView)
        }

        storeEditUseCase.saveNamePlateEditResult(
                NamePlateEditResult(chosenNamePlateCode, namePlateResult)
        )

        return Pair(true, null)
    }

    /**
     * Same save as saveEditNamePlate, but it reads the draft values and ignores the error flag, so
     * invalid input is stored too.
     */
    override fun saveEditNamePlateNotValidate() {
        val (_: Boolean, namePlateResult: List<NamePlateRowResult>, _: View?) =
                namePlateManager.valuesDraft()

        storeEditUseCase.saveNamePlateEditResult(
                NamePlateEditResult(chosenNamePlateCode, namePlateResult)
        )
    }

    /**
     * Calendar kinds are fetched first because the layout manager is built from the two kinds in
     * the pair. On failure the error is logged and the API-failure modal is shown.
     */
    override fun loadNamePlateList(context: Context) {
        if (initialized) return

        val subscriber = object : DisposableSingleObserver<Pair<CalendarKind, CalendarKind>>() {
            override fun onSuccess(calendarKind: Pair<CalendarKind, CalendarKind>) {
                loadNamePlateList()
                loadProductName()

                namePlateManager = NamePlateLayoutManager(
                        context,
                        LayoutInflater.from(context),
                        calendarKind.first,
                        calendarKind.second
                )

                initialized = true
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                namePlateView.showFailedApiModal(e)
            }
        }.apply {
            disposables.add(this)
        }

        japaneseCalenderUseCase.fetchJapaneseCalendarAndAnnoDominiCalendarKind().subscribe(subscriber)
    }

    /**
     * A missing cart, an empty product list or a null cd_syohin throws IllegalStateException.
     */
    private fun getProductCode(): Int {
        return appMemoryCachedRepository.registerCartModel?.syohin_list?.firstOrNull()?.cd_syohin
                ?: throw IllegalStateException("商品コードが設定されていません")
    }

    /**
     * Disposes each subscriber but leaves them in the list.
     */
    override fun stop() {
        disposables.forEach {
            it.dispose()
        }
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return appMemoryCachedRepository.registerCartModel
    }

    override fun start() { }

    /**
     * Routes the plate list to handleResponse; errors are logged and shown as the API-failure
     * modal, as in the other subscribers.
     */
    inner class StoreNamePlateSubscriber : DisposableSingleObserver<StoreNamePlateModel>() {
        override fun onSuccess(namePlate: StoreNamePlateModel) {
            handleResponse(namePlate)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            namePlateView.showFailedApiModal(e)
        }
    }

    private fun loadNamePlateList() {
        val productCode = getProductCode()

        val subscriber = StoreNamePlateSubscriber()
        subscriber.apply {
            disposables.add(this)
        }

        storeEditUseCase.getNamePlateList(productCode, subscriber)
    }

    private fun handleResponse(namePlate: StoreNamePlateModel) {
        storeNamePlate = namePlate
        // Stays at the first plate when the cart has no plate code or no plate matches it.
        var initialIndex = 0
        // first() throws NoSuchElementException if the cart's product list is empty.
        val productPlateCode = appMemoryCachedRepository.registerCartModel?.syohin_list?.first()
        productPlateCode?.cd_nameplate?.let { productPlateCdNamePlate ->
            // find index
            for (i in 0..(storeNamePlate.namePlateList.size - 1)) {
                // Compares against the wrapped value; for example, plate codes [10, 20, 30] with a
                // cart code of 20 give initialIndex 1.
                if (storeNamePlate.namePlateList[i].cdNameplate == productPlateCdNamePlate.value) {
                    initialIndex = i
                    break
                }
            }
        }

        appMemoryCachedRepository.registerCartModel
                ?.syohin_list
                ?.first()
                ?.nameplate_row_list?.let {
                    // A null row number becomes 0 and null text becomes an empty string.
                    it.map { nameplateRow ->
                        NamePlateRowResult(nameplateRow.no_row ?: 0, nameplateRow.kn_moji ?: "")
                    }
                }.let {
                    remakeNamePlate(initialIndex, it)
                }
        namePlateView.setNamePlateListForCreateDialog(storeNamePlate)
        // Login info is requested only after a plate is rendered, because the reference-button
        // decision reads nameKoumokuViewList and canReferFamilyName.
        loadLoginUserInfo()
    }

    inner class GetProductNameSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            handleGetItemDetailSuccess(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            namePlateView.showFailedApiModal(e)
        }
    }
    private fun loadProductName() {
        val subscriber = GetProductNameSubscriber()
        subscriber.apply {
            disposables.add(this)
        }

        storeUseCase.fetchProductName(subscriber)
    }
    private fun handleGetItemDetailSuccess(t: String?) {
        // A null title is shown as an empty string.
        namePlateView.setTitle(t ?: "")
    }
    private fun loadLoginUserInfo() {
        val subscriber = LoginUserInfoSubscriber()
        subscriber.apply {
            disposables.add(this)
        }
        loginUseCase.fetchLoginUserAllInfo(subscriber)
    }
    inner class LoginUserInfoSubscriber : DisposableSingleObserver<LoginUserAllInfo>() {
        override fun onSuccess(t: LoginUserAllInfo) {
            handleLoginUserInfoResponse(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            namePlateView.showFailedApiModal(e)
        }
    }
    private fun handleLoginUserInfoResponse(userInfo: LoginUserAllInfo) {
        // Keeps only CHILDREN entries ordered by edaNo, so reference index n means the n-th child
        // in that order; a null list stays null.
        familyList = userInfo.familyList
                ?.filter {
                    it.kbZokugara == Family.FamilyType.CHILDREN
                }
                ?.sortedBy {
                    it.edaNo
                }
        showReferenceButtonIfNeeded()
    }

    override fun showReferenceButtonIfNeeded() {
        // With two or more children and a referable row, every row view gets a reference button
        // and a click handler. Otherwise the buttons are hidden, and a single child is written
        // into the first row view whatever canReferFamilyName is.
        if ((familyList?.size ?: 0) > 1 && canReferFamilyName) {
            nameKoumokuViewList?.let { list ->
                namePlateView.showReferenceButton(list)
                // For example, with three children and two rows, row 0 starts at child 0 and row 1
                // at child 1; with two children and three rows, row 2 starts at index 0 with no
                // name set.
                list.forEachIndexed { index, namePlateView ->
                    setFamilyReferenceEvent(index, namePlateView)
                }
            }
        } else {
            if ((familyList?.size ?: 0) == 1) {
                nameKoumokuViewList?.getOrNull(0)?.let { namePlate ->
                    setFamilyReference(0, namePlate)
                }
            }
            nameKoumokuViewList?.let {
                namePlateView.hideReferenceButton(it)
            }
        }
    }

    private fun setFamilyReferenceEvent(index: Int, namePlateView: NamePlateView) {
        // Returns without attaching a handler if the family list or the view's rowModel is null.
        val familyList = familyList ?: return
        val nameKoumokuModel = namePlateView.rowModel ?: return
        val nameIndex =
                if (index < familyList.size) {
                    // 家族の表示名をセット
                    setFamilyReference(index, namePlateView)
                } else {
                    0
                }
        namePlateView.nameIndex = nameIndex
        // Each click advances the index by one and then stores the index the manager returns, so
        // setFamilyName decides what happens past the last child.
        namePlateView.nameReferenceButton?.setOnClickListener {
            namePlateView.nameIndex = namePlateView.nameIndex + 1
            val newFamilyIndex = setFamilyReference(namePlateView.nameIndex, namePlateView)
            namePlateView.nameIndex = newFamilyIndex
        }
    }

    private fun setFamilyReference(index: Int, namePlateView: NamePlateView): Int {
        // Returns 0 without touching the view when the family list or rowModel is null; otherwise
        // it passes the current login user info to the layout manager and returns the manager's
        // index.
        val familyList = familyList ?: return 0
        val nameKoumokuModel = namePlateView.rowModel ?: return 0
        val loginUserInfo = loginUseCase.getLoginUserInfo()
        return namePlateManager.setFamilyName(index, familyList, loginUserInfo, namePlateView)
    }
}
