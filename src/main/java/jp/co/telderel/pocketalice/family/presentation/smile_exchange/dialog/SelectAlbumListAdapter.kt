/*
 * Fills each row of the album-selection list from one shooting: a check mark and highlight when
 * its no matches the selected shooting, the date in yyyy.MM.dd with the store name, the title, the
 * image count, and a thumbnail of its first image requested through the presenter. Rows are reused
 * when Android passes back an earlier view, so every field is set again on each call.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

class SelectAlbumListAdapter(private val context: Context, private val presenter: ThumbnailLoadablePresenter, private val list: List<SelectAlbumData.Shooting>, val isAsc: Boolean, private val selectedShooting: SelectAlbumData.Shooting?) : BaseAdapter() {

    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(this.context)

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * Ids are only positions, so they change whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowView = convertView ?: run {
            layoutInflater.inflate(R.layout.view_select_album_list_row, parent, false)
        }

        val selectAlbumData = list[position]

        val checkIcon: ImageView = rowView.findViewById(R.id.checkIcon)
        // Matching compares no only; with no selected shooting every row shows the unchecked icon.
        selectedShooting?.let { shooting ->
            if (shooting.no == selectAlbumData.no) {
                rowView.setBackgroundResource(R.color.colorGroupTitleBackground)
                checkIcon.setImageResource(R.drawable.icon_check_on)
            } else {
                rowView.setBackgroundResource(R.color.colorWhite)
                checkIcon.setImageResource(R.drawable.icon_check_off)
            }
        } ?: run {
            checkIcon.setImageResource(R.drawable.icon_check_off)
        }

        val dateFormat = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd")
        rowView.findViewById<TextView>(R.id.satueiInfo).text = "${dateFormat.format(selectAlbumData.date)}　${selectAlbumData.storeName}"

        rowView.findViewById<TextView>(R.id.satueiTitle).text = selectAlbumData.title

        rowView.findViewById<TextView>(R.id.satueiQuantity).text = "${selectAlbumData.hareImageList.size}枚"

        val imageView = rowView.findViewById<ImageView>(R.id.imageView)
        // Clearing first keeps a reused row from showing the previous shooting's thumbnail while
        // the new one is requested.
        imageView.setImageBitmap(null)
        // first() throws on an empty hareImageList, so each shooting must carry at least one
        // image.
        selectAlbumData.hareImageList.first().also { image ->
            imageView.tag = image.id
            presenter.loadThumbnailImage(image.id, imageView)
        }

        return rowView
    }
}
