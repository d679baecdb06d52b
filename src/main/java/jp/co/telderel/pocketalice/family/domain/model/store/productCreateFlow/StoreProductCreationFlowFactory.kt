/*
 * Holds product attributes that callers fill in one by one, mostly as nullable raw codes. It
 * reports which detail lookups are still needed, then turns the attributes into a
 * StoreProductCreationFlow: an ordered screen list plus flags. Private getters convert each raw
 * code to its typed value and throw IllegalStateException when the code they need is still null,
 * so create() must run only after the needed fields are set. The screen list is one ArrayList
 * passed through the add steps in a fixed order, so that order is the order of the screens.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow

import jp.co.telderel.pocketalice.family.common.Constants.KbAtena
import jp.co.telderel.pocketalice.family.common.Constants.KbCalendar
import jp.co.telderel.pocketalice.family.common.Constants.KbNenga
import jp.co.telderel.pocketalice.family.common.Constants.KbPage
import jp.co.telderel.pocketalice.family.common.Constants.KbParts
import jp.co.telderel.pocketalice.family.common.Constants.KbSyosai
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.common.Constants.SizeKbMojiire
import jp.co.telderel.pocketalice.family.common.Constants.SyohinKbMojiire
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen

/**
 * [StoreProductCreationFlow] の生成工場です.
 */
class StoreProductCreationFlowFactory(
    /** 詳細区分 */
    var kbSyosai: Int? = null,
    /** パーツ区分 */
    var kbParts: Int? = null,
    /** カレンダー月日表示区分 */
    var kbCalendar: Int? = null,
    /** ページ選択区分 */
    var kbPages: List<Int>? = null,
    /** 商品区分:文字入力 */
    var syohinKbMojiire: Int? = null,
    /** サイズ区分:文字入力 */
    var itemSizeKbMojiire: Int? = null,
    /** アイテム区分:宛先印字 */
    var itemKbAtena: Int? = null,
    /** 商品分類 */
    var cdBunrui: String? = null,
    /** 葉書商品判定 */
    var isPostCard: Boolean? = null,
    /** 葉書区分:宛先印字 */
    var postCardKbAtena: Int? = null,
    /** サイズ区分:文字入力 */
    var postCardSizeKbMojiire: Int? = null,
    /** コマサイズ */
    var komaSize: Int? = null,
    /** 年賀区分 */
    var kbNenga: Int? = null
) {
    /** メモリアルページ追加対応 */
    var hasMemorialScreen: Boolean = false

    /**
     * Returns false only when kbSyosai, kbParts, kbCalendar, cdBunrui and syohinKbMojiire are all
     * set, and the product is either a post card or has both itemSizeKbMojiire and itemKbAtena.
     * Because && binds tighter than ||, the inner test reads isPostCard == true || (size != null
     * && atena != null). Example: the five codes are set, isPostCard is null, the size is set and
     * the atena is null, so the result is true.
     */
    fun isNeedItemDetailApi(): Boolean {
        if (kbSyosai != null && kbParts != null && kbCalendar != null
                && cdBunrui != null && syohinKbMojiire != null) {
            if (isPostCard == true || itemSizeKbMojiire != null && itemKbAtena != null) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true whenever isPostCard is true, even if both post card codes are already set. It
     * also returns true if either post card code is still null.
     */
    fun isNeedPostCardDetailAPi(): Boolean {
        val isPostCard = isPostCard
        return isPostCard == true
                || postCardSizeKbMojiire == null || postCardKbAtena == null
    }

    /**
     * Only null counts as unknown here, so an empty page list counts as already fetched.
     */
    fun isNeedPageDetailApi(): Boolean = kbPages == null

    fun isNeedJudgeIsPostCard(): Boolean = isPostCard == null

    /**
     * Which getters run depends on the product, so a missing code only throws on the paths that
     * read it. kbPages, syohinKbMojiire, isPostCard, kbCalendar, kbNenga and cdBunrui are always
     * read. In the add steps, kbParts is read first, so a NoPhoto product never needs kbSyosai
     * there.
     */
    fun create(): StoreProductCreationFlow {
        val list = addPhotoSelectScreen(ArrayList())
            .run { addCoverScreen(this) }
            .run { addCharacterInputScreen(this) }
            .run { addDestinationPrintScreen(this) }
            .run { addEditFromScreen(this) }
            .run { addMemorialFromScreen(this) }
        val isSyohinLetteringRequired = mSyohinKbMojiire == SyohinKbMojiire.LetteringIsRequired
        val isSizeLetteringRequired = mSizeKbMojiire == SizeKbMojiire.LetteringIsRequired
        // The && short-circuits, so kbSyosai is read here only for name plate lettering.
        val isNamePlateLettering = mSyohinKbMojiire == SyohinKbMojiire.LetteringToNamePlate
                && mKbSyosai == KbSyosai.MyPhoto
        val canMonthDisplay = checkStartMonthDisplay()
        val isPostCard = mIsPostCard
        val isNewYearCard = checkIsNewYearCard()
        val isNewYearCategory = checkIsNewYearCategory()
        // The flag is taken from the finished list, so it is true exactly when the photo step
        // chose multi select: a frame item with koma size 1, a wallpaper, or a print item.
        val isPhotoSelectMulti: Boolean = list.any { it == StoreProductCreationFlow.Screen.PHOTO_MULTI_SELECT }
        return StoreProductCreationFlow(
            list,
            canMonthDisplay,
            isPostCard,
            isNewYearCard,
            isPhotoSelectMulti,
            isSyohinLetteringRequired,
            isSizeLetteringRequired,
            isNamePlateLettering,
            isNewYearCategory
        )
    }

    /**
     * The first matching rule returns, so later rules never add screens for the same product.
     * NoPhoto adds nothing, and kbSyosai is not read in that case.
     */
    private fun addPhotoSelectScreen(screenList: MutableList<Screen>): MutableList<Screen> {
        when (mKbParts) {
            KbParts.NoPhoto -> return screenList
            else -> {}
        }
        // If cdBunrui is null, the let yields null, which never equals FrameItem, so the code
        // falls through to the next checks.
        if (cdBunrui?.let { PocketAliceSyohinBunruiCd.fromString(it) } == PocketAliceSyohinBunruiCd.FrameItem
                && komaSize != null && komaSize!!.toInt() == 1) {
            screenList.add(Screen.PHOTO_MULTI_SELECT)
            screenList.add(Screen.SELECT_NUMBER)
            return screenList
        }
        if (cdBunrui?.let { PocketAliceSyohinBunruiCd.fromString(it) } == PocketAliceSyohinBunruiCd.Wallpaper) {
            screenList.add(Screen.PHOTO_MULTI_SELECT)
            return screenList
        }
        // Unused, DeskCalendar and ReservedTrimmingItem add no photo screen here.
        when (mKbSyosai) {
            KbSyosai.Unused -> {
            }
            KbSyosai.NoInset -> {
                screenList.add(Screen.PHOTO_SELECT_NOT_MERGE_PHOTO)
                screenList.add(Screen.PHOTO_SORT)
                return screenList
            }
            KbSyosai.Inset -> {
                screenList.add(Screen.PHOTO_SELECT)
                return screenList
            }
            KbSyosai.TrimmingItem -> {
                screenList.add(Screen.PHOTO_SELECT)
                screenList.add(Screen.TRIMMING)
                return screenList
            }
            KbSyosai.MyPhoto -> {
                screenList.add(Screen.PHOTO_SELECT)
                screenList.add(Screen.TRIMMING)
                return screenList
            }
            KbSyosai.PrintItem -> {
                screenList.add(Screen.PHOTO_MULTI_SELECT)
                screenList.add(Screen.SELECT_NUMBER)
                return screenList
            }
            KbSyosai.DesignSeal -> {
                screenList.add(Screen.PHOTO_SELECT)
                return screenList
            }
            KbSyosai.DeskCalendar -> {
            }
            KbSyosai.ReservedTrimmingItem -> {
            }
            KbSyosai.NoInsetMediumWindow -> {
                screenList.add(Screen.PHOTO_SELECT_NOT_MERGE_PHOTO)
                screenList.add(Screen.PHOTO_SORT)
                return screenList
            }
        }
        return screenList
    }

    /**
     * The front cover screen always comes before the back cover screen. Each is added at most
     * once, however often its page code repeats.
     */
    private fun addCoverScreen(screenList: MutableList<Screen>): MutableList<Screen> {
        if (mKbPages.any { it == KbPage.FrontCover }) {
            screenList.add(Screen.PHOTO_SELECT_FRONT_COVER)
        }
        if (mKbPages.any { it == KbPage.BackCover }) {
            screenList.add(Screen.PHOTO_SELECT_BACK_COVER)
        }
        return screenList
    }

    /**
     * None adds nothing. Both lettering-required and optional lettering share the plain character
     * input screen.
     */
    private fun addCharacterInputScreen(screenList: MutableList<Screen>): MutableList<Screen> {
        when (mSyohinKbMojiire) {
            SyohinKbMojiire.None -> {
            }
            SyohinKbMojiire.LetteringIsRequired,
            SyohinKbMojiire.LetteringOptionally -> {
                screenList.add(Screen.CHARACTER_INPUT)
            }
            // Name plate lettering splits on kbSyosai: MyPhoto gets pattern input, and every other
            // value gets the name plate screen.
            SyohinKbMojiire.LetteringToNamePlate -> {
                when (mKbSyosai) {
                    KbSyosai.MyPhoto -> {
                        screenList.add(Screen.CHARACTER_PATTERN_INPUT)
                    }
                    else -> {
                        screenList.add(Screen.NAMEPLATE)
                    }
                }
            }
        }
        return screenList
    }

    private val mKbSyosai
        get() = KbSyosai.of(kbSyosai ?: throw IllegalStateException("kbSyosaiがnullです。"))
    private val mKbParts
        get() = KbParts.of(kbParts ?: throw IllegalStateException("kbPartsがnullです。"))
    private val mKbCalendar: KbCalendar
        get() = KbCalendar.of(this.kbCalendar ?: throw IllegalStateException("kbCalendarがnullです。"))
    private val mSyohinKbMojiire
        get() = SyohinKbMojiire.of(syohinKbMojiire ?: throw  IllegalStateException("syohinKbMojiireがnullです。"))
    /**
     * Builds a new list on each read, converting every raw code with KbPage.of. addCoverScreen
     * reads it twice, so the conversion runs twice.
     */
    private val mKbPages: List<KbPage>
        get() {
            val socketKbPageList = arrayListOf<KbPage>()
            for (x in (kbPages ?: throw IllegalStateException("kbPageがnullです。"))) {
                socketKbPageList.add(KbPage.of(x.toInt()))
            }
            return socketKbPageList
        }
    /**
     * For a post card, the post card size code is required. For any other item, a missing item
     * size code falls back to None instead of throwing.
     */
    private val mSizeKbMojiire
        get() = if (mIsPostCard) {
            SizeKbMojiire.of(
                postCardSizeKbMojiire ?: throw IllegalStateException("postCardSizeKbMojiireがnullです。")
            )
        } else {
            itemSizeKbMojiire?.let { SizeKbMojiire.of(it.toInt()) } ?: SizeKbMojiire.None
        }
    /**
     * Non-post-card items always yield null, so itemKbAtena never adds a destination print screen.
     * It is only checked in isNeedItemDetailApi.
     */
    private val mKbAtena
        get() = if (mIsPostCard) {
            KbAtena.of(postCardKbAtena ?: throw IllegalStateException("postCardKbAtenaがnullです。"))
        } else {
            null
        }
    private val mIsPostCard
        get() = isPostCard ?: throw IllegalStateException("isPostCardがnullです。")
    private val mCdBunrui
        get() = cdBunrui ?: throw IllegalStateException("cdBunruiがnullです。")
    private val mKomaSize
        get() = komaSize ?: throw IllegalStateException("komaSizeがnullです。")
    private val mKbNenga
        get() = KbNenga.of(kbNenga ?: throw IllegalStateException("kbNengaがnullです。"))
    private fun addEditFromScreen(screenList: MutableList<Screen>): MutableList<Screen> {
        // The post card check comes first, so the size code is not needed for non-post-card items
        // when the flag is false.
        if (mIsPostCard && mSizeKbMojiire != SizeKbMojiire.None) {
            screenList.add(Screen.EDIT_FROM)
        }
        return screenList
    }

    /**
     * hasMemorialScreen defaults to false, so the caller must set it before create() to get the
     * memorial screen last.
     */
    private fun addMemorialFromScreen(screenList: MutableList<Screen>): MutableList<Screen> {
        if (hasMemorialScreen) {
            screenList.add(Screen.EDIT_MEMORIAL)
        }
        return screenList
    }

    private fun addDestinationPrintScreen(screenList: MutableList<Screen>): MutableList<Screen> {
        if (mKbAtena == KbAtena.Yes) {
            screenList.add(Screen.DESTINATION_PRINT)
        }
        return screenList
    }

    /**
     * Every calendar value except No turns on the start month display.
     */
    private fun checkStartMonthDisplay(): Boolean {
        return this.mKbCalendar != KbCalendar.No
    }

    private fun checkIsNewYearCard(): Boolean {
        return mKbNenga == KbNenga.NENGAJYO
    }

    private fun checkIsNewYearCategory(): Boolean {
        // Throws if cdBunrui is null, even though the photo step tolerates a null cdBunrui.
        return PocketAliceSyohinBunruiCd.fromString(mCdBunrui) == PocketAliceSyohinBunruiCd.CategoryNewYear
    }
}
