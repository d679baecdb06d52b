/*
 * Lists the home-screen dialog slots in the order they are shown. Declaration order is the display
 * order, and START and END are markers at either end.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order

enum class DisplayOrder {

    // 先頭に付ける判定用

    START,

    AGREEMENT_CONFIRM_DIALOG,

    AFTER_AGREEMENT_EXPLANATION_DIALOG,
    //メンテナンスDialog
    MAINTENANCE_DIALOG,
    //アナウンスDialog
    ANNOUNCE_DIALOG,
    //ボーナスゲーム　
    BONUS_GAME,
    /**
     * ポイント利用期限情報ダイアログ
     * ボーナスゲームダイアログの後に表示
     */
    POINT_AVAILABLE_EXPIRATION_INFORMATION_DIALOG,
    /**
     * フォト期限情報ダイアログ
     */
    PHOTO_DATA_AVAILABLE_EXPIRATION_INFORMATION_DIALOG,
    /**
     * 開封済みクーポンダイアログ
     */
    OPENED_COUPON_DIALOG,
    /**
     * 私の写真履歴
     */
    PRIVILEGE_DIALOG_FOR_MY_HISTORY,
    /**
     * フォト注文
     */
    PRIVILEGE_DIALOG_FOR_DATA_ORDER,
    END;

    /**
     * 現在のorderの次を提供します。
     */
    fun next() : DisplayOrder {


        // Finds this constant in values() and returns the one after it, so BONUS_GAME.next() is
        // POINT_AVAILABLE_EXPIRATION_INFORMATION_DIALOG. END, the last constant, maps to itself.
        for (i in values()) {
            if(i == this) {
                val nextIndex = values().indexOf(i) + 1

                return if(values().size > nextIndex) values()[nextIndex] else END

            }
        }

        return END
    }

}
