/*
 * Defines the view and presenter pair for the name print font setting screen. The presenter reads
 * and saves the cart model handed to the next step, reads the font from the previous setting, and
 * reads and saves the font chosen in phase one in app memory. The view gets its presenter type
 * from here.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font

/**
 * 【ネームプリント】フォント設定画面のContract
 *
 */
interface StoreNamePrintSelectFontContract{
    /**
     * The view declares no methods of its own; all it exposes comes from BaseView, typed to this
     * Presenter.
     */
    interface View : BaseView<Presenter>
    /**
     * Each save method has a matching getter for the same value, and every getter may return null.
     */
    interface Presenter : BasePresenter {

        /**
         * 次の処理へ渡すRegisterCartModelを返却します。
         *
         * @return 次の処理へ渡すRegisterCartModel
         */
        fun getRegisterCartModel() : RegisterCartModel?

        /**
         * 直前の履歴で設定したフォントを取得します。
         *
         */
        fun getInitSetting() : Int?

        /**
         * 次の処理へ渡す商品登録時に必要情報を格納されたRegisterCartModelをメモリャーに保存します。
         *
         * @param registerCartModel 次の処理へ渡す商品登録時に必要情報を格納されたRegisterCartModel
         */
        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)


        /**
         * （"アプリメモリー空間"）"フェーズ１"で選択された「フォント」をを取得します。
         *
         */
        fun getSelectedFontCodeFromAppMemory() : Font?

        /**
         * （"アプリメモリー空間"）"フェーズ１"で選択「フォント」をを保存します。
         *
         *
         * @param font　"フェーズ１"で選択「フォント」
         */
        fun saveSelectedFontCodeToAppMemory(font: Font)

}
}
