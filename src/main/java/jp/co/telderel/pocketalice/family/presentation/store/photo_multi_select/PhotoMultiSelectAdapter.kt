/*
 * Shows one row per shooting, with its date and store, title, image count, a grid of selectable
 * images, a select-all checkbox and a selected label. Selection state is kept in the shared
 * PhotoMultiSelectData as a set of IDs and a set of HareImage objects. Grid callbacks update both
 * sets and then pass the change on to this adapter's own listeners. A recycled row is returned
 * untouched only when its tag matches the shooting number and its first grid row is not stopped;
 * otherwise the grid is stopped, cleared and rebuilt. stop uses the last parent seen in getView,
 * and changeOrder re-sorts the shootings by date.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.PhotoMultiSelectGridRowView
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.PhotoMultiSelectGridView

// view_store_photo_multi_select_row の各ビュー
private val View.gridView: PhotoMultiSelectGridView get() = findViewById(R.id.gridView)
private val View.satueiInfo: TextView get() = findViewById(R.id.satueiInfo)
private val View.satueiTitle: TextView get() = findViewById(R.id.satueiTitle)
private val View.satueiQuantity: TextView get() = findViewById(R.id.satueiQuantity)
private val View.allSelectCheckbox: CheckBox get() = findViewById(R.id.allSelectCheckbox)
private val View.selectedText: TextView get() = findViewById(R.id.selectedText)

class PhotoMultiSelectAdapter(
        context: Context,
        private val photoMultiSelectData: PhotoMultiSelectData,
        val presenter: ThumbnailLoadablePresenter
) : ArrayAdapter<PhotoMultiSelectData.Shooting>(context, 0) {

    // Used by changeOrder. DISC reverses the ascending sort, so the newest date comes first.
    enum class Direction {
        ASC, DISC
    }

    // This is the last parent passed to getView. It stays null until a row has been drawn, and
    // until then stop does nothing.
    private var mParent: ViewGroup? = null
    // Called after each selection toggle in a row with the image ID. setSelectedIdList also calls
    // it with a new empty View and the ID "_".
    var onChangeSelectStateListener: ((View, isSelected: Boolean, hareImageId: String) -> Unit)? = null
    var onLongClickListener: ((hareImageId: String) -> Unit)? = null

    override fun getCount(): Int {
        return photoMultiSelectData.shootingList.size
    }

    override fun getItem(position: Int): PhotoMultiSelectData.Shooting {
        return photoMultiSelectData.shootingList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        mParent = parent
        val shooting = photoMultiSelectData.shootingList[position]
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = convertView ?:
                inflater.inflate(R.layout.view_store_photo_multi_select_row, parent, false)
        val gridView = view.gridView
        // This is true only when the grid's first child reports isStopped. It is null when the
        // grid has no children, and the cast requires that child to be a
        // PhotoMultiSelectGridRowView.
        val isUnAuthedImage = gridView?.let {
            getChildViews(it).takeIf { it.isNotEmpty() }?.let {
                it[0] as PhotoMultiSelectGridRowView
            }?.isStopped
        }
        // Reuse the row as is when it already shows this shooting and its thumbnails were not stopped
        if (convertView != null && convertView.tag == shooting.no && isUnAuthedImage != true) {
            return convertView
        }
        // The tag is compared with shooting.no on the next reuse check.
        view.tag = shooting.no
        // The date is formatted as yyyy.MM.dd in Japan time, followed by an ideographic space and
        // the store name.
        view.satueiInfo.text = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(shooting.date) +
                "　${shooting.storeName}"
        view.satueiTitle.text = shooting.title

        view.satueiQuantity.text = "${shooting.hareImageList.size}枚"
        val hareImageGridView = view.gridView
        val allSelectCheckbox = view.allSelectCheckbox
        val selectedText = view.selectedText
        // Nested grids are stopped before the children are removed and the grid is refilled with
        // this shooting's images and the current selection set.
        hareImageGridView.apply {
            getChildViews(this).forEach {
                if (it is PhotoMultiSelectGridView) {
                    it.stop()
                }
            }
            removeAllViews()
            setHareImages(shooting.hareImageList, photoMultiSelectData.selectedHareImageIdSet, presenter)
            // Both shared sets are kept in step with the toggle. Afterwards only this row's
            // checkbox and selected label are recomputed.
            onChangeSelectStateListener = { view, isSelected, id, hareImage ->
                if (isSelected) {
                    photoMultiSelectData.selectedHareImageIdSet.add(id)
                    hareImage?.apply { photoMultiSelectData.hareImageSelected.add(this) }
                    this@PhotoMultiSelectAdapter.onChangeSelectStateListener?.invoke(view, isSelected, id)
                } else {
                    photoMultiSelectData.selectedHareImageIdSet.remove(id)
                    photoMultiSelectData.hareImageSelected.remove(hareImage)
                    this@PhotoMultiSelectAdapter.onChangeSelectStateListener?.invoke(view, isSelected, id)
                }


                allSelectCheckbox.isChecked = isALlSelectedHareImage(shooting.hareImageList)
                selectedTextChangeVisibility(selectedText, shooting.hareImageList)
            }

            onLongClickListener = {
                this@PhotoMultiSelectAdapter.onLongClickListener?.invoke(it)
            }
        }

        allSelectCheckbox.apply {
            isChecked = isALlSelectedHareImage(shooting.hareImageList)
            // isChecked is read after the click has already toggled it, so a checked box means
            // select everything and an unchecked box means clear the grid.
            setOnClickListener {
                if (isChecked) {
                    hareImageGridView.selectAll()
                } else {
                    hareImageGridView.unselectAll()
                }
            }
        }

        selectedTextChangeVisibility(selectedText, shooting.hareImageList)
        return view
    }

    // An empty list returns true, because no image is missing from the set.
    private fun isALlSelectedHareImage(hareImageList: List<HareImage>): Boolean {

        hareImageList.forEach {
            if (!photoMultiSelectData.selectedHareImageIdSet.contains(it.id)) {
                return false
            }
        }
        return true
    }

    // An empty list returns true here as well, so selectedTextChangeVisibility hides the label.
    private fun isALlUnSelectedHareImage(hareImageList: List<HareImage>): Boolean {
        hareImageList.forEach {
            if (photoMultiSelectData.selectedHareImageIdSet.contains(it.id)) {
                return false
            }
        }
        return true
    }

    fun getSelectedIdList(): List<String> {
        return photoMultiSelectData.selectedHareImageIdSet.toList()
    }

    // hareImageSelected is rebuilt from scratch. For each selected ID, every shooting is searched
    // and its first image with that ID is added. IDs that match no image add nothing.
    fun getHareList(): List<HareImage> {
        photoMultiSelectData.hareImageSelected.clear()
        val shootingList = photoMultiSelectData.shootingList
        val hareList = shootingList.map { it.hareImageList }.toList()
        val idList = getSelectedIdList()
        idList.forEach { idSelected ->
            hareList.forEach {
                it.filter { it.id ==idSelected}
                        .firstOrNull()
                        ?.let{photoMultiSelectData.hareImageSelected.add(it)}
            }
        }

        return photoMultiSelectData.hareImageSelected.toList()
    }

    // This returns the live set held by PhotoMultiSelectData, so changes made through it change
    // the adapter's selection.
    fun getSelectedIdSet(): HashSet<String>{
        return photoMultiSelectData.selectedHareImageIdSet
    }
    fun getSelectedHareImageSet(): HashSet<HareImage>{
        return photoMultiSelectData.hareImageSelected
    }

    // Empty input does nothing. Otherwise matching images are added to hareImageSelected, while
    // every given ID goes into the ID set, including IDs that match no image.
    fun setSelectedIdList(pictureIds: List<String>) {
        if (pictureIds.isNotEmpty()) {
            val shootingList = photoMultiSelectData.shootingList
            val hareList = shootingList.map { it.hareImageList }.toList()
            pictureIds.forEach { idSelected ->
                hareList.forEach {
                    it.filter { it.id ==idSelected}
                            .firstOrNull()
                            ?.let{photoMultiSelectData.hareImageSelected.add(it)}
                }
            }
            photoMultiSelectData.selectedHareImageIdSet.addAll(pictureIds)
            notifyDataSetChanged()
            onChangeSelectStateListener?.invoke(View(context), true, "_")
        }
    }

    // The label is VISIBLE when at least one image of this shooting is selected, and GONE
    // otherwise.
    private fun selectedTextChangeVisibility(textView: TextView, hareImageList : List<HareImage>) {
        if (!isALlUnSelectedHareImage(hareImageList)) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    // This reaches only the child rows currently attached to the remembered parent.
    fun stop() {
        mParent?.let {
            getChildViews(it)
        }?.forEach {
            it.gridView.stop()
        }
    }

    private fun getChildViews(viewGroup: ViewGroup): List<View> {
        return (0 until viewGroup.childCount).map {
            viewGroup.getChildAt(it)
        }.toList()
    }

    // sortedBy is stable. With DISC, shootings with equal dates therefore come out in the reverse
    // of their ascending-sort order.
    fun changeOrder(direction: Direction) {
        val list = when (direction) {
            Direction.ASC -> photoMultiSelectData.shootingList.sortedBy { it.date }.toMutableList()
            Direction.DISC -> photoMultiSelectData.shootingList.sortedBy { it.date }.reversed().toMutableList()
        }
        photoMultiSelectData.shootingList = list
        notifyDataSetChanged()
    }
}
