/*
 * Builds the data behind a sender-info block (zip code, address, phones, mail, names with joint
 * signatures, anniversary date) and either posts it as a form map to pocketAliceClient for a
 * server-rendered image, or packs it into a SenderLocal that SenderGenerator renders on the
 * device. Font colour, font type and direction come from itemPagePtn when one is given, otherwise
 * from the selected Size. Sender images are uploaded, and item detail and address lookups are
 * fetched, through pocketAliceClient. Stored sender info is read and changed through
 * teldeRelClient. Every pocketAliceClient call subscribes on a new thread and delivers on the
 * Android main thread. The two teldeRelClient calls only set subscribeOn and pass the response
 * through a TeldeRel failure flat mapper.
 */
package jp.co.telderel.pocketalice.family.data.edit_sender

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureCompletableFlatMapper
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureMaybeFlatMapper
import jp.co.telderel.pocketalice.family.data.data_order.entity.SenderInfo
import jp.co.telderel.pocketalice.family.data.edit_sender.entity.ResponseSearchAddress
import jp.co.telderel.pocketalice.family.data.store.entity.RequestChangeSenderInfoFactory
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetSenderInfoFactory
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetSenderInfoResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.SenderInfoRenmei
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderLocal
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderNameItem
import jp.co.telderel.pocketalice.family.domain.model.sender.Size
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.SenderGenerator
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Holds only the two injected clients and no other state, so each method builds a fresh request
 * and the calls can be made in any order.
 */
class EditSenderRepositoryImpl(
        private val pocketAliceClient: PocketAliceClient,
        private val teldeRelClient: TeldeRelClient
) : EditSenderRepository {

    /**
     * Flattens the sender into string form fields: the main person uses suffix 1 and joint
     * signatures use their own index as suffix. Every slot from 2 to 8 without a signature still
     * gets sei_age_type set to "0". The response body is returned unparsed.
     */
    override fun getMakeSenderInfoImage(
            selectedSize: Size,
            sender: Sender,
            calendarKind: CalendarKind,
            itemPagePtn: StoreItemPagePagePtnModel?): Single<ResponseBody> {
        val map = HashMap<String, String>()
        val fontColorMain: String
        val fontColorSub: String
        val fontType: String
        val hoko: String

        // A page pattern overrides the size settings, and its null fields are sent as empty
        // strings rather than left out.
        if (itemPagePtn != null) {
            fontColorMain = itemPagePtn.sasidasi_info_font_color_main
                    ?: ""
            fontColorSub = itemPagePtn.sasidasi_info_font_color_sub
                    ?: ""
            // Combines the font type with the auspicious-text flag: "1" with fl_kichijitu "0"
            // gives "1", and "2" with fl_kichijitu "1" gives "4". Here any fl_kichijitu other than
            // "0" counts as set. Any other font type gives "".
            fontType = when {
                itemPagePtn.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu == "0" -> "1"
                itemPagePtn.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu != "0" -> "2"
                itemPagePtn.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu == "0" -> "3"
                itemPagePtn.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu != "0" -> "4"
                else -> ""
            }
            hoko = itemPagePtn.sasidasi_info_hoko
                    ?: ""
        } else {
            fontColorMain = selectedSize.sasidasi_info_font_color_main
            fontColorSub = selectedSize.sasidasi_info_font_color_sub
            fontType = when {
                selectedSize.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu == "0" -> "1"
                selectedSize.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu != "0" -> "2"
                selectedSize.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu == "0" -> "3"
                selectedSize.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu != "0" -> "4"
                else -> ""
            }
            hoko = selectedSize.sasidasi_info_hoko
        }

        map["font_color_main"] = fontColorMain
        map["font_color_sub"] = fontColorSub

        map["font_type"] = fontType
        map["hoko"] = hoko

        map["zip1"] = sender.zipCode.prefix
        map["zip2"] = sender.zipCode.suffix
        map["address1"] = sender.address.prefectureCity
        map["address2"] = sender.address.street
        map["address3"] = sender.address.buildingName

        map["tel_type1"] = sender.tel.type.id.toString()
        map["tel1_1"] = sender.tel.prefix
        map["tel1_2"] = sender.tel.middle
        map["tel1_3"] = sender.tel.suffix
        // The second phone is optional, and each tel2 key is added only when its value is
        // non-null, so missing parts are left out instead of sent empty.
        sender.tel2?.type?.id?.toString()?.let { map["tel_type2"] = it }
        sender.tel2?.prefix?.let { map["tel2_1"] = it }
        sender.tel2?.middle?.let { map["tel2_2"] = it }
        sender.tel2?.suffix?.let { map["tel2_3"] = it }

        // mail_use is always sent, but the address itself only goes out when mail is available.
        map["mail_use"] = if (sender.mail.isAvailable) "1" else "0"
        if (sender.mail.isAvailable) {
            map["mail"] = sender.mail.value
        }

        map["sei"] = sender.person.familyName
        map["mei1"] = sender.person.firstName
        map["kana1"] = sender.person.firstNameKana
        // Old name takes precedence over age for the type code. If both flags are set, the type is
        // "1", yet both kyusei1 and age1 are still written below because those checks are
        // independent.
        when {
        // sei_age_type からage=2 oldName=1 しない＝0
            sender.person.isDisplayOldName -> map["sei_age_type1"] = "1"
            sender.person.isDisplayAge -> map["sei_age_type1"] = "2"
            else -> map["sei_age_type1"] = "0"
        }
        if (sender.person.isDisplayOldName) {
            // Requires oldName to be non-null whenever isDisplayOldName is true; otherwise the !!
            // throws before any Single is created.
            map["kyusei1"] = sender.person.oldName!!
        }

        if (sender.person.isDisplayAge) {
            map["age1"] = sender.person.age!!.toString()
        }
        // The month is sent only alongside a displayed age. isDisplayMonth is not consulted here,
        // unlike in createSenderImageLocal.
        if (sender.person.isDisplayAge && sender.person.month != null) {
            map["age_month1"] = sender.person.month!!.toString()
        }

        // The range 2..size+1 is used only to index the list at id-2, so it visits every element
        // in order; with 3 signatures the ids 2, 3 and 4 read positions 0, 1 and 2. The field
        // suffix comes from each signature's own index, not from id.
        sender.jointSignatures
                ?.run {
                    2..this.size + 1
                }
                ?.forEach { id ->
                    val signatures = sender.jointSignatures!![id - 2]
                    val key = signatures.index
                    when {
                    // sei_age_type からage=2 oldName=1 しない＝0
                        signatures.isDisplayOldName -> map["sei_age_type$key"] = "1"
                        signatures.isDisplayAge -> map["sei_age_type$key"] = "2"
                        else -> map["sei_age_type$key"] = "0"
                    }
                    map["mei$key"] = signatures.firstName
                    map["kana$key"] = signatures.firstNameKana
                    if (signatures.isDisplayOldName) {
                        map["kyusei$key"] = signatures.oldName!!
                    }
                    if (signatures.isDisplayAge) {
                        map["age$key"] = signatures.age!!
                    }
                    if (signatures.isDisplayAge && signatures.month != null) {
                        map["age_month$key"] = signatures.month!!
                    }
                }

        // 利用されなかった連名をsei_age_type０のみ記入する
        (2..8)
                .filter {
                    // A slot is filled with "0" when there are no joint signatures or none has
                    // that index; with signatures at 2 and 4, slots 3, 5, 6, 7 and 8 get "0".
                    val sender1 = sender.jointSignatures
                    sender1 == null || !sender1.map { signatures -> signatures.index }
                            .contains(it)
                }
                .forEach {
                    map["sei_age_type$it"] = "0"
                }

        // 吉事文かどうか
        map["sentence_type"] = when (selectedSize.fl_kichijitu) {
            "0" -> "0"
            else -> "1"
        }

        // 記念日を記入する
        if (sender.anniversary != null) {
            val anniversary = sender.anniversary
            // calendarKind converts the Gregorian year into the era year; the era name itself is
            // added separately below as sentence_nengo_text.
            map["sentence_year"] = calendarKind.convertYearOfEra(anniversary!!.year, anniversary.month, anniversary.day)
        }
        if (sender.anniversary != null) {
            val anniversary = sender.anniversary
            map["sentence_month"] = anniversary!!.month.toString()
        }
        if (sender.anniversary != null) {
            val anniversary = sender.anniversary
            map["sentence_day"] = anniversary!!.day.toString()
        }

        // 記念日の元号を記入する
        if (sender.anniversary != null) {
            val anniversary = sender.anniversary
            map["sentence_nengo_text"] = calendarKind.getEraLabelFromDate(anniversary!!.year, anniversary.month, anniversary.day)
        }

        // The form map is posted on a new thread, and the image bytes are delivered on the main
        // thread.
        return this.pocketAliceClient
                .postMakeSenderInfoImage(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes the same inputs as getMakeSenderInfoImage, but keeps the values typed in a SenderLocal
     * with eight name items: the main person first, then one item for each slot 2 to 8.
     */
    override fun createSenderImageLocal(selectedSize: Size, sender: Sender, calendarKind: CalendarKind, itemPagePtn: StoreItemPagePagePtnModel?): Single<SenderLocal> {
        val fontColorMain: String
        val fontColorSub: String
        val fontType: String
        val hoko: String

        if (null != itemPagePtn) {
            fontColorMain = itemPagePtn.sasidasi_info_font_color_main ?: ""
            fontColorSub = itemPagePtn.sasidasi_info_font_color_sub ?: ""
            // Unlike the server variant, only fl_kichijitu "1" counts as auspicious here. A value
            // of "2" with font type "1" gives "" here but "2" in getMakeSenderInfoImage.
            fontType = when {
                itemPagePtn.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu == "0" -> "1"
                itemPagePtn.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu == "1" -> "2"
                itemPagePtn.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu == "0" -> "3"
                itemPagePtn.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu == "1" -> "4"
                else -> ""
            }
            hoko = itemPagePtn.sasidasi_info_hoko ?: ""
        } else {
            fontColorMain = selectedSize.sasidasi_info_font_color_main
            fontColorSub = selectedSize.sasidasi_info_font_color_sub
            fontType = when {
                selectedSize.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu == "0" -> "1"
                selectedSize.sasidasi_info_font_type == "1" && selectedSize.fl_kichijitu == "1" -> "2"
                selectedSize.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu == "0" -> "3"
                selectedSize.sasidasi_info_font_type == "2" && selectedSize.fl_kichijitu == "1" -> "4"
                else -> ""
            }
            hoko = selectedSize.sasidasi_info_hoko
        }

        val zip1 = sender.zipCode.prefix
        val zip2 = sender.zipCode.suffix
        val address1 = sender.address.prefectureCity
        val address2 = sender.address.street
        val address3 = sender.address.buildingName

        val telType1 = sender.tel.type.id.toString()
        val tel1_1 = sender.tel.prefix
        val tel1_2 = sender.tel.middle
        val tel1_3 = sender.tel.suffix
        val telType2 = sender.tel2?.type?.id?.toString()
        val tel2_1 = sender.tel2?.prefix
        val tel2_2 = sender.tel2?.middle
        val tel2_3 = sender.tel2?.suffix

        val mailUse = sender.mail.isAvailable

        val mail = if (sender.mail.isAvailable) sender.mail.value else null

        val senderNameItems = mutableListOf<SenderNameItem>()

        // The main person's item is keyed 0, whereas the form map uses suffix 1.
        val idO = 0
        // Here a displayed month alone also selects type "2".
        val sei_age_type_o = if (sender.person.isDisplayOldName) {
            "1"
        } else if (sender.person.isDisplayAge || sender.person.isDisplayMonth) {
            "2"
        } else {
            "0"
        }

        val sei = sender.person.familyName
        val mei = sender.person.firstName
        val kana = sender.person.firstNameKana
        val kyusei = if (sender.person.isDisplayOldName) {
            sender.person.oldName
        } else null

        // Safe calls mean a missing age or month yields null instead of throwing as in the
        // form-map path.
        val age = if (sender.person.isDisplayAge) sender.person.age?.toString() else null
        val age_month = if (sender.person.isDisplayMonth) sender.person.month?.toString() else null
        senderNameItems.add(SenderNameItem(idO, sei_age_type_o, sei, mei, kana, kyusei, age, age_month))

        // 2 until 9 covers slots 2 to 8. For each slot the first signature with that index is
        // used, so duplicates after it and indexes outside this range are dropped.
        for (id in 2 until 9) {
            val signatures = sender.jointSignatures?.filter { it.index == id }
                    ?.firstOrNull()
            if (signatures != null) {
                val key = signatures.index
                val sei_age_type = if (signatures.isDisplayOldName) {
                    "1"
                } else if (signatures.isDisplayAge || signatures.isDisplayMonth) {
                    "2"
                } else {
                    "0"
                }
                val mei_k = signatures.firstName
                val kana_k = signatures.firstNameKana
                val kyusei_k = if (signatures.isDisplayOldName) {
                    signatures.oldName
                } else null
                val age_k = if (signatures.isDisplayAge) signatures.age else null
                val age_month_k = if (signatures.isDisplayMonth) signatures.month else null

                // Joint signatures share the main family name, so their sei is left empty.
                senderNameItems.add(SenderNameItem(key, sei_age_type, "", mei_k, kana_k, kyusei_k, age_k, age_month_k))
            } else {
                // An unused slot gets type "0" and empty strings, while a filled slot keeps null
                // for fields it does not display.
                senderNameItems.add(SenderNameItem(id, "0", "", "", "", "", "", ""))
            }
        }

        // The raw flag is passed through, so the renderer sees the same value the font-type
        // mapping used.
        val isKichijitu = selectedSize.fl_kichijitu

        val sentenceYear = if (sender.anniversary != null) calendarKind.convertYearOfEra(sender.anniversary!!.year, sender.anniversary!!.month, sender.anniversary!!.day) else null
        val sentenceMonth = if (sender.anniversary != null) sender.anniversary!!.month.toString() else null
        val sentenceDay = if (sender.anniversary != null) sender.anniversary!!.day.toString() else null
        val sentenceEra = if (sender.anniversary != null) calendarKind.getEraLabelFromDate(sender.anniversary!!.year, sender.anniversary!!.month, sender.anniversary!!.day) else null

        val local = SenderLocal(fontColorMain, fontColorSub, fontType, hoko,
                zip1, zip2,
                address1, address2, address3,
                telType1, tel1_1, tel1_2, tel1_3,
                telType2, tel2_1, tel2_2, tel2_3,
                mailUse, mail,
                senderNameItems,
                isKichijitu,
                sentenceYear, sentenceMonth, sentenceDay, sentenceEra)

        // create preview image; without a context the data is returned as is
        val context = PocketAliceApp.sContext
        return context?.let {
            // Rendering runs on a new thread and the resulting SenderLocal is delivered on the
            // main thread.
            SenderGenerator.generatePDF(it, local).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        } ?: Single.just(local)
    }

    override fun uploadSender(uploadImage: SenderImage): Completable =
            HashMap<String, RequestBody>().apply {
                // The key closes the part name with a quote and appends a filename parameter. When
                // the key is placed inside name="...", the part header therefore carries both
                // upload_img and the file name.
                val key = "upload_img\"; filename=\"${uploadImage.fileName}"
                val rawDatas = uploadImage.rawDatas
                put(key, RequestBody.create(MediaType.parse("multipart/form-data"), rawDatas))
            }.let {
                this.pocketAliceClient.uploadSender(it)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    /**
     * Builds exactly eight joint-name slots numbered 1 to 8, in order, from renmei_list, and sends
     * them with the address, phones, mail, family name and anniversary through the change request
     * factory.
     */
    override fun changeSenderInfo(token: String,
                                  senderInfo: SenderInfo): Completable {

        val renmeiNos = senderInfo.renmei_list
                .map { it.no_renmei }

        val renmeiList = (1..8)
                .map { no ->
                    if (renmeiNos.contains(no)) {
                        val renmei = senderInfo.renmei_list
                                .find { it.no_renmei == no } ?: throw IllegalStateException()
                        val age = renmei.qn_nenrei
                        val ageMonth = renmei.qn_nenrei_tuki
                        SenderInfoRenmei(
                                renmei.kj_mei,
                                renmei.kn_mei,
                                renmei.kn_kyusei,
                                age?.toString(),
                                ageMonth?.toString())
                    } else {
                        // A slot without an entry is sent with all five fields null, keeping the
                        // list length fixed at eight.
                        SenderInfoRenmei(null, null, null, null, null)
                    }
                }

        val factory = RequestChangeSenderInfoFactory(
                token,
                senderInfo.no_yubin,
                senderInfo.kj_jusyo1,
                senderInfo.kj_jusyo2,
                senderInfo.kj_jusyo3,
                senderInfo.no_tel1,
                senderInfo.kb_tel1?.toString(),
                senderInfo.no_tel2,
                senderInfo.kb_tel2?.toString(),
                senderInfo.kn_mail,
                senderInfo.kj_sei,
                senderInfo.ym_kichijitu,
                renmeiList)
        val requestBody = factory.create()

        // There is no observeOn, so subscribers receive the result on whatever thread the response
        // arrives on. The flat mapper turns the API response into the Completable.
        return this.teldeRelClient.changeSenderInfo(requestBody)
                .subscribeOn(Schedulers.newThread())
                .flatMapCompletable(ThrowableTeldeRelAPIFailureCompletableFlatMapper())
    }

    /**
     * Sends size code, display-store kind and member code as the three request parameters and
     * returns the parsed item detail on the main thread.
     */
    override fun getPostCardDetail(cdSize: String, kbHyojiTenpo: String, cdKaiin: String): Single<ResponseItemDetail> {
        return HashMap<String, String>().apply {
            put("cd_size", cdSize)
            put("kb_hyoji_tenpo", kbHyojiTenpo)
            put("cd_kaiin", cdKaiin)
        }.let {
            this.pocketAliceClient.getPostCardDetail(it)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun getSearchAddress(zipCode: String): Single<ResponseSearchAddress> {
        // The zip code goes out unchanged as the single no_yubin parameter.
        return mapOf("no_yubin" to zipCode)
                .let { this.pocketAliceClient.getSearchAddress(it) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The token is wrapped by the request factory. The Maybe comes from
     * ThrowableTeldeRelAPIFailureMaybeFlatMapper applied to the response, again without switching
     * to the main thread.
     */
    override fun getSenderInfo(token: String): Maybe<ResponseGetSenderInfoResult> {
        val factory = RequestGetSenderInfoFactory(token)
        val requestBody = factory.create()
        return this.teldeRelClient.getSenderInfo(requestBody)
                .subscribeOn(Schedulers.newThread())
                .flatMapMaybe(ThrowableTeldeRelAPIFailureMaybeFlatMapper())
    }
}
