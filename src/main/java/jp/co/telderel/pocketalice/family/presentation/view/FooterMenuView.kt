/*
 * Builds a horizontal footer bar with five tappable areas and two badges from an inflated layout.
 * The area and badge views are looked up lazily, so they resolve only after init has inflated the
 * layout into this view. Callers attach one callback per area and call one active method to mark
 * the current area. Home starts selected.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R

class FooterMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs on first access, so the inflate in init must come before any of these is
     * read, or the view will not be found.
     */
    private val homeArea: FrameLayout by lazy { findViewById<FrameLayout>(R.id.homeArea) }
    private val albumArea: FrameLayout by lazy { findViewById<FrameLayout>(R.id.albumArea) }
    private val storeArea: FrameLayout by lazy { findViewById<FrameLayout>(R.id.storeArea) }
    private val anniversaryArea: FrameLayout by lazy { findViewById<FrameLayout>(R.id.anniversaryArea) }
    private val newsArea: FrameLayout by lazy { findViewById<FrameLayout>(R.id.newsArea) }
    private val newsBadge: TextView by lazy { findViewById<TextView>(R.id.newsBadge) }
    private val bonusBadge: ImageView by lazy { findViewById<ImageView>(R.id.bonusBadge) }

    init {
        init(context)
    }

    /**
     * Inflates with this bar as parent, so the layout's children become direct children of this
     * view.
     */
    private fun init(context: Context) {
        View.inflate(context, R.layout.view_footer_menu, this)
        orientation = LinearLayout.HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))

        homeArea.isSelected = true

        // Clears the flag that lets the framework skip this view's own drawing pass.
        setWillNotDraw(false)

    }

    /**
     * Zero hides the badge. Any other value, negative ones included, is shown as its decimal text:
     * 3 shows "3".
     */
    fun setNewsUnreadBadge(num: Int){
        if(num==0){
            newsBadge.visibility=View.GONE
        }
        else{
            newsBadge.visibility=View.VISIBLE
            newsBadge.text = num.toString()
        }
    }

    fun setBonusGameBadge(show: Boolean){
        if(show){
            bonusBadge.visibility=View.VISIBLE
        }
        else{
            bonusBadge.visibility=View.GONE
        }
    }

    /**
     * A view holds one click listener, so each set method replaces the area's earlier callback.
     */
    fun setHomeClickListener(onClickListener: () -> Unit){
        homeArea.setOnClickListener { onClickListener() }
    }

    fun setAlbumClickListener(onClickListener: () -> Unit){
        albumArea.setOnClickListener { onClickListener() }
    }

    fun setStoreClickListener(onClickListener: () -> Unit){
        storeArea.setOnClickListener { onClickListener() }
    }

    fun setAnniversaryClickListener(onClickListener: () -> Unit){
        anniversaryArea.setOnClickListener { onClickListener() }
    }

    fun setNewsClickListener(onClickListener: () -> Unit){
        newsArea.setOnClickListener { onClickListener() }
    }

    /**
     * Each active method selects exactly one area and clears the other four. A ViewGroup passes
     * its selected state on to its children, so their state-based drawables can reflect it.
     */
    fun activeHome(){
        homeArea.isSelected = true
        albumArea.isSelected = false
        storeArea.isSelected = false
        anniversaryArea.isSelected = false
        newsArea.isSelected = false
    }

    fun activeAlbum(){
        homeArea.isSelected = false
        albumArea.isSelected = true
        storeArea.isSelected = false
        anniversaryArea.isSelected = false
        newsArea.isSelected = false
    }

    fun activeStore(){
        homeArea.isSelected = false
        albumArea.isSelected = false
        storeArea.isSelected = true
        anniversaryArea.isSelected = false
        newsArea.isSelected = false
    }

    fun activeAnniversary(){
        homeArea.isSelected = false
        albumArea.isSelected = false
        storeArea.isSelected = false
        anniversaryArea.isSelected = true
        newsArea.isSelected = false
    }

    fun activeNews(){
        homeArea.isSelected = false
        albumArea.isSelected = false
        storeArea.isSelected = false
        anniversaryArea.isSelected = false
        newsArea.isSelected = true
    }

    /**
     * 仮IDユーザーの時に呼ぶ
     */
    fun setTrialMemberMode(){
        // Only hides the album and store areas. No shown method makes them visible again, and
        // their listeners stay attached.
        albumArea.visibility = View.GONE
        storeArea.visibility = View.GONE
    }

}
