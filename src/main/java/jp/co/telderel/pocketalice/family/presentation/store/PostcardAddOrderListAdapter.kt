/*
 * Supplies the rows of an AdapterView listing postcard orders, each showing a size name, an order
 * date and a thumbnail taken from a SyohinListItem. The hosting screen marks one row with
 * setCheckPosition and reads it back with getCheckItem. getView paints that row with the
 * group-title background and a check icon, using a different icon when isNewYearCard is true, and
 * paints the other rows white with an unchecked icon. Positions double as item ids.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem

class PostcardAddOrderListAdapter(
    private val context: Context,
    private val postcardOrderList: List<SyohinListItem>,
    private val isNewYearCard: Boolean
) :
    BaseAdapter() {

    /**
     *  LayoutInflaterを取得
     */
    private fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(this.context)
    }

    /**
     * リストの個数
     */
    override fun getCount(): Int {
        return this.postcardOrderList.size
    }

    /**
     *  リスト内のオブジェクトを取得
     */
    override fun getItem(position: Int): SyohinListItem {
        return postcardOrderList[position]
    }

    /**
     *  リストレイアウトを取得
     */
    override fun getView(position: Int, view: View?, container: ViewGroup?): View {
        // A recycled row keeps what it last showed until the assignments below overwrite it.
        var view = view

        // 再利用可能なViewがない場合、with Inflaterで新しくViewを生成
        if (view == null) {
            // XMLからViewを生成するためのInflaterを取得
            val inflater = getLayoutInflater()
            // XMLからViewを生成
            view = inflater.inflate(
                R.layout.postcard_add_order_list_row,
                container, false
            )
        }

        // 現在の並び位置のモデルを取得
        val postcardData = getItem(position)

        // タイトル
        val postcardOrderDetail = postcardData.postcardItemDetail?.result?.size?.firstOrNull()
        val nameTitle = view?.findViewById<TextView>(R.id.postcardName)
        // The title comes only from the first entry of the size list; if any link in that chain is
        // null, the text is set to null and the view shows empty text.
        nameTitle?.text = postcardOrderDetail?.kj_size

        // 発注日
        val orderDate = view?.findViewById<TextView>(R.id.postcardOrderDate)
        // The pattern gives a four-digit year followed by a two-digit month and day, separated by
        // dots.
        val simpleDateFormat = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd")
        orderDate?.text = simpleDateFormat!!.format(postcardData.orderDate)

        // サムネイル画像
        val postcardImage = view?.findViewById<ImageView>(R.id.postcardAddOrderImage)
        postcardImage?.setImageBitmap(postcardData.postcardFirstHareImage)

        // チェック操作
        this.checkPosition?.let {
            // Nothing here runs while checkPosition is null, so a recycled row keeps the
            // background and icon it last had.
            if (it == position) {
                // 選択された行の背景色指定とアイコン変更
                view!!.setBackgroundResource(R.color.colorGroupTitleBackground)

                val checkImage =
                    view!!.findViewById<ImageView>(R.id.postcardAddOrderCheckIcon)
                val checkImageResource = if (isNewYearCard) {
                    R.drawable.icon_check_nenga // 年賀状商品選択時は年賀用アイコンを使う
                } else {
                    R.drawable.icon_check_on
                }
                checkImage?.setImageResource(checkImageResource)
            } else {
                // 選択された以外背景色白アイコン変更
                view!!.setBackgroundResource(R.color.colorWhite)

                val checkImage =
                    view!!.findViewById<ImageView>(R.id.postcardAddOrderCheckIcon)
                checkImage?.setImageResource(R.drawable.icon_check_off)
            }
        }

        return view!!
    }

    /**
     * チェックされた行Position
     */
    private var checkPosition: Int? = null
    /**
     * Only stores the index; rows change their look on their next getView, because this method
     * redraws nothing.
     */
    fun setCheckPosition(position: Int) {
        this.checkPosition = position
    }

    /**
     * checkPositionに当たる位置のアイテムを返す
     */
    fun getCheckItem(): SyohinListItem {
        // With nothing checked, the first item is returned; an empty list makes get throw
        // IndexOutOfBoundsException.
        val checkIndex = this.checkPosition ?: 0
        return postcardOrderList.get(checkIndex)
    }

    override fun getItemId(position: Int): Long {
        // Ids are plain positions, so they do not stay with an item when the list contents change.
        return position.toLong()
    }
}
