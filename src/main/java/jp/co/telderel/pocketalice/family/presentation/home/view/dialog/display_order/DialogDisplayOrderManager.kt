/*
 * Walks through the DisplayOrder sequence so home-screen dialogs appear one after another in a
 * fixed order. A caller passes its slot and a callback to tryShowNow. The callback runs at once if
 * that slot is current; otherwise it is stored, and showNext() runs it when the sequence reaches
 * that slot. showNext() advances one slot per call and fires onFinishedAllShowDialog at END.
 * skipDialog turns a slot into a pass-through, and setStop(true) freezes both advancing and new
 * requests.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order

class DialogDisplayOrderManager {


    /**
     * Callbacks keyed by slot. A later call for the same slot overwrites the earlier callback.
     */
    private  val onShowDialogTimings = HashMap<DisplayOrder, () -> Unit>()

    /** インスタンスが強制停止されているか*/
    private var isStop: Boolean = false
    fun isStop(): Boolean {
        return isStop
    }
    fun setStop(isStop: Boolean) {
        this.isStop = isStop
    }

    var onFinishedAllShowDialog : (()-> Unit)? = null

    /** モーダルの保留を許可するか*/
    var showModalFlag = true

    /**
     * Starts at the slot after START, which is AGREEMENT_CONFIRM_DIALOG.
     */
    @Volatile
    var nowOrder = DisplayOrder.START.next()

    /**
     * 次のorderを提供します。ENDに到達したらENDを返します。
     */
    fun showNext() : DisplayOrder {

        // While stopped, the slot does not move and no callback runs.
        if (isStop) return nowOrder

        nowOrder = nowOrder.next()

        // Calling again after END stays at END, because END.next() is END, and the finish callback
        // runs again each time.
        if(nowOrder == DisplayOrder.END) {
            onFinishedAllShowDialog?.invoke()
            return DisplayOrder.END
        }

        // If this slot has no stored callback, nothing runs and the sequence waits here. It moves
        // on only when showNext() is called again or when tryShowNow for this slot arrives.
        onShowDialogTimings[nowOrder]?.invoke()

        return nowOrder
    }
    /**
     * 指定したorderであれば、渡したonShowDialogを実行し、trueを返します。
     * まだ指定したorderではなければ、onShowDialogを保持し、falseを返します。
     */
    fun tryShowNow(displayOrder: DisplayOrder, onShowDialog: () -> Unit) : Boolean {

        if (isStop) return false
        //モーダル or アナウンス
        if (showModalFlag || displayOrder == DisplayOrder.MAINTENANCE_DIALOG || displayOrder ==  DisplayOrder.ANNOUNCE_DIALOG) {
            // The callback is kept for later when showModalFlag is true, and always for the
            // maintenance and announce slots. With the flag off, any other slot runs only if it is
            // already current.
            onShowDialogTimings[displayOrder] = onShowDialog
        }
        // A current slot runs its callback right away and returns true, and any stored copy stays
        // in the map.
        if( nowOrder == displayOrder ) {
            onShowDialog()
            return true
        }
        return false
    }
    /**
     * 指定したorderをshowNowされないようにします。
     * 指定したorderがnowOderと一致した場合は次のorderに飛ばされます。
     */
    fun skipDialog(displayOrder: DisplayOrder) {
        // The stored callback only advances, so reaching this slot passes straight on to the next
        // one. A later tryShowNow for this slot can store its own callback over this one.
        onShowDialogTimings[displayOrder] = {
            showNext()
        }
        // If the slot is already current, advance now instead of waiting.
        if( nowOrder == displayOrder ) {
            showNext()
        }
    }
    /**
     * Skips seven slots, so only the two agreement dialogs and the maintenance dialog still show.
     * Skipping the current slot advances at once and may run the next slot's stored callback.
     */
    fun skipDialogForTrialMember() {
        skipDialog(DisplayOrder.ANNOUNCE_DIALOG)
        skipDialog(DisplayOrder.BONUS_GAME)
        skipDialog(DisplayOrder.PRIVILEGE_DIALOG_FOR_DATA_ORDER)
        skipDialog(DisplayOrder.PRIVILEGE_DIALOG_FOR_MY_HISTORY)
        skipDialog(DisplayOrder.PHOTO_DATA_AVAILABLE_EXPIRATION_INFORMATION_DIALOG)
        skipDialog(DisplayOrder.POINT_AVAILABLE_EXPIRATION_INFORMATION_DIALOG)
        skipDialog(DisplayOrder.OPENED_COUPON_DIALOG)

    }

}
