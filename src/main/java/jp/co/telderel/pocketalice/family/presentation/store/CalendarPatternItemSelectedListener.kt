/*
 * Handles a calendar pattern choice on the confirm screen by writing the chosen size into the
 * activity's cart model, recording the start month position and saving the model through the
 * presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.AdapterView

import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern

internal class CalendarPatternItemSelectedListener(
        private val activity:StorePurchaseConfirmActivity,
        private val list: List<CalendarPattern>)
    :AdapterView.OnItemSelectedListener{
    /**
     * カレンダー始まり月指定
     * 選択されたパターンのサイズを商品と画像にセットし、始まり月の選択位置を次画面への引継ぎデータ用モデルに設定する
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Nothing happens when the activity holds no cart model.
        activity.registerCartModel?.let {model ->
            //選択されたカレンダーパターンのサイズ情報
            val selectedCalendarPattern = list[position].cdSize

            //画像とサイズの紐つけ処理
            model.syohin_list[0].cd_size = selectedCalendarPattern
            // Only the first syohin_list entry and its photos receive the size. An empty list
            // throws.
            for (photo in model.syohin_list[0].photo_list){
                photo.cd_size = selectedCalendarPattern
            }
            // The raw position is kept as the start month; for example, position 2 records the
            // third pattern.
            model.calendarStartMontPosition = position
            // This is saved after all the size updates, so the stored model already carries them.
            activity.storePurchaseConfirmPresenter.saveRegisterCartModel(model)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
