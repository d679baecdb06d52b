/*
 * Holds an ordered list of product-creation screens and a current position within it. Callers move
 * through the flow with activeScreen and then nextScreen or beforeScreen. The constructor turns
 * TRIMMING and DESTINATION_PRINT into flags instead of steps, always appends
 * PURCHASE_CONFIRMATION, and sorts the list by each screen's order. The nested Screen enum
 * supplies that order, the header label and the Intent that opens each screen. noEditFlow and
 * migrateMoreScreenMemorial derive a reduced flow or an extended one from the current list.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow

import android.app.Activity
import android.content.Intent

import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity

/**
 * 作成フローを管理するクラス。
 * フロー上の画面の遷移先を提供する
 */
class StoreProductCreationFlow(list: List<Screen>, val isDisplayStartMonth: Boolean, val isPostCard: Boolean, val isNewYearCard: Boolean, val isMultiSelectPattern: Boolean,
                               val isInputNameRequired:Boolean=false,
                               val isSenderRequired:Boolean=false,
                               val existsInputNamePattern:Boolean=false,
                               val isNewYearCategory:Boolean=false) {
    companion object {
        /**
         * Position -1 means no screen is active yet, so nextScreen returns index 0.
         */
        private const val ACTIVE_START_POSITION = -1
    }

    /**
     * Set while flowList is built; it is a var so noEditFlow can copy it into a flow whose list no
     * longer holds TRIMMING.
     */
    var isExistTrimming = false
    val isExistDestinationPrint: Boolean

    /**
     * Example: [SELECT_NUMBER, TRIMMING, PHOTO_SELECT] sets isExistTrimming and drops TRIMMING.
     * Adding PURCHASE_CONFIRMATION and sorting then gives [PHOTO_SELECT(1), SELECT_NUMBER(7),
     * PURCHASE_CONFIRMATION(8)]. An empty input yields only [PURCHASE_CONFIRMATION].
     */
    private var flowList: List<Screen> = list.toMutableList().also {
        //トリミング状態フラグと宛名刷り状態フラグ設定。Screenからは取り除く
        isExistTrimming = it.contains(Screen.TRIMMING)
        isExistDestinationPrint = it.contains(Screen.DESTINATION_PRINT)
        // remove drops only the first occurrence, so a duplicated TRIMMING or DESTINATION_PRINT
        // would stay in the list.
        it.remove(Screen.TRIMMING)
        it.remove(Screen.DESTINATION_PRINT)
        // 購入確認画面は必ず入る
        it.add(Screen.PURCHASE_CONFIRMATION)
        // スクリーンタイプで順不同のため、ScreenのorderでソートしてFlowを制御する
        if(it.size > 1) {
            // sortBy is stable, so screens sharing an order value keep their input order.
            it.sortBy { it.order }
        }
    }

    private var nowPosition = ACTIVE_START_POSITION

    /**
     * The return type is nullable, but the value returned here is never null.
     */
    fun getNowPosition(): Int? {
        return nowPosition
    }

    /**
     * Adds EDIT_MEMORIAL when it is missing and re-sorts. EDIT_MEMORIAL (7) sorts before
     * PURCHASE_CONFIRMATION (8), which is pushed one index later. If the position was at the last
     * index of size 3 (2), it becomes 3 so it still points at the same screen.
     */
    fun migrateMoreScreenMemorial() {
        val work = flowList.toMutableList()
        if(!work.contains(Screen.EDIT_MEMORIAL)) {
            if(nowPosition == work.size -1) {
                //nowPosition最後だった場合は、MEMORIALの要素がなかったためズレるので調整
                ++nowPosition
            }
            work.add(Screen.EDIT_MEMORIAL)
            if(work.size > 1) {
                // EDIT_MEMORIAL is appended before the stable sort, so it lands after an existing
                // SELECT_NUMBER, which shares order 7.
                work.sortBy { it.order }
            }
        }
        // The list is replaced even when EDIT_MEMORIAL was already present.
        flowList=work
    }

    /**
     * A screen absent from the list gives indexOf -1, the same state as START. Returning this
     * allows chaining such as activeScreen(x).nextScreen().
     */
    fun activeScreen(screen: Screen): StoreProductCreationFlow {
        nowPosition = when (screen == Screen.START) {
           true -> ACTIVE_START_POSITION
           false -> flowList.indexOf(screen)
        }
        return this
    }

    fun nextScreen(): Screen {
        // Throws IndexOutOfBoundsException when the active screen is the last one.
        return flowList.get(nowPosition +1)
    }

    fun beforeScreen(): Screen? {
        // Returns null both at index 0 and when no screen is active.
        return if (nowPosition - 1 >= 0 ) flowList[nowPosition - 1] else null
    }

    fun screenByPosition(position: Int): Screen {
        // Throws IndexOutOfBoundsException for a position outside the list, including -1.
        return flowList.get(position)
    }

    /**
     * ヘッダーで利用するための文言のリスト
     */
    fun labelList(): List<String> {
        return flowList.map { it.label }
    }

    fun isExistCharacterInputOrNamePlate(): Boolean {
        // True if any of the three name or nameplate input screens is in the flow.
        if (this.flowList.contains(StoreProductCreationFlow.Screen.CHARACTER_INPUT) ||
                this.flowList.contains(StoreProductCreationFlow.Screen.CHARACTER_PATTERN_INPUT) ||
                this.flowList.contains(StoreProductCreationFlow.Screen.NAMEPLATE)) {
            return true
        } else {
            return false
        }
    }

    fun getPhotoScreenContainFlow(): Screen?  {
        // When several photo screens are present, this checks multi-select first, then
        // PHOTO_SELECT, then the non-merge variant.
        if(this.flowList.contains(StoreProductCreationFlow.Screen.PHOTO_MULTI_SELECT)){
            return StoreProductCreationFlow.Screen.PHOTO_MULTI_SELECT
        }
        if(this.flowList.contains(StoreProductCreationFlow.Screen.PHOTO_SELECT)){
            return StoreProductCreationFlow.Screen.PHOTO_SELECT
        }
        if(this.flowList.contains(StoreProductCreationFlow.Screen.PHOTO_SELECT_NOT_MERGE_PHOTO)){
            return StoreProductCreationFlow.Screen.PHOTO_SELECT_NOT_MERGE_PHOTO
        }
        return null
    }


    fun getNamePlateContainFlow(): Screen?  {
        // The checks run in the order NAMEPLATE, CHARACTER_INPUT, then CHARACTER_PATTERN_INPUT.
        if(this.flowList.contains(StoreProductCreationFlow.Screen.NAMEPLATE)){
            return StoreProductCreationFlow.Screen.NAMEPLATE
        }
        if(this.flowList.contains(StoreProductCreationFlow.Screen.CHARACTER_INPUT)){
            return StoreProductCreationFlow.Screen.CHARACTER_INPUT
        }
        if(this.flowList.contains(StoreProductCreationFlow.Screen.CHARACTER_PATTERN_INPUT)){
            return StoreProductCreationFlow.Screen.CHARACTER_PATTERN_INPUT
        }
        return null
    }

    fun getSelectNumberScreenContainFlow(): Screen?  {
        if(this.flowList.contains(StoreProductCreationFlow.Screen.SELECT_NUMBER)){
            return StoreProductCreationFlow.Screen.SELECT_NUMBER
        }
        return null
    }

    fun getEditFromScreenContainFlow(): Screen?  {
        if(this.flowList.contains(StoreProductCreationFlow.Screen.EDIT_FROM)){
            return StoreProductCreationFlow.Screen.EDIT_FROM
        }
        return null
    }

    fun getEditMemoScreenContainFlow(): Screen?  {
        if(this.flowList.contains(StoreProductCreationFlow.Screen.EDIT_MEMORIAL)){
            return StoreProductCreationFlow.Screen.EDIT_MEMORIAL
        }
        return null
    }

    /**
     * 編集画面を含まないフローを作成する
     * 数量選択画面がある場合は、数量選択画面のみのフローとする
     */
    fun noEditFlow(): StoreProductCreationFlow =
            if (this.getSelectNumberScreenContainFlow() != null) {
                // The new flow is either [SELECT_NUMBER, PURCHASE_CONFIRMATION] or
                // [PURCHASE_CONFIRMATION], starting at position -1. Name and sender requirements
                // are forced to false. isExistTrimming is copied by hand, while
                // isExistDestinationPrint is recomputed from the reduced list and comes out false.
                StoreProductCreationFlow(listOf(StoreProductCreationFlow.Screen.SELECT_NUMBER), isDisplayStartMonth,isPostCard,isNewYearCard,isMultiSelectPattern,
                        false,false,existsInputNamePattern,isNewYearCategory).apply { isExistTrimming = this@StoreProductCreationFlow.isExistTrimming}
            } else StoreProductCreationFlow(emptyList(), isDisplayStartMonth,isPostCard,isNewYearCard,isMultiSelectPattern,false,
                    false,existsInputNamePattern,isNewYearCategory).apply { isExistTrimming = this@StoreProductCreationFlow.isExistTrimming}

    /**
     * 商品のフロー項目
     * @param order フロー内の並び順
     * @param label ヘッダー(タブ)に表示する文言
     * @param startTargetActivity 遷移先のActivity
     */
    enum class Screen(val order: Int, val label: String, val startTargetActivity: Class<out Activity>) {
        /**
         * START has order -1, and asking it for an Intent throws.
         */
        START(-1, "開始", Activity::class.java) {
            override fun getStartActivityIntent(activity: Activity): Intent {
                throw UnsupportedOperationException("Start(開始画面)のIntentは取得できません。")
            }
        },
        // 写真選択
        PHOTO_SELECT(1, "写真選択", StorePhotoSelectTopActivity::class.java),
        /**
         * All three photo screens share order 1 and the same label, so their relative position
         * depends on input order.
         */
        PHOTO_SELECT_NOT_MERGE_PHOTO(1, "写真選択", StorePhotoAlbumEditActivity::class.java),PHOTO_MULTI_SELECT(1, "写真選択", StorePhotoMultiSelectActivity::class.java),
        // 並び替え
        PHOTO_SORT(2, "並び替え", StorePhotoSortActivity::class.java) {
            // Passes the calling activity's title to the sort screen as an extra.
            override fun getStartActivityIntent(activity: Activity): Intent {
                return Intent(activity, startTargetActivity).apply {
                    putExtra(StorePhotoSortActivityIntentKey.KJ_SYOHIN.name, activity.title.toString())
                }
            }

        },
        // トリミング
        TRIMMING(2, "トリミング", TrimmingActivity::class.java),
        // 写真選択（表表紙）
        PHOTO_SELECT_FRONT_COVER(3, "写真選択表表紙", StorePhotoSelectTopActivity::class.java) {
            // Opens the same photo picker as PHOTO_SELECT, flagged for the front cover.
            override fun getStartActivityIntent(activity: Activity): Intent {
                return Intent(activity, startTargetActivity).apply {
                    putExtra(StorePhotoSelectTopActivityIntentKey.IS_FRONT_COVER.name, true)
                }
            }
        },
        PHOTO_SELECT_BACK_COVER(4, "写真選択裏表紙", StorePhotoSelectTopActivity::class.java) {
            // Opens the same photo picker, flagged for the back cover.
            override fun getStartActivityIntent(activity: Activity): Intent {
                return Intent(activity, startTargetActivity).apply {
                    putExtra(StorePhotoSelectTopActivityIntentKey.IS_BACK_COVER.name, true)
                }
            }
        },
        /**
         * These three input screens share order 5.
         */
        CHARACTER_INPUT(5, "文字入れ入力", StoreInputNameActivity::class.java),
        CHARACTER_PATTERN_INPUT(5, "ネームプレート", StoreInputPatternActivity::class.java),
        NAMEPLATE(5, "ネームプレート", StoreNamePlateActivity::class.java),
        EDIT_FROM(6, "差出人編集", EditSenderActivity::class.java),
        EDIT_MEMORIAL(7, "記念日入力", EditMemorialActivity::class.java),
        SELECT_NUMBER(7, "数量選択", StoreSelectNumberActivity::class.java),
        // 確認
        PURCHASE_CONFIRMATION(8, "確認", StorePurchaseConfirmActivity::class.java),
        // 宛名刷り
        DESTINATION_PRINT(9, "宛名印刷", StoreNamePrintSelectFontActivity::class.java),
        /**
         * END has order 9999, and asking it for an Intent throws.
         */
        END(9999, "完了", Activity::class.java) {
            override fun getStartActivityIntent(activity: Activity): Intent {
                throw UnsupportedOperationException("END(終了)のIntentは取得できません。")
            }
        }
        ;

        /**
         * Default Intent with no extras; PHOTO_SORT and the cover screens add extras, while START
         * and END throw.
         */
        open fun getStartActivityIntent(activity: Activity): Intent {
            return Intent(activity, startTargetActivity)
        }

    }

}
