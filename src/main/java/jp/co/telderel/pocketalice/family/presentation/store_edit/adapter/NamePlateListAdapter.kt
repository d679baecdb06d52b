/*
 * Backs a list of name-plate choices: each ProductPlateModel is converted once, at construction,
 * into a row model holding an image URL, display lines and the check and background resources for
 * its selection state. getView binds these row models to recycled row views through a ViewHolder
 * and rebuilds the text lines on every bind. changeChosenItem is the only method that moves the
 * selection: it marks one row, reports the index to the consumer and asks the list to redraw. The
 * first row starts out selected.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.Constants
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel

/**
 * list must hold at least one plate, because rowList marks index 0 as chosen while it is built;
 * consumer receives each position passed to changeChosenItem.
 */
class NamePlateListAdapter(val context: Context,
                           val list: List<ProductPlateModel>,
                           private val consumer: Consumer<Int>
) : BaseAdapter() {

    /**
     * These are resource ids, not resolved values; the colours are turned into actual colours only
     * in getView through ContextCompat.getColor.
     */
    companion object {
        private val WHITE = R.color.colorWhite
        private val PINK = R.color.colorPrimaryAlpha
        private val CHECK_ON = R.drawable.icon_check_on
        private val CHECK_OFF = R.drawable.icon_check_off
    }

    /**
     * Mutable display state for one row; its index matches the index into list, which getItem and
     * getCount read instead.
     */
    private data class Model(
            var checkMarkResourceId: Int,
            var backGroundColor: Int,
            val imageUrl: String,
            val titleList: List<String>
    )

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val rowList = mutableListOf<Model>().apply {
        val needlessSign = context.resources.getString(R.string.name_plate_needless)
        val needlessMessage = context.resources.getString(R.string.name_plate_needless_text)
        list.forEach {
            // A plate with exactly one row whose kjKoumoku contains the needless sign shows only
            // the needless message; any other plate shows each row prefixed with the dot string,
            // e.g. rows "A" and "B" give dot+"A" and dot+"B".
            add(Model(
                    checkMarkResourceId = CHECK_OFF,
                    backGroundColor = WHITE,
                    imageUrl = Constants.ALICE_PRODUCT_PICTURES_ITEM_BASE_URL + it.cdNpFile,
                    titleList =
                        if (it.row.size == 1 && it.row.filter { it.kjKoumoku.contains(needlessSign) }.isNotEmpty()) {
                            listOf(needlessMessage)
                        } else {
                            it.row.map {
                                val dot = context.resources.getString(R.string.name_plate_dot)
                                dot + it.kjKoumoku
                            }
                        }
            ))
        }
    }.apply {
        // The default selection is the first plate, so an empty list cannot be shown.
        this[0].apply {
            checkMarkResourceId = CHECK_ON
            backGroundColor = PINK
        }
    }


    private class ViewHolder(layout: View) {
        var check: ImageView
        var image: ImageView
        var title: List<TextView> = listOf()
        var backGround: LinearLayout

        init {
            check = layout.findViewById(R.id.imageViewCheckIcon)
            image = layout.findViewById(R.id.imageViewThumbnail)
            backGround = layout.findViewById(R.id.linearLayoutRowRoot)
        }
    }

    /**
     * Every row is cleared before position is marked, so exactly one row is selected afterwards;
     * the consumer is told before the redraw is requested.
     */
    fun changeChosenItem(position: Int) {
        rowList.forEach {
            it.backGroundColor = WHITE
            it.checkMarkResourceId = CHECK_OFF
        }
        rowList[position].backGroundColor = PINK
        rowList[position].checkMarkResourceId = CHECK_ON
        consumer.accept(position)

        notifyDataSetChanged()
    }

    /**
     * convertView and its tagged ViewHolder are reused when given; the title TextViews are not
     * cached, so the description layout is emptied and refilled on each bind, which keeps lines
     * from a previous position from staying visible.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val rowView: View

        if (convertView == null) {
            rowView = inflater.inflate(R.layout.store_name_plate_listview_row, null) as LinearLayout
            holder = ViewHolder(rowView)
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = convertView.tag as ViewHolder
        }

        // check mark
        holder.check.setImageResource(rowList[position].checkMarkResourceId)

        // title
        val layout = rowView.findViewById<LinearLayout>(R.id.descriptionLayout).apply {
            removeAllViewsInLayout()
        }
        holder.title = rowList[position].titleList.map {
            val title = TextView(context).apply {
                TextViewCompat.setTextAppearance(this, R.style.AliceText)
                text = it
            }
            layout.addView(title)
            title
        }

        Picasso.get().load(rowList[position].imageUrl).into(holder.image)
        holder.backGround.setBackgroundColor(ContextCompat.getColor(context, rowList[position].backGroundColor))

        return rowView
    }

    /**
     * Returns the source model, not the row model; both lists share the same indices.
     */
    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }
}
