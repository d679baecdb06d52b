/*
 * Builds editable name-plate row views from a NamePlateRowModel, either as one text field or, when
 * NamePlateLayoutUtil.isFullName holds, as a stacked sei field and mei field. Each built
 * NamePlateView gets a listener whose validate, normalize and getValue callbacks act on the fields
 * created here, so the caller can later check, reset and collect input without knowing the layout.
 * A saved result string is put back into the fields only when checkInputFormat accepts it, after
 * its prefix and suffix are stripped. The companion helpers for validation, prefix/suffix removal
 * and the joining space are shared by both layouts.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.checkInputFormat
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.LayoutType
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.NameType
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import jp.co.telderel.pocketalice.family.presentation.view.ContentsTitleView

class EditTextGenerator(
    private val context: Context,
    private val inflater: LayoutInflater) {

    /**
     * Full-name rows return early through generateDouble; for other rows a null rowResult leaves
     * the field empty.
     */
    fun generate(row: NamePlateRowModel, rowResult: String?): NamePlateView {
        if (NamePlateLayoutUtil.isFullName(row)) {
            return generateDouble(row, rowResult)
        }

        val root = inflater.inflate(R.layout.store_name_plate_edit_text, null) as NamePlateView
        // The title header is hidden here; only the double layout shows titles, set to the sei and
        // mei strings.
        root.findViewById<ContentsTitleView>(R.id.contentsLayout)?.visibility = View.GONE
        val edit = root.findViewById<EditText>(R.id.editText)
        NamePlateLayoutUtil.setMaxLength(edit, NamePlateLayoutUtil.maxLength(row))
        val errorText = root.findViewById<TextView>(R.id.textViewWarning)

        root.setNamePlateListener(object : NamePlateView.NamePlateListener {
            // The field is returned with the result so the caller gets the view that the verdict
            // refers to.
            override fun validate(rootLayout: NamePlateView): Pair<Boolean, View?> {
                val isOk = validateEditText(context, row, edit, errorText)
                return Pair(isOk, edit)
            }
            override fun normalize() {
                edit.setBackgroundResource(R.drawable.textview_border)
                errorText.visibility = View.GONE
            }
            // Returns the field text exactly as typed, keyed by the row's noRow.
            override fun getValue(rootLayout: NamePlateView): NamePlateRowResult
                    = NamePlateRowResult(row.noRow, edit.editableText.toString())
        })

        // The returned prefix/suffix pair is kept so it can be stripped from the saved value
        // below.
        val preSuf = NamePlateLayoutUtil.showPrefixAndSuffixIfExists(root, row)
        root.layoutType = LayoutType.EDIT_TEXT_SINGLE
        root.contentsView = edit
        root.rowModel = row

        // The saved value is format-checked with its prefix and suffix still attached, and only
        // then stripped and written into the field.
        if (rowResult != null && checkInputFormat(row, rowResult).first) {
            edit.setText(deletePrefixAndSuffix(preSuf, rowResult))
        }
        // The reference button is attached only for rows whose kbInyou allows it.
        if (NameType.canReferFamilyName(row.kbInyou)) {
            root.nameReferenceButton = root.findViewById<Button>(R.id.buttonReference)
        }

        return root
    }

    private fun generateDouble(row: NamePlateRowModel, rowResult: String?): NamePlateView {
        // layout, edit_text, warningText
        fun createViewGroup(): Triple<NamePlateView, EditText, TextView> {
            val root = inflater.inflate(R.layout.store_name_plate_edit_text, null) as NamePlateView
            return Triple(root,
                    root.findViewById<EditText>(R.id.editText),
                    root.findViewById<TextView>(R.id.textViewWarning))
        }

        val (seiLayout, seiEditText, seiWarningText) = createViewGroup()
        val (meiLayout, meiEditText, meiWarningText) = createViewGroup()

        val maxLength: Int = NamePlateLayoutUtil.maxLength(row)
        val seiContentsLayout = seiLayout.findViewById<ContentsTitleView>(R.id.contentsLayout)
        val meiContentsLayout = meiLayout.findViewById<ContentsTitleView>(R.id.contentsLayout)
        val seiStr = context.resources.getString(R.string.name_plate_sei)
        seiContentsLayout.setTitleText(seiStr)
        val meiStr = context.resources.getString(R.string.name_plate_mei)
        meiContentsLayout.setTitleText(meiStr)

        NamePlateLayoutUtil.setMaxLength(seiEditText, maxLength)
        NamePlateLayoutUtil.setMaxLength(meiEditText, maxLength)

        // The container is created in code as a vertical list of the two inflated rows, so the sei
        // row sits above the mei row.
        val root = NamePlateView(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(seiLayout)
        root.addView(meiLayout)
        root.setNamePlateListener(object : NamePlateView.NamePlateListener {
            override fun getValue(rootLayout: NamePlateView): NamePlateRowResult {
                val space = getSpaceCharacter(row)
                // The two parts are joined with the same character used to split them when
                // restoring, e.g. "ab" and "cd" on a row that is not multi-byte only give "ab cd".
                val value = "${seiEditText.editableText}$space${meiEditText.editableText}"
                return NamePlateRowResult(row.noRow, value)
            }
            override fun validate(rootLayout: NamePlateView): Pair<Boolean, View?> {
                val seiState = validateEditText(context, row, seiEditText, seiWarningText)
                val meiState = validateEditText(context, row, meiEditText, meiWarningText)
                val space = getSpaceCharacter(row)
                // The joining space counts toward the limit: with maxLength 10 and five characters
                // in each field the total is 11, so validation fails even though each field fits
                // on its own.
                val totalLength = "${seiEditText.editableText}$space${meiEditText.editableText}".length
                val isInLimitLength = totalLength <= maxLength
                // The length warning is written only when both fields pass on their own, so it
                // never replaces a per-field message.
                if(seiState && meiState && !isInLimitLength) {
                    seiWarningText.text = context.resources.getString(R.string.name_plate_error_limit, maxLength)
                    seiWarningText.visibility = View.VISIBLE
                    meiWarningText.text = context.resources.getString(R.string.name_plate_error_limit, maxLength)
                    meiWarningText.visibility = View.VISIBLE
                }
                val isOk = seiState && meiState && isInLimitLength
                // The sei field is always returned as the view, whichever field failed.
                return Pair(isOk, seiEditText)
            }
            override fun normalize() {
                seiEditText.setBackgroundResource(R.drawable.textview_border)
                meiEditText.setBackgroundResource(R.drawable.textview_border)
                seiWarningText.visibility = View.GONE
                meiWarningText.visibility = View.GONE
            }
        })

        val seiPreSuf = NamePlateLayoutUtil.showPrefixAndSuffixIfExists(seiLayout, row)
        val meiPreSuf = NamePlateLayoutUtil.showPrefixAndSuffixIfExists(meiLayout, row)

        root.layoutType = LayoutType.EDIT_TEXT_DOUBLE
        root.seiView = seiEditText
        root.contentsView = meiEditText
        root.rowModel = row

        if (rowResult != null) {
            // The sei field gets the text before the first separator and the mei field the text
            // after it, up to any further separator.
            val set: List<String> = rowResult.split(getSpaceCharacter(row))
            val sei = set[0]
            val mei = set[1]
            if (checkInputFormat(row, sei).first) {
                seiEditText.setText(deletePrefixAndSuffix(seiPreSuf, sei))
            }
            if (checkInputFormat(row, mei).first) {
                meiEditText.setText(deletePrefixAndSuffix(meiPreSuf, mei))
            }
        }

        if (NameType.canReferFamilyName(row.kbInyou)) {
            // The double layout takes its button from the sei row, under a different id than the
            // single layout.
            root.nameReferenceButton = seiLayout.findViewById<Button>(R.id.buttonReferenceTop)
        }

        return root
    }

    companion object {
        /**
         * An empty field is reported first, then a format failure; the result is true only when
         * the text is non-empty and passes checkInputFormat. On success the warning view is not
         * hidden here; normalize does that.
         */
        fun validateEditText(context: Context, row: NamePlateRowModel, edit: EditText, warningTextView: TextView): Boolean {
            val isEmpty = edit.editableText.isEmpty()
            val result = checkInputFormat(row, edit.editableText.toString())

            fun errorBackground() {
                edit.setBackgroundResource(R.drawable.textview_error_border)
                warningTextView.visibility = View.VISIBLE
            }

            fun normalBackground() {
                edit.setBackgroundResource(R.drawable.textview_border)
            }

            if (isEmpty) {
                errorBackground()
                warningTextView.text = "必須項目です。"
            }
            else if(!result.first) {
                errorBackground()
                // A second value of 0 means no specific hint, so a generic format message is
                // shown; any other value is used as a string resource for the hint.
                if(result.second == 0) {
                    warningTextView.text = context.resources.getString(R.string.name_plate_input_error_format)
                }
                else{
                    val hint = context.resources.getString(result.second)
                    warningTextView.text = context.resources.getString(R.string.name_plate_input_error, hint)
                }
            }
            else {
                normalBackground()
            }

            return !(isEmpty || !result.first)
        }

        /**
         * Every occurrence of the prefix and of the suffix is removed, not only at the ends, e.g.
         * prefix "A" and suffix "B" turn "AxAB" into "x".
         */
        fun deletePrefixAndSuffix(preSuf: Pair<String, String>, rowStrgin: String): String {
            return rowStrgin
                    .replace(preSuf.first, "")
                    .replace(preSuf.second, "")
        }

        /**
         * Multi-byte-only rows join with an ideographic full-width space, the others with an ASCII
         * space.
         */
        fun getSpaceCharacter(row: NamePlateRowModel): String {
            return if (NamePlateLayoutUtil.isMultiByteOnly(row)) "　" else " "
        }
    }

}
