/*
 * Binds each photo-session record to a list row showing its date and shop, its title, a photo
 * count, and a grid of thumbnail rows built from matching HareImage entries. getView returns a
 * recycled row unchanged when its tag matches the session and its first grid row is not stopped.
 * Otherwise it stops and removes the old grid rows, then rebuilds them. Each new
 * AddableGridRowView gets the presenter, invitation and fragment manager.
 */
package jp.co.telderel.pocketalice.family.presentation.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.view.AddableGridRowView

class AlbumListAdapter(
    private val context: Context,
    private val presenter: ThumbnailLoadablePresenter,
    private val list: List<SatueiModel>,
    private val hareImageList: List<HareImage>,
    private val invitation: Invitation?,
    private val fragmentManager: FragmentManager
) : BaseAdapter() {

    /**
     * A new inflater is fetched from the context on every access.
     */
    private val layoutInflater get() = LayoutInflater.from(context)

    override fun getCount(): Int = list.count()

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val listData = list[position]

        val view = convertView ?: layoutInflater.inflate(
            R.layout.view_album_list_row, parent, false
        )

        // Only the first grid child is checked; it is null when the grid is empty or holds another
        // view type.
        val oldView = view.findViewById<LinearLayout>(R.id.gridView)?.getChildAt(0) as? AddableGridRowView
        // 同じ撮影の行で、停止済みでなければそのまま再利用する
        val oldViewHasBeenStopped = oldView?.isStopped
        // A null isStopped counts as not stopped, so a matching tag alone allows reuse in that
        // case.
        val shouldUseOldView = convertView?.tag == listData.getTag() && oldViewHasBeenStopped != true
        if (shouldUseOldView) {
            return convertView!!
        }
        // The tag is set before rebuilding so that a later call for the same session can reuse
        // this row.
        view.tag = listData.getTag()

        view.findViewById<TextView>(R.id.satueiInfo).text =
            DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(listData.ymSatuei) + "　" + listData.kjTenpo
        view.findViewById<TextView>(R.id.satueiTitle).text = listData.kjSatueiSyosai
        // Photos whose noStudio is "8" are left out of this count, but they still take part in the
        // thumbnail matching below.
        view.findViewById<TextView>(R.id.satueiQuantity).text =
            "${listData.photoList.filter { it.noStudio != "8" }.count()}枚"

        // 再利用時は既存の内容をremoveする
        val gridView = view.findViewById<LinearLayout>(R.id.gridView)
        // Children are copied to a list first because removeAllViews clears the group, and each
        // old row is stopped before removal.
        val childViews = gridView.getChildViews()
        childViews.forEach {
            (it as? AddableGridRowView)?.stop()
        }
        gridView.removeAllViews()

        // This shadows the adapter's list. Each photo keeps only the first thumbnail whose five
        // keys all match, and photos without one are dropped. Sorting is numeric, so studio "10"
        // comes after "9", and toInt throws on non-numeric text.
        val list = listData.photoList.mapNotNull { photo ->
            hareImageList.firstOrNull { hareImage ->
                hareImage.pictureType == PictureType.THUMBNAIL
                        && hareImage.ymSatuei == photo.ymSatuei
                        && hareImage.noSatuei == photo.noSatuei
                        && hareImage.cdKokyaku == photo.cdKokyaku
                        && hareImage.noStudio == photo.noStudio
                        && hareImage.noKoma == photo.noKoma
            }
        }.sortedWith(
            compareBy<HareImage> { it.studioNumber.toInt() }.thenBy { it.noKoma.toInt() }
        )
        // Each grid row also receives the whole sorted list, not just its own slice.
        val pictureList = AddableGridRowView.convertToHareImageInfoGridRowList(list)
        pictureList.forEach {
            val gridRowView = AddableGridRowView(context)
            gridRowView.setGridRowList(it, list, invitation, presenter, fragmentManager)
            gridView.addView(gridRowView)
        }
        return view
    }

    /**
     * Returns the children in index order as a separate list.
     */
    private fun ViewGroup.getChildViews(): List<View> {
        val views = mutableListOf<View>()
        for (i in 0 until childCount) {
            views.add(getChildAt(i))
        }
        return views
    }
}
