/*
 * Shows a row with a required marker, a title and a note, inflated from contents_row_title and
 * configured from XML attributes. Child views are found lazily on first use, after the constructor
 * has inflated the layout. Attributes can hide the marker and the background at creation, and the
 * public methods change text, visibility and background afterwards.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class ContentsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Declared before init so the delegates exist when init uses them
    private val textViewMustIcon: TextView by lazy { findViewById<TextView>(R.id.textViewMustIcon) }

    private val textViewTitle: TextView by lazy { findViewById<TextView>(R.id.textViewTitle) }

    private val textViewNote: TextView by lazy { findViewById<TextView>(R.id.textViewNote) }

    private val layoutRoot: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.layoutRoot)
    }

    init {
        init(context)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ContentsTitleView, 0, 0
        )
        // The marker and the background both default to shown when their attributes are missing.
        val isLeftIcon = typedArray.getBoolean(R.styleable.ContentsTitleView_left_icon, true)
        val titleResId = typedArray.getResourceId(R.styleable.ContentsTitleView_title_text, 0)
        val noteResId = typedArray.getResourceId(R.styleable.ContentsTitleView_note_text, 0)
        val isBackGround = typedArray.getBoolean(R.styleable.ContentsTitleView_back_ground, true)
        typedArray.recycle()

        if (!isLeftIcon) hideLeftIcon()
        if (!isBackGround) hideBackGround()

        // A resource id of 0 means the attribute was absent, so the text set in the layout is
        // kept.
        if (titleResId != 0) textViewTitle.setText(titleResId)
        if (noteResId != 0) textViewNote.setText(noteResId)
    }

    fun setTitleText(text: String) {
        textViewTitle.setText(text)
    }

    fun setNoteText(text: String) {
        textViewNote.setText(text)
    }

    fun hideLeftIcon() {
        textViewMustIcon.visibility = View.GONE
    }

    fun showLeftIcon() {
        textViewMustIcon.visibility = View.VISIBLE
    }

    fun hideNoteText() {
        textViewNote.visibility = View.GONE
    }

    fun hideBackGround() {
        // Clearing the colour and then the resource leaves the root with no background drawable at
        // all.
        layoutRoot.setBackgroundColor(0)
        layoutRoot.setBackgroundResource(0)
    }

    fun setBackGround(resource: Int) {
        layoutRoot.setBackgroundResource(resource)
    }

    /**
     * true shows the marker; false sets it to GONE, so it also gives up its space in the row.
     */
    fun showRequireOrNot(isRequire: Boolean) {
        if (isRequire) {
            showLeftIcon()
        } else {
            hideLeftIcon()
        }
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.contents_row_title, this)
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }
}
