/*
 * Defines the string keys under which login data, dialog and alert flags, last-check times and
 * invitation input are saved and read back. Once data is stored only the string values matter.
 * Renaming a constant is harmless, but changing a value breaks the link to entries saved under the
 * old value. This includes the camelCase values, the leading space in START_UP_IS_OVER and the _1
 * suffix on KEY_SAVE_NENGA_ORIGINAL_LETTER. Each value is distinct, so no two settings share a
 * key.
 */
package jp.co.telderel.pocketalice.family.data

/**
 * The constants sit in a companion object, so callers use SharedPreferenceKey.NAME without an
 * instance.
 */
class SharedPreferenceKey {
    companion object {
        //ログインに必要なパスワードとメールアドレス
        const val PASSWORD = "PASSWORD"
        const val MAIL_ADDRESS = "MAIL_ADDRESS"
        const val LOGIN_CD_KAIIN = "LOGIN_CD_KAIIN"
        const val LOGIN_KN_TOKEN = "LOGIN_KN_TOKEN"

        // DBの仮保存内容のバージョン
        const val KEY_DB_TEMP_SAVE_VALUE_VERSION = "KEY_DB_TEMP_SAVE_VALUE_VERSION"

        //お気に入りをタッチしたDBのidを保持するキー
        const val KEY_TEMP_SAVE_DB_LAST_ID = "KEY_TEMP_SAVE_DB_LAST_ID"

        // プレビューの表示画像数のキー
        const val PREVIEW_HARE_IMAGE_COUNT = "PREVIEW_HARE_IMAGE_COUNT"

        // プレビューの表示画像数のキー（顧客別）
        const val PREVIEW_HARE_IMAGE_COUNT_BY_CDKOKYAKU = "PREVIEW_HARE_IMAGE_COUNT_BY_CDKOKYAKU"

        // 撮影枚数別表示パターンのキー
        const val HARE_IMAGE_COUNT_BY_TAKE_COUNT = "HARE_IMAGE_COUNT_BY_TAKE_COUNT"

        //最後にタッチしたお気に入りの画面のポジションを保持するキー
        const val PREV_FAVORITE_TEMP_SAVE_INDEX = "PREV_FAVORITE_TEMP_SAVE_INDEX"

        //初回ログインに失敗したときのトーストのid、状態を保存するキー
        const val IS_AUTO_LOGIN = "IS_AUTO_LOGIN"

        //ハレ画像を１度でもダウンロードしているか
        const val LAST_HARE_DOWNLOAD_TIME = "lastHareDownloadTime"
        /**
         * The inviter's download time uses a separate key from the one above, so the two times are
         * kept apart.
         */
        const val LAST_HARE_DOWNLOAD_TIME_INVITER = "lastHareDownloadTimeInviter"

        // 最終ログイン日時（配信通知用）
        const val LAST_LOGIN_TIME = "lastLoginTime"

        // 期間外画像が消えてしまうのモーダルを最後に表示した日付
        const val NOTICE_MODAL_LAST_DISPLAYED_DATE = "NOTICE_MODAL_LAST_DISPLAYED_DATE"

        // 登録完了ダイアログを表示したかどうか
        const val START_UP_IS_OVER = " START_UP_IS_OVER"

        // スタート画面で年賀状アラートを表示するか
        const val NOT_SHOW_NENGA_ALERT_2024 = "NOT_SHOW_NENGA_ALERT_2024"

        // 年賀はがきオリジナルレターの有無を了承したか
        const val KEY_SAVE_NENGA_ORIGINAL_LETTER = "KEY_SAVE_NENGA_ORIGINAL_LETTER_1"

        // お気に入り登録ダイアログを表示したかどうか
        const val KEY_STATE_SHOW_DIALOG_FAVORITE = "KEY_STATE_SHOW_DIALOG_FAVORITE"
        // 画像情報更新ダイアログを表示するか
        const val KEY_SHOW_ACCEPT_CHANGE_PRODUCT_PATTERN_DIALOG ="KEY_SHOW_ACCEPT_CHANGE_PRODUCT_PATTERN_DIALOG"
        // PIN止め、不要な画像削除行うアラート表示を許可しない
        const val KEY_SHOW_CHANGE_PATTERN_REMOVE_IMAGE = "KEY_SHOW_CHANGE_PATTERN_REMOVE_IMAGE"
        // 自動トリミングが出来なかった旨のアラート
        const val TRIMMING_ALERT_DISPLAY_FLAG = "TRIMMING_ALERT_DISPLAY_FLAG"

        // 画像承認・拒否通知タイミング
        const val LAST_CHECK_APPROVAL_TIME = "LAST_CHECK_APPROVAL_TIME"
        /**
         * Approval and rejection have separate keys, so their last-check times can differ.
         */
        const val LAST_CHECK_REJECTION_TIME = "LAST_CHECK_REJECTION_TIME"
        // 共有・詳細の利用停止通知タイミング
        const val LAST_CHECK_STOP_SHARING_TIME = "LAST_CHECK_STOP_SHARING_TIME"

        // 招待機能の保存データ
        const val SAVED_UUID = "SAVED_UUID"
        /**
         * Each invitation form field has its own key: the name parts, the three phone parts,
         * agreement, code and status.
         */
        const val SAVED_LAST_NAME = "SAVED_LAST_NAME"
        const val SAVED_FIRST_NAME = "SAVED_FIRST_NAME"
        const val SAVED_TEL1 = "SAVED_TEL1"
        const val SAVED_TEL2 = "SAVED_TEL2"
        const val SAVED_TEL3 = "SAVED_TEL3"
        const val SAVED_AGREEMENT_FLAG = "SAVED_AGREEMENT_FLAG"
        const val SAVED_INVITATION_CD = "SAVED_INVITATION_CD"
        const val SAVED_STATUS = "SAVED_STATUS"

        // 配信通知のバッジ表示用（アプリ内アナウンス情報、ボーナス情報の取得日時）
        const val LAST_ANNOUNCE_GET_DATE = "LAST_ANNOUNCE_GET_DATE"
        /**
         * This key pairs with the announcement key above, so announcements and bonuses keep
         * separate fetch times for the badge.
         */
        const val LAST_BONUS_GET_DATE = "LAST_BONUS_GET_DATE"

    }
}
