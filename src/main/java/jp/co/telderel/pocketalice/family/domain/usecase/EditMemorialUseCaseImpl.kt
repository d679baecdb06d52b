/*
 * Builds the sender and memorial-label data for an edit screen from the cart model kept during the
 * store product-creation flow. loadInitData reads the cart from storeUseCase and gets the item or
 * post-card detail, from cache when present or else from storeRepository. It then builds a Sender
 * from sender info already stored on the cart item, or from member info fetched with the login
 * token. Both Sender paths chain two system-data lookups for Japanese calendar labels and start
 * times. fetchData reads the cart from appMemoryCachedRepository, builds or reuses a
 * DataSenderMemorial, moves pending print values onto it and saves the cart back.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.login.LoginRepository
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetKaiinInfo
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.Option
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffixGroup
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

class EditMemorialUseCaseImpl(
  private val storeUseCase: StoreUseCase,
  private val loginUseCase: LoginUseCase,
  private val loginRepository: LoginRepository,
  private val editSenderRepository: EditSenderRepository,
  private val appMemoryCachedRepository: AppMemoryCachedRepository,
  private val systemDataUseCase: SystemDataUseCase,
  private val storeRepository: StoreRepository
) :
  EditMemorialUseCase {

  override fun loadInitData(
    subscriber: SingleObserver<Sender>
  ) {
    // Failures on this and the following lines are thrown straight to the caller, not sent to
    // subscriber's onError, because they run before any Single exists.
    val registerCartModel =
      storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
    val storeProductCreationFlow =
      registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
    // Only the first cart item is used, and an empty syohin_list throws NoSuchElementException
    // here.
    val request = registerCartModel.syohin_list.first()
    val syohinCode = request.cd_syohin ?: error("cd_syohinが取得できませんでした")
    val sizeCode = request.cd_size ?: error("cd_sizeが取得できませんでした")
    val senderInfo = request.sender_info
    // Store code and member code are needed only on a cache miss, but they are required up front,
    // so missing login data fails even when the cache could answer.
    val tenpoCode = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()
    val cdKaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()
    // ポストカードの場合は、ポストカードの詳細情報を使う
    val observable = if (storeProductCreationFlow.isPostCard) {
      // Post cards are looked up by size code with the flag true; other items use the product code
      // with false.
      storeUseCase.getCacheStoreItemResponseDetailModel(sizeCode, true)?.let {
        Single.just(it.result)
      } ?: run {
        storeRepository.getPostCardDetail(sizeCode, tenpoCode, cdKaiin)
      }
    } else {
      storeUseCase.getCacheStoreItemResponseDetailModel(syohinCode, false)?.let {
        Single.just(it.result)
      } ?: run {
        storeRepository.getItemDetail(syohinCode, tenpoCode, cdKaiin)
      }
    }
    // Only the first size entry of the detail is used: a null size list becomes
    // IllegalStateException and an empty one NoSuchElementException, and both reach subscriber's
    // onError.
    observable
      .flatMap { result ->
        val size = result.size?.first()?.let { size ->
          StoreItemDetailSizeModel.from(size)
        } ?: throw IllegalStateException("size情報が取得できませんでした")

        return@flatMap size.let { selectedSize ->
          val flowableSender =
            // キャッシュに差出人情報がある場合
            senderInfo?.let {
              // Sender info already stored on the cart item takes precedence, and the member API
              // is called only when it is null.
              createGetSenderObserverFromCachedData(
                selectedSize,
                it
              )
            } ?: run {
              createGetFromApiSubscriber(selectedSize)
            }

          return@let flowableSender
        }
      }
      .subscribe(subscriber)
  }

  /**
   * Calendar settings start from the selected size, and kb_kichijitu_reki must parse as an Int or
   * toInt throws NumberFormatException.
   */
  private fun createGetSenderObserverFromCachedData(
    selectedSize: StoreItemDetailSizeModel,
    senderInfo: SenderInfo
  ): Single<Sender> {
    val registerCartModel =
      storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()

    // 刻字情報または記念日ラベル情報を取得
    // ※ ポストカード詳細から差出情報を取得しない場合は、選択中のページパターンの値を使う
    var reki: Int? = selectedSize.kb_kichijitu_reki?.toInt()
    var delimiter: String? = selectedSize.kb_kichijitu_delimiter
    var padding: String? = selectedSize.kb_kichijitu_padding
    var suffix = selectedSize.kb_kichijitu_suffix
    // When the page pattern applies, all four values are replaced together, even with nulls; size
    // reki "2" with pattern reki null ends as null.
    if (!registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
      registerCartModel.selectedPagePtn?.let {
        reki = it.kb_kichijitu_reki?.toInt()
        delimiter = it.kb_kichijitu_delimiter
        padding = it.kb_kichijitu_padding
        suffix = it.kb_kichijitu_suffix
      }
    }
    // The start-time lookup is subscribed only after the label lookup emits, and both raw result
    // strings go to CalendarKind.of.
    return systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL)
      .flatMap { label ->
        systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME)
          .map { time ->
            Sender.convertFrom(
              senderInfo,
              CalendarKind.of(
                reki,
                label.result,
                time.result,
                delimiter,
                padding
              ),
              AnniversarySuffixGroup.of(suffix)
            )
          }
      }
  }

  private fun createGetFromApiSubscriber(selectedSize: StoreItemDetailSizeModel): Single<Sender> {
    // Without a token the Single fails with a RuntimeException that carries no message, and no
    // request is made.
    return loginUseCase.getToken()?.let { token ->
      loginRepository.getKaiinInfo(token).flatMap { kaiinInfo ->
        createGetSenderObserverFromInitData(selectedSize, kaiinInfo)
      }
    } ?: run {
      Single.error(RuntimeException())
    }
  }

  /**
   * Applies the same settings rule as the cached path, but inside map, so a missing cart model
   * reaches onError and the cart is read only after both lookups emit.
   */
  private fun createGetSenderObserverFromInitData(
    selectedSize: StoreItemDetailSizeModel,
    responseGetKaiinInfo: ResponseGetKaiinInfo.Result
  ): Single<Sender> {

    return systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL)
      .flatMap { label ->
        systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME)
          .map { time ->
            val senderInfo = responseGetKaiinInfo
            val registerCartModel =
              storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()

            // 刻字情報または記念日ラベル情報を取得
            // ※ ポストカード詳細から差出情報を取得しない場合は、選択中のページパターンの値を使う
            var reki: Int? = selectedSize.kb_kichijitu_reki?.toInt()
            var delimiter: String? = selectedSize.kb_kichijitu_delimiter
            var padding: String? = selectedSize.kb_kichijitu_padding
            var suffix = selectedSize.kb_kichijitu_suffix
            if (!registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
              registerCartModel.selectedPagePtn?.let {
                reki = it.kb_kichijitu_reki?.toInt()
                delimiter = it.kb_kichijitu_delimiter
                padding = it.kb_kichijitu_padding
                suffix = it.kb_kichijitu_suffix
              }
            }
            val kind = CalendarKind.of(
              id = reki,
              japaneseCalendarLabelsString = label.result,
              japaneseCalendarStartTimesString = time.result,
              delimiterType = delimiter,
              paddingType = padding
            )
            Sender.convertFrom(
              senderInfo,
              kind,
              AnniversarySuffixGroup.of(suffix)
            )
          }
      }
  }

  /**
   * Throws StoreFlowNotFoundException when there is no cart or the cart has no creation flow.
   */
  override fun getStoreCreationFlowLabels(): StoreProductCreationFlow {
    return storeUseCase.registerCartModel?.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
  }

  override fun fetchData(
    subscriber: SingleObserver<DataSenderMemorial>
  ) {
    val registerCartModel =
      appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
    val dataSenderMemorial = registerCartModel.dataSenderMemorial
    // firstOrNull lets a missing item reach the branch below, which then throws
    // IllegalStateException naming the missing code.
    val syohin = registerCartModel.syohin_list.firstOrNull()
    val flow = registerCartModel.storeProductCreationFlow
      ?: throw StoreFlowNotFoundException()
    val isPostCard = flow.isPostCard
    val observer = if (isPostCard) {
      val sizeCode = syohin?.cd_size ?: error("cd_sizeが取得できませんでした")
      storeUseCase.getPostCardDetail(sizeCode)
    } else {
      val syohinCode = syohin?.cd_syohin ?: error("cd_syohinが取得できませんでした")
      storeUseCase.getItemDetail(syohinCode)
    }
    observer.map {
      // A missing memorial part becomes an empty string, so the replace below only trims.
      val kj_memorial_part = it.result?.size?.firstOrNull()?.kj_memorial_part.orEmpty()
      val kichijituStatus = Option
        .getTypeValidate(it.result?.size?.firstOrNull()?.fl_kichijitu) // 刻字
      // ポストカードの場合は入力可不可が異なるため、ポストカードから取得する
      val memorialStatus =
        if (isPostCard) Option.getTypeValidate(it.result?.size?.firstOrNull()?.no_yobi2) // 記念日
        else Option.NO_INPUT

      // A placeholder comes first, so details ["A","B"] give ["選択してください","A","B"].
      val memorialDetails = arrayListOf("選択してください").apply {
        it.result?.size?.firstOrNull()?.kj_memorial_details?.let { details ->
          addAll(details)
        }
      }
      // syohin cannot be null here, because the branch above already threw when it was.
      val kn_moji =
        syohin!!.nameplate_row_list.firstOrNull()?.kn_moji.orEmpty()
      // An existing DataSenderMemorial is reused as is, so its types, part and list are not
      // refreshed from this detail.
      val memorial = dataSenderMemorial ?: DataSenderMemorial(
        typeKichi = kichijituStatus,
        typeMemorial = memorialStatus,
        part = kj_memorial_part,
        memorialList = memorialDetails
      )
      // Removes every occurrence of the part from the first nameplate text, so part "記念日" and text
      // "結婚記念日 " give "結婚".
      memorial.memorialValueSelected =
        kn_moji.replace(kj_memorial_part, "").trim()
      // Pending print values overwrite the memorial only when they are non-null, so earlier
      // choices survive otherwise.
      registerCartModel.printKichi?.let { kichi ->
        memorial.printKichi = kichi
      }
      registerCartModel.printMemorial?.let { value ->
        memorial.printMemorial = value
      }
      // The pending values are cleared after copying so they apply only once, and the changed cart
      // is saved back each time the detail emits.
      registerCartModel.dataSenderMemorial = memorial
      registerCartModel.printKichi = null
      registerCartModel.printMemorial = null
      appMemoryCachedRepository.saveRegisterCartModel(registerCartModel)
      memorial
    }.subscribe(subscriber)
  }
}
