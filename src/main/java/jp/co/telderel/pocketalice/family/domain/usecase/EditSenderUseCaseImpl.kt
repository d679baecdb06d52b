/*
 * Loads, checks and saves the sender (差出人) details for the first product of the cart model kept in
 * memory during the store flow. loadInitData takes the item or postcard detail from cache or the
 * store API and uses its first size. It then builds the sender from one of three sources: the
 * product's cached sender_info, the server's saved sender info, or an empty sender. Each path
 * reads the Japanese-calendar label and start-time system data, which decide how the anniversary
 * date is shown. Most methods throw at once, before any Single is returned, if the cart model,
 * creation flow or login values are missing. The validators written here return an empty list when
 * the input is valid, otherwise a list with one Japanese message.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import java.io.File
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.login.LoginRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetSenderInfoResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.sender.Size
import jp.co.telderel.pocketalice.family.domain.model.store.Address
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffixGroup
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.store.Mail
import jp.co.telderel.pocketalice.family.domain.model.store.Name
import jp.co.telderel.pocketalice.family.domain.model.store.NameKana
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.SenderInterface
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.domain.model.store.ZipCode
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

/**
 * Both storeUseCase and appMemoryCachedRepository hand out a register cart model. Different
 * methods read it from different sources, so a caller must have stored it where the method being
 * called looks for it.
 */
class EditSenderUseCaseImpl(
  private val storeUseCase: StoreUseCase,
  private val loginUseCase: LoginUseCase,
  private val loginRepository: LoginRepository,
  private val editSenderRepository: EditSenderRepository,
  private val appMemoryCachedRepository: AppMemoryCachedRepository,
  private val systemDataUseCase: SystemDataUseCase,
  private val storeRepository: StoreRepository
) : EditSenderUseCase {
  /**
   * Each precondition check runs on the calling thread, before the chain is built, so a missing
   * cart, flow, display store or member code is thrown to the caller and never reaches subscriber.
   * Only the first entry of syohin_list is used, and first() throws NoSuchElementException if the
   * list is empty. Both cd_syohin and cd_size must be set, whichever flow is active.
   */
  override fun loadInitData(subscriber: SingleObserver<SenderInterface>) {
    val registerCartModel = storeUseCase.registerCartModel?.let { it } ?: throw NotSaveRegisterCartModelInStoreFlow()
    val itemDetailFlow = registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
    val product = registerCartModel.syohin_list.first()
    val cdSyohin = product.cd_syohin ?: error("cd_syohinが取得できませんでした")
    val cdSize = product.cd_size ?: error("cd_sizeが取得できませんでした")
    val senderInfo = product.sender_info
    val loginUserInfo = loginUseCase.getLoginUserInfo()
    val kbHyojiTenpo = loginUserInfo?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()
    val cdKaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()
    // Postcards are looked up by cdSize and other items by cdSyohin, and the boolean tells the
    // cache which kind of key it gets. A cache hit is wrapped in Single.just, so no request is
    // made.
    val selectedItemDetail: Single<ResponseItemDetailResult> = if (itemDetailFlow.isPostCard) {
      val cachedItemDetail = storeUseCase.getCacheStoreItemResponseDetailModel(cdSize, true)
      cachedItemDetail?.let { Single.just(it.result) } ?: storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin)
    } else {
      val cachedItemDetail = storeUseCase.getCacheStoreItemResponseDetailModel(cdSyohin, false)
      cachedItemDetail?.let { Single.just(it.result) } ?: storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin)
    }
    selectedItemDetail
        .flatMap {
          // Only the first size entry is used. A null size list fails the Single with
          // IllegalStateException, and an empty one fails it with NoSuchElementException; both
          // errors go to subscriber.
          val size = it.size?.first()?.let { size -> StoreItemDetailSizeModel.from(size) } ?: error("size情報が取得できませんでした")
          // Sender info already on the cart product takes priority. The server is asked only when
          // the product has none.
          senderInfo?.let { senderInfo ->
            createGetSenderObserverFromCachedData(size, senderInfo)
          } ?: createGetFromApiSubscriber(size)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber)
  }

  /**
   * Only hands the sender to storeUseCase; nothing is validated or uploaded here.
   */
  override fun save(sender: Sender) {
    storeUseCase.saveSenderInfo(sender)
  }

  /**
   * The cart model is read again here, so it must still be present when this is called from inside
   * loadInitData's flatMap. If it is missing, the throw fails that Single.
   */
  private fun createGetSenderObserverFromCachedData(selectedSize: StoreItemDetailSizeModel, senderInfo: SenderInfo): Single<Sender> {
    val registerCartModel = storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
    // 吉日の元号に変換する為のデータ
    var kbKichijituReki: Int? = selectedSize.kb_kichijitu_reki?.toInt()
    var kbKichijituDelimiter: String? = selectedSize.kb_kichijitu_delimiter
    var kbKichijituPadding: String? = selectedSize.kb_kichijitu_padding
    var kbKichijituSuffix: String? = selectedSize.kb_kichijitu_suffix
    // The selected page pattern's anniversary settings replace the size's settings only when this
    // flag is false and a pattern is selected. Example: size kb_kichijitu_reki "1", pattern "2",
    // flag false gives 2; with the flag true it stays 1.
    if (!registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
      registerCartModel.selectedPagePtn?.let {
        kbKichijituReki = it.kb_kichijitu_reki?.toInt()
        kbKichijituDelimiter = it.kb_kichijitu_delimiter
        kbKichijituPadding = it.kb_kichijitu_padding
        kbKichijituSuffix = it.kb_kichijitu_suffix
      }
    }

    // The label lookup and the start-time lookup run one after the other. Their raw result strings
    // go to CalendarKind.of together with the chosen era id, delimiter and padding.
    return systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL)
        .flatMap { label ->
          systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME)
              .map { startTime ->
                Sender.convertFrom(
                    from = senderInfo,
                    anniversaryCalendarKind = CalendarKind.of(
                        id = kbKichijituReki,
                        japaneseCalendarLabelsString = label.result,
                        japaneseCalendarStartTimesString = startTime.result,
                        delimiterType = kbKichijituDelimiter,
                        paddingType = kbKichijituPadding
                    ),
                    anniversaryDisplaySuffix = AnniversarySuffixGroup.of(kbKichijituSuffix)
                )
              }
        }
  }

  /**
   * A missing token returns a failed Single instead of throwing. getSenderInfo may complete empty.
   * In that case switchIfEmpty sends out an empty sender that still carries the calendar settings,
   * so the form can format an anniversary entered later.
   */
  private fun createGetFromApiSubscriber(selectedSize: StoreItemDetailSizeModel): Single<SenderInterface> {
    val token = loginUseCase.getToken() ?: return Single.error(RuntimeException())
    return editSenderRepository.getSenderInfo(token).flatMapSingleElement {
      createGetSenderObserverFromInitData(selectedSize, it)
    }.switchIfEmpty(getSystemCalendarData { japaneseCalendarLabel, japaneseCalendarStartTime ->
      val registerCartModel = storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
      // 吉日の元号に変換する為のデータ
      var kbKichijituReki: Int? = selectedSize.kb_kichijitu_reki?.toInt()
      var kbKichijituDelimiter: String? = selectedSize.kb_kichijitu_delimiter
      var kbKichijituPadding: String? = selectedSize.kb_kichijitu_padding
      var kbKichijituSuffix: String? = selectedSize.kb_kichijitu_suffix
      if (!registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
        registerCartModel.selectedPagePtn?.let {
          kbKichijituReki = it.kb_kichijitu_reki?.toInt()
          kbKichijituDelimiter = it.kb_kichijitu_delimiter
          kbKichijituPadding = it.kb_kichijitu_padding
          kbKichijituSuffix = it.kb_kichijitu_suffix
        }
      }

      // The empty sender gets the same override of the calendar settings as the other two paths,
      // because the form needs them even with no saved data.
      Sender.Companion.Empty(
          CalendarKind.of(
              id = kbKichijituReki,
              japaneseCalendarLabelsString = japaneseCalendarLabel.result,
              japaneseCalendarStartTimesString = japaneseCalendarStartTime.result,
              delimiterType = kbKichijituDelimiter,
              paddingType = kbKichijituPadding
          ),
          AnniversarySuffixGroup.of(kbKichijituSuffix)
      )
    })
  }

  /**
   * zip subscribes to both system-data lookups and calls func once both succeed. If either fails,
   * the result fails. func runs inside the stream, so anything it throws becomes onError.
   */
  private fun getSystemCalendarData(func: (SystemDataModel, SystemDataModel) -> SenderInterface): Single<SenderInterface> {
    return Single.zip(
        systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL),
        systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME),
        BiFunction(func)
    )
  }

  /**
   * This is the same settings selection as the cached path, but it converts the server's
   * ResponseGetSenderInfoResult. The result is a Single that may hold any SenderInterface subtype,
   * so it can be joined with the empty-sender fallback.
   */
  private fun createGetSenderObserverFromInitData(
    selectedSize: StoreItemDetailSizeModel,
    responseGetSenderInfo: ResponseGetSenderInfoResult
  ): Single<out SenderInterface> {
    return getSystemCalendarData { japaneseCalendarLabel, japaneseCalendarStartTime ->
      val registerCartModel = storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
      // 吉日の元号に変換する為のデータ
      var kbKichijituReki: Int? = selectedSize.kb_kichijitu_reki?.toInt()
      var kbKichijituDelimiter: String? = selectedSize.kb_kichijitu_delimiter
      var kbKichijituPadding: String? = selectedSize.kb_kichijitu_padding
      var kbKichijituSuffix: String? = selectedSize.kb_kichijitu_suffix
      if (!registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
        registerCartModel.selectedPagePtn?.let {
          kbKichijituReki = it.kb_kichijitu_reki?.toInt()
          kbKichijituDelimiter = it.kb_kichijitu_delimiter
          kbKichijituPadding = it.kb_kichijitu_padding
          kbKichijituSuffix = it.kb_kichijitu_suffix
        }
      }

      Sender.convertFrom(
          from = responseGetSenderInfo,
          anniversaryCalendarKind = CalendarKind.of(
              id = kbKichijituReki,
              japaneseCalendarLabelsString = japaneseCalendarLabel.result,
              japaneseCalendarStartTimesString = japaneseCalendarStartTime.result,
              delimiterType = kbKichijituDelimiter,
              paddingType = kbKichijituPadding
          ),
          anniversaryDisplaySuffix = AnniversarySuffixGroup.of(kbKichijituSuffix)
      )
    }
  }

  /**
   * Emits a pair taken from the first size entry. For postcards it is (fl_kichijitu, no_yobi2);
   * for other items it is (fl_kichijitu, 0). Any missing value becomes 0. Example: fl_kichijitu 1
   * and no_yobi2 3 give (1, 3) for a postcard and (1, 0) otherwise. There is no observeOn, so
   * callbacks run on whatever thread the store call finishes on.
   */
  override fun fetchFlKichijitu(subscriber: SingleObserver<Pair<Int, Int>>) {
    // Unlike loadInitData, the cart model comes from appMemoryCachedRepository, and the detail
    // goes through storeUseCase instead of the repository.
    val registerCartModel = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
    val product = registerCartModel.syohin_list.first()
    val storeProductCreationFlow = registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()

    val isPostCard = storeProductCreationFlow.isPostCard
    val selectedItemDetail: Single<StoreItemDetailModel> = if (isPostCard) {
      val cdSize = product.cd_size ?: error("cd_sizeが取得できませんでした")
      storeUseCase.getPostCardDetail(cdSize)
    } else {
      val cdSyohin = product.cd_syohin ?: error("cd_syohinが取得できませんでした")
      storeUseCase.getItemDetail(cdSyohin)
    }
    selectedItemDetail.map {
      if (isPostCard)
        Pair(it.result?.size?.first()?.fl_kichijitu?.toInt() ?: 0, it.result?.size?.first()?.no_yobi2?.toInt() ?: 0)
      else Pair(it.result?.size?.first()?.fl_kichijitu?.toInt() ?: 0, 0)
    }
        .subscribe(subscriber)
  }

  /**
   * Throws when the cart model or its creation flow is missing, rather than returning false.
   */
  override fun isSenderRequired(): Boolean {
    val registerCartModel = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
    val storeProductCreationFlow = registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
    return storeProductCreationFlow.isSenderRequired
  }

  /**
   * A null part of the zip code becomes an empty string. Missing address fields become empty, and
   * municipality and town are joined with no separator. Example: municipality "A" and town "B"
   * give address line "AB".
   */
  override fun fetchAddressFromZipCode(zipCodePrefix: String?, zipCodeSuffix: String?, subscriber: SingleObserver<Address>) {
    val zipCode = ZipCode(zipCodePrefix ?: "", zipCodeSuffix ?: "")
    editSenderRepository.getSearchAddress(zipCode.toStringWithoutDelimiter())
        .map {
          val state = it.result?.kj_state ?: ""
          val municipality = it.result?.kj_municipality ?: ""
          val town = it.result?.kj_town ?: ""
          Address(state, municipality + town)
        }
        .subscribe(subscriber)
  }

  override fun validateZipCode(zipCode: ZipCode, itemName: String): List<String> {
    return zipCode.validate(itemName)
  }

  /**
   * The phone number is never required here, so a phone number left fully blank passes.
   */
  override fun validateTel(tel: Tel, itemName: String): List<String> {
    return validateTelNotRequired(tel, itemName)
  }

  /**
   * Checks run in this order and only the first failure is reported. A blank name fails only when
   * required. Then the name must be full-width, at most 5 characters and free of the listed
   * symbols. Example: a 6-character full-width name gets the 5-character message.
   */
  override fun validateName(name: String, itemName: String, isRequired: Boolean): List<String> {
    return if (isRequired && name.isBlank()) {
      listOf("必須項目です。")
    } else if (!isRequired && name.isBlank()) {
      listOf()
    } else if (!Name(name).isZenkaku()) {
      listOf("全角5文字以内で入力してください。")
    } else if (name.length > 5) {
      listOf("全角5文字以内で入力してください。")
    } else if (containsSpecialCharacter(name)) {
      listOf("「'」 「\"」 「,」 「;」 「.」の記号は使用できません")
    } else {
      listOf()
    }
  }

  /**
   * The old name is always required and limited to 6 characters. Unlike validateName, there is no
   * full-width check.
   */
  override fun validateOldName(oldName: String, itemName: String): List<String> {
    return when {
      oldName.isBlank() -> {
        listOf("必須項目です。")
      }
      oldName.length > 6 -> {
        listOf("6文字以内で入力してください。")
      }
      containsSpecialCharacter(oldName) -> {
        listOf("「'」 「\"」 「,」 「;」 「.」の記号は使用できません")
      }
      else -> {
        listOf()
      }
    }
  }

  /**
   * Kana is optional, so blank passes. Otherwise it must be hiragana, and then no longer than 10
   * characters; the same message covers both failures.
   */
  override fun validateNameKana(firstNameKana: String, itemName: String): List<String> {
    return if (firstNameKana.isBlank()) {
      listOf()
    } else if (!NameKana(firstNameKana).isJapaneseHiragana()) {
      listOf("ひらがな10文字以内で入力してください。")
    } else if (firstNameKana.length > 10) {
      listOf("ひらがな10文字以内で入力してください。")
    } else {
      listOf()
    }
  }

  /**
   * The first name becomes required only when its kana is filled in. Otherwise the optional rules
   * of validateName apply.
   */
  override fun validateFirstName(name: String, nameKana: String, itemName: String): List<String> {
    return if (nameKana.isNotBlank() && name.isBlank()) {
      listOf("名(かな)を入力する場合は名も入力してください。")
    } else validateName(name, itemName, false)
  }

  /**
   * Each non-blank part must be ASCII digits only, since matches needs the whole string to fit
   * [0-9]+. Input passes only when all three parts are filled and each has at most 4 digits.
   * Example: "03", "12345", "6789" gets the 4-digit message, and "03", "1234", "5678" passes.
   */
  override fun validateTelNotRequired(tel: Tel, itemName: String): List<String> {
    val isEmptyPrefix = tel.prefix.isBlank()
    val isEmptyMiddle = tel.middle.isBlank()
    val isEmptySuffix = tel.suffix.isBlank()

    return if (isEmptyPrefix && isEmptyMiddle && isEmptySuffix) {
      listOf()
    } else if (!isEmptyPrefix && !tel.prefix.matches("[0-9]+".toRegex())) {
      listOf("半角数字で入力してください。")
    } else if (!isEmptyMiddle && !tel.middle.matches("[0-9]+".toRegex())) {
      listOf("半角数字で入力してください。")
    } else if (!isEmptySuffix && !tel.suffix.matches("[0-9]+".toRegex())) {
      listOf("半角数字で入力してください。")
    } else if ((!isEmptyPrefix && tel.prefix.length <= 4)
        && (!isEmptyMiddle && tel.middle.length <= 4)
        && (!isEmptySuffix && tel.suffix.length <= 4)
    ) {
      listOf()
    } else {
      // 一部だけ入力されている場合もこのエラーになる
      listOf("各4桁以内で入力してください。")
    }
  }

  /**
   * Checks run in order (blank, longer than 40, allowed characters, then Mail's second check), and
   * only the first failure is returned.
   */
  override fun validateEmail(mail: Mail, itemName: String): List<String> {
    val validate: List<String> = when {
      mail.value.isBlank() -> {
        listOf("必須項目です。")
      }
      mail.length > 40 -> {
        listOf("40文字以内で入力してください。")
      }
      !mail.isValid() -> {
        listOf("「半角英数字」「@」「-」「_」「.」の文字を使用して入力してください。")
      }
      mail.isSecondNotValid() -> {
        listOf("不正なメールアドレスが入力されています。")
      }
      else -> {
        listOf()
      }
    }

    return validate
  }

  /**
   * These five symbols match the ones listed in the user-facing message.
   */
  private fun containsSpecialCharacter(nameString: String) = nameString.contains("'") || nameString.contains("\"") || nameString.contains(",") || nameString.contains(".") || nameString.contains(";")

  /**
   * An empty address passes. Only the length limit of 21 and the forbidden symbols are checked.
   */
  override fun validateAddress(address: String, itemName: String): List<String> {

    if (address.length > 21) {
      return listOf("21文字以内で入力してください。")
    } else if (containsSpecialCharacter(address)) {
      return listOf("「'」 「\"」 「,」 「;」 「.」の記号は使用できません")
    }
    return listOf()
  }

  /**
   * Fails only when both spinners are at position 0. Example: age position 0 with month position 3
   * passes.
   */
  override fun validateAge(ageSelectedItemPosition: Int, monthSelectedItemPosition: Int, itemName: String): List<String> {
    return if (ageSelectedItemPosition == 0 && monthSelectedItemPosition == 0) {
      listOf("必須項目です。")
    } else {
      listOf()
    }
  }

  /**
   * The CalendarKind here is always built with id 0, not with the size's or pattern's era setting.
   * When a page pattern is given, its image flag replaces the size's flag.
   */
  override fun fetchSenderImage(sender: Sender, size: Size, itemPagePtn: StoreItemPagePagePtnModel?): Single<SenderImage> {
    return Single.zip(
        systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL),
        systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME),
        BiFunction { japaneseCalendarLabelsString: SystemDataModel, japaneseCalendarStartTimeStrings: SystemDataModel ->
          CalendarKind.of(id = 0, japaneseCalendarLabelsString = japaneseCalendarLabelsString.result, japaneseCalendarStartTimesString = japaneseCalendarStartTimeStrings.result)
        }
    )
        .flatMap {
          val kichiJituGazo = if (itemPagePtn == null) size.fl_kichijitu_gazo else itemPagePtn.fl_kichijitu_gazo

          // The anniversary is cleared from a copy of the sender if either the size or the chosen
          // image flag is "0", so no date is drawn. The sender passed in is not changed.
          val senderInfo = if (size.fl_kichijitu == "0" || kichiJituGazo == "0") sender.copy(anniversary = null) else sender

          editSenderRepository.createSenderImageLocal(size, senderInfo, it, itemPagePtn)
              .doOnSuccess {
                val filePath = it.senderLocalPath
                // A file path that is empty or points to a zero-length file counts as a failed
                // render. The exception thrown in doOnSuccess turns the Single into an error.
                if (filePath.isEmpty() || File(filePath).length() <= 0) {
                  throw IllegalArgumentException()
                }
              }
              .flatMap {
                // The server path prefix and the current token are added to the local image. A
                // missing token throws TokenNotFoundException inside map, which fails the Single.
                systemDataUseCase.searchSystemData(SystemDataParams.SENDER_IMAGE_FILE_PATH_PREFIX)
                    .map { urlPrefix ->
                      SenderImage.fromLocal(
                          it.senderLocalPath,
                          urlPrefix.result,
                          loginUseCase.getToken() ?: throw TokenNotFoundException()
                      )
                    }
              }
        }
  }

  /**
   * Does nothing if there is no cart model or no sender info. It writes the server file path onto
   * the first product's sender_info in place, then saves the cart model again so the change is
   * kept. get(0) throws if syohin_list is empty.
   */
  override fun saveSenderImage(senderImage: SenderImage) {
    val registerCartModel = appMemoryCachedRepository.getRegisterCartModel()
    val sender = registerCartModel?.syohin_list?.get(0)?.sender_info
    sender?.cd_sender_file = senderImage.serverFilePath
    registerCartModel?.let { appMemoryCachedRepository.saveRegisterCartModel(it) }
  }

  override fun uploadSenderImage(uploadImage: SenderImage): Completable {
    return editSenderRepository.uploadSender(uploadImage)
  }

  /**
   * Always asks the store API and skips the detail cache used by loadInitData. Both cd_syohin and
   * cd_size must be set, whichever flow is active. A null size list throws inside map and fails
   * the Single.
   */
  override fun fetchSizeByCdSize(): Single<Size> {
    val registerCartModel = storeUseCase.registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
    val itemDetailFlow = registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
    val product = registerCartModel.syohin_list.first()
    val cdSyohin = product.cd_syohin ?: error("cd_syohinが取得できませんでした")
    val cdSize = product.cd_size ?: error("cd_sizeが取得できませんでした")
    val loginUserInfo = loginUseCase.getLoginUserInfo()
    val kbHyojiTenpo = loginUserInfo?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()
    val cdKaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()
    return if (itemDetailFlow.isPostCard) {
      storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin).map {
        Size.from(it.size!!.first())
      }
    } else {
      storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin).map {
        Size.from(it.size!!.first())
      }
    }
  }

  /**
   * Throws StoreFlowNotFoundException when either the cart model or its creation flow is missing.
   */
  override fun getStoreCreationFlowLabels(): StoreProductCreationFlow {
    val registerCartModel = storeUseCase.registerCartModel
    return registerCartModel?.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
  }
}
