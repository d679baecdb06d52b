package jp.co.telderel.pocketalice.family.domain.model.smile_point.history

/**
 * ポイント履歴
 *
 * @property histroryInfoList 各レコードの情報
 * @property errorMessage エラーメッセージ(既定は空文字)
 */
data class PointHistory(
        val histroryInfoList: List<HistoryInfo>,
        val errorMessage: String = ""
) {
    /**
     * The hash set drops duplicate reasons, so the list order follows set iteration, not record
     * order. Position 0 is always topText, so getFilteredHistory treats 0 as "all".
     */
    private val reasonCollection = histroryInfoList.map(HistoryInfo::reason).toHashSet()

    /**
     * フィルタ値リストを生成
     *
     * @param topText 先頭に追加する文字列
     * @return フィルタ値リスト
     */
    fun createReasons(topText: String) =
            reasonCollection.toMutableList().apply { add(0, topText) }.toList()

    /**
     * フィルタリング後の履歴を取得
     *
     * @param filterText 理由フィルタ
     * @param selectPosition フィルタの選択位置(先頭は全取得)
     * @return [selectPosition] で選ばれた理由で絞り込んだ [histroryInfoList]
     */
    fun getFilteredHistory(filterText: String, selectPosition: Int): List<HistoryInfo> =
            if (selectPosition == 0) histroryInfoList
            else histroryInfoList.filter { it.reason == filterText }
}
