package jp.co.telderel.pocketalice.family.domain.usecase

import android.text.TextUtils
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.ImageInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.Atena
import jp.co.telderel.pocketalice.family.data.store.entity.AtenaItem
import jp.co.telderel.pocketalice.family.data.store.entity.RequestAtesakiPicture
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.model.StoreReadNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPisctureResult
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity

// This file shows part of the StoreUseCaseImpl class. This part holds the saving of hare images to the
// register cart, the receiver address list, sorting and filtering, atena picture making, calendar patterns,
// new product reading and the extra fee code list. Members used here but declared in other parts:
//   private fun getToken(): String?
//   private fun addNengajyoMojiireFukameisai(list: List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>, systemData: SystemDataModel): List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>
//   private fun loadFukameisaiStep3(list: List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>): SingleSource<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>
//   private fun loadFukameisaiStep4(list: List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>): SingleSource<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>
//   private fun loadFukameisaiStep5(list: List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>): SingleSource<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>
//   private fun loadFukameisaiStep6(cdSize: Int?, list: List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>): SingleSource<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>
class StoreUseCaseImpl(
        private val storeRepository: StoreRepository,
        private val appMemoryCachedRepository: AppMemoryCachedRepository,
        private val systemDataUseCase: SystemDataUseCase
) : StoreUseCase {

    /**
     * 選択されたハレの思い出を商品の写真リストにセットしたカートを作成する
     */
    private fun saveHareImageToRegisterCartForMultiSelect(
            hareImageList: List<HareImage>,
            page: ResponseItemPage?,
            pageNo: Int,
            pageSize: Int,
            cdKaiin: Long,
            pictureIds: List<Any?>,
            syohin: Syohin,
            cartModel: RegisterCartModel
    ): Single<RegisterCartModel> {

        // 選択されたハレの思い出を取り出す
        val specificHareImageList = hareImageList.filter { pictureIds.contains(it.id) }

        // A page already held by the caller is reused, so the server is asked for the item page
        // only when page or its result is null.
        return (page?.result?.let { Single.just(it) } ?: storeRepository.getItemPage(pageNo, pageSize, cdKaiin)).map { result ->
            val position = result.page[0]
            val photos = mutableListOf<Photo>()

            // Photos follow the order of hareImageList (filtered), not the order of pictureIds.
            // Ids in pictureIds with no matching image add nothing.
            specificHareImageList.forEachIndexed {
                index, image ->
                val imageInfo: ImageInfo = if (image.imageType == jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType.HARE) HareInfo(
                        image.ymSatuei, image.cdTenpo.toInt(), image.noSatuei.toInt(), image.cdKokyaku.toLong(),
                        image.noDp.toLong(), image.noStudio.toInt(), image.noKoma.toInt(), image.kbHoko.value
                ) else KeInfo(image.id, image.kbHoko)


                // 画像ごとにページのコマのリストから同じ順番のコマをセットする
                // コマが足りない場合は先頭のコマを使う
                val no_koma = if (position.koma.size <= index) position.koma.first().cd_koma.toInt() else position.koma[index].cd_koma.toInt()

                val photo = Photo(
                        position.no_page.toInt(),
                        null,
                        no_koma,
                        syohin.cd_size,
                        ImageType.HARE_IMAGE,
                        imageInfo,
                        image.cdChar.toInt(),
                        null,
                        null,
                        null)
                photos.add(photo)
            }

            // This is the same instance, so the caller's cartModel is changed in place. It is not
            // saved here; saveRegisterCartModelForMultiSelect does that.
            val newCartModel = cartModel
            // Only the first product gets the photos, and first() throws when syohin_list is
            // empty.
            newCartModel.syohin_list.first().photo_list = photos

            return@map newCartModel
        }
    }

    // 複数選択で作成したカートを保存する
    private fun saveRegisterCartModelForMultiSelect(model: RegisterCartModel) {
        appMemoryCachedRepository.saveRegisterCartModel(model)
    }

    override fun resetRegisterCartBeforeCreateThumbnail() {
        val cartModel = appMemoryCachedRepository.registerCartModel
        // This clears only the first product's photos. With no cached cart, nothing is cleared or
        // saved.
        cartModel?.syohin_list?.firstOrNull()?.photo_list = listOf()

        cartModel?.run {
            appMemoryCachedRepository.saveRegisterCartModel(this)
        }
    }

    override fun getReceiverAddressList(single: SingleObserver<List<ReceiverAddress>>) {
        getReceiverAddressList().subscribe(single)
    }

    override fun getReceiverAddressList(): Single<List<ReceiverAddress>> {
        // This throws before a Single exists, so the overload taking an observer throws to its
        // caller instead of calling onError.
        val token = getToken() ?: throw IllegalStateException("tokenが存在しない状態で実行されました。")

        return storeRepository.getReceiverAddressList(token).map {
            result ->
            val list = result.atesaki_list.map {
                ReceiverAddress(
                        getSortKeyName(it),
                        getFullName(it),
                        "${it.kj_jusyo1}${it.kj_jusyo2 ?: ""}${it.kj_jusyo3 ?: ""}",
                        it.no_order_sakusei?.toInt() ?: 0,
                        it.kn_sei1 ?: "",
                        it.kn_mei1 ?: "",
                        MakeAtesakiPictureModel(it, null),
                        false)
            }

            /**
             * 過去の編集状態をキャッシュから復元して、チェック状態に反映する
             */
            list.forEach {
                receiverAddress ->
                getAtesakiList().forEach {
                    // An address is checked when its uniqueId matches no_atesaki of an atesaki
                    // already in the cached cart.
                    if (receiverAddress.atesakiPictureModel.uniqueId == it.no_atesaki) {
                        receiverAddress.checkState = true
                    }
                }
            }

            return@map list
        }
    }

    private fun getFullName(address: jp.co.telderel.pocketalice.family.data.store.entity.ReceiverAddress): String {
        // The title gets a leading space only when present. For example, sei "山田", mei "太郎" and
        // title "様" give "山田 太郎 様", and with no title "山田 太郎".
        val title = address.kj_title1?.let { " ${address.kj_title1}" } ?: ""
        val name = "${address.kj_sei1} ${address.kj_mei1}$title"
        return name
    }

    /**
     * Kana names sort by kana. With no kana at all, the key is "Ａ" plus the kanji name. With only
     * mei kana, it is "Ｂ" plus the kana. Strings compare by char code, and full-width Ａ/Ｂ are
     * above kana and kanji, so these entries sort after all kana keys, "Ａ" before "Ｂ".
     */
    private fun getSortKeyName(address: jp.co.telderel.pocketalice.family.data.store.entity.ReceiverAddress): String {
        val isEmptySeiKn = TextUtils.isEmpty(address.kn_sei1)
        val isEmptyMeiKn = TextUtils.isEmpty(address.kn_mei1)

        if (isEmptySeiKn && isEmptyMeiKn) {
            return "Ａ" + address.kj_sei1 + address.kj_mei1
        }

        if (isEmptySeiKn) {
            // kn_sei1 is empty here, so this is in effect the mei kana alone.
            val name = (address.kn_sei1 ?: "") + (address.kn_mei1 ?: "")
            return "Ｂ$name"
        }

        return (address.kn_sei1 ?: "") + (address.kn_mei1 ?: "")
    }

    override fun getAtesakiList(): List<Atesaki> {
        // This throws directly, and inside a Single map it becomes onError.
        val cartModel = appMemoryCachedRepository.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
        val syohin = cartModel.syohin_list?.firstOrNull() ?: throw IllegalStateException("商品が保存されていませんでした")
        return syohin.atesaki_list
    }

    override fun sortReceiverAddressForName(list: List<ReceiverAddress>?): List<ReceiverAddress> {
        // A null list gives an empty list. sortedBy is stable, so equal keys keep server order.
        return list?.sortedBy { it.sortKeyName } ?: listOf()
    }

    override fun sortReceiverAddressForTakePhotoNumber(list: List<ReceiverAddress>?): List<ReceiverAddress> {
        return list?.sortedBy { it.takePhotoNumber } ?: listOf()
    }

    override fun filterReceiverName(word: String, list: List<ReceiverAddress>?): List<ReceiverAddress> {
        // contains is case-sensitive, and an empty word matches every address.
        return list?.filter { it.fullName.contains(word) } ?: listOf()
    }

    override fun makeAtenaPicture(list: List<MakeAtesakiPictureModel>, singleObserver: SingleObserver<MakeAtesakiPisctureResult>) {
        val reqList = list.map {
            model ->
            val atenaList = model.atenaList?.map { atenaName ->
                Atena(atenaName?.sei,
                        atenaName?.mei,
                        atenaName?.title,
                        null)
            }

            return@map RequestAtesakiPicture(
                    fileName = model.fileName,
                    cdFont = model.fontCode,
                    jusyo1 = model.zip1,
                    jusyo2 = model.zip2,
                    jusyo3_1 = model.address1,
                    jusyo3_2 = model.address2,
                    jusyo3_3 = model.address3,
                    kaisyaName = model.companyName,
                    busyoName = model.departmentName,
                    yakusyokuName = model.positionName,
                    dataAtena = AtenaItem(atenaList),
                    kanriCode = model.kanriCode
            )
        }.toList()


        storeRepository.makeAtenaPicture(reqList).map {
            MakeAtesakiPisctureResult(
                    cdResult = it.cd_result,
                    kjMessage = it.kj_message
            )
        }.subscribe(singleObserver)
    }

    override fun getCalendarPattern(pattern: String, cdSyohin: String?, subscriber: SingleObserver<List<CalendarPattern>>) {
        storeRepository.getCalendarPattern(pattern, cdSyohin).map {
            result ->
            result.map {
                CalendarPattern(
                        cdSize = it.cd_size ?: 0,
                        patternName = it.value ?: "",
                        guideText = it.comment ?: ""
                )
            }.toList()
        }.subscribe(subscriber)
    }

    override fun readNewSyohin(idNewSyohin: Int?, cdKaiin: Long, subscriber: SingleObserver<StoreReadNewSyohinModel>) {
        storeRepository.readNewSyohin(idNewSyohin, cdKaiin).map {
            StoreReadNewSyohinModel(statusCode = it.statusCode)
        }.subscribe(subscriber)
    }

    override fun getFukameisaiCodeList(cdSize: Int?, subscriber: SingleObserver<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>) {
        // 付加明細のコードと種類をセットする
        val list = mutableListOf<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>()
        list.add(
                Pair(Constants.FukaMeisaiCode.Disney.rawValue, OrderHistoryConfirmActivity.Companion.FukaMeisaiType.DISNEY)
        )
        list.add(
                Pair(Constants.FukaMeisaiCode.MyPhoto.rawValue, OrderHistoryConfirmActivity.Companion.FukaMeisaiType.MYPHOTO)
        )

        // Codes are appended in a fixed order: Disney, MyPhoto, name printing, nengajyo name
        // printing, then steps 3 to 6. Each step gets the list built so far. If any lookup fails,
        // the subscriber gets onError and no partial list.
        Single.just(list)

                // 名入れの数値取得する
                .flatMap {
                    // `it` is the same mutable list, and it is added to in place.
                    systemDataUseCase.searchSystemData(SystemDataParams.MOJIIRE_FUKAMEISAI).map { systemData ->
                        it.add(Pair(systemData.result.toInt(), OrderHistoryConfirmActivity.Companion.FukaMeisaiType.MOJIIRE))
                        return@map it
                    }
                }

                // 年賀状名入れの数値を取得
                .flatMap {
                    systemDataUseCase.searchSystemData(SystemDataParams.NENGAJYO_MOJIIRE_FUKAMEISAI).map { systemData ->
                        return@map addNengajyoMojiireFukameisai(it, systemData)
                    }
                }

                .flatMap { loadFukameisaiStep3(it) }

                .flatMap { loadFukameisaiStep4(it) }

                .flatMap { loadFukameisaiStep5(it) }

                .flatMap { loadFukameisaiStep6(cdSize, it) }

                .subscribe(subscriber)
    }
}
