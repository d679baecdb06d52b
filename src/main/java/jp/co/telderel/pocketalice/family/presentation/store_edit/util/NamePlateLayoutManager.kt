/*
 * Builds name-plate input rows inside a LinearLayout, fills some of them with family names, and
 * reads their values back. generate first disposes the rows from the previous call. It then makes
 * one NamePlateView per row model, using the text generator, the spinner generator or the combined
 * text-and-age layout, and adds a heading above each view. It keeps the root layout in layout, and
 * values and valuesDraft later walk that layout's children to normalize, validate and collect
 * results. setFamilyName prefills the family-capable views that generate returns, and heading
 * notes are built from the row's character-class flags and byte limit.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.util

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.checkInputFormat
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.domain.model.NamePlateTitleModel
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.Family
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.InputType
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.NameType
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import jp.co.telderel.pocketalice.family.presentation.view.ContentsTitleView

/**
 * 名前入れにUIをレイアウトしていくクラス。
 * 個々のUIの生成をスービスクラスに依頼していく。
 */
class NamePlateLayoutManager(private val context: Context, private val inflater: LayoutInflater, japaneseCalendarKind: CalendarKind, annoDominiCalendarKind: CalendarKind) {

    /**
     * Both calendar kinds go only to the spinner generator, which backs the date, age and title
     * input types.
     */
    private val spinnerGenerator = SpinnerLayoutGenerator(context, inflater, japaneseCalendarKind, annoDominiCalendarKind)
    private val editTextGenerator = EditTextGenerator(context, inflater)

    /**
     * Root from the last generate call. It stays null until generate completes, so values and
     * valuesDraft return an empty list and disposeShowedUi does nothing.
     */
    private var layout: LinearLayout? = null

    /**
     * Missing kanji or kana names become empty strings, so formatting always gets non-null values.
     */
    private fun getFormatChildName(child: Family, namePlateRowModel: NamePlateRowModel): String {
        val kjMei = child.kjKokyakuMei ?: ""
        val knMei = child.knKokyakuMei ?: ""
        return NamePlateLayoutUtil.toFormatName(namePlateRowModel, kjMei, knMei)
    }


    /**
     * 家族名が参照できる名前入れに、未入力の場合のみ<br>
     * ログインユーザーの姓と、インデックスに対応する家族の名前を設定する。<br>
     */
    fun setFamilyName(currentIndex: Int, familyList: List<Family>, loginUserInfo: LoginUserInfo?, view: NamePlateView): Int {
        // A view without a row model is left untouched, and the index comes back unchanged.
        val rowModel = view.rowModel ?: return currentIndex
        // An empty family list returns 0 before the owner surname step below, so nothing at all is
        // filled in.
        if (familyList.isEmpty()) {
            return 0
        }
        // Both the kanji and kana surnames of the login user must be non-null; otherwise ownerName
        // stays null and the surname field is not touched.
        val kjKokyakuMei = loginUserInfo?.kjKokyakuSei
        val knKokyakuMei = loginUserInfo?.knKokyakuSei
        val ownerName = if (kjKokyakuMei != null && knKokyakuMei != null) {
            NamePlateLayoutUtil.toFormatName(rowModel, kjKokyakuMei, knKokyakuMei)
        } else null

        val seiView = view.seiView

        if (ownerName != null && seiView != null) {
            // The formatted surname is written only if the row's format accepts it, and only into
            // a field that is blank after trimming, so text the user typed is never overwritten.
            if (checkInputFormat(rowModel, ownerName).first) {
                if (seiView.text.toString().trim().isEmpty()) {
                    seiView.setText(ownerName)
                }
            }
        }

        // Modulo wraps the index round the family list. For example, currentIndex 5 with 3 members
        // picks index 2. The method returns currentIndex itself, not an advanced value.
        val index = currentIndex % familyList.size
        val familyName = getFormatChildName(familyList[index], rowModel)

        // If the family name breaks the row's format, the contents field is left alone, though the
        // surname above may already have been set.
        if (!checkInputFormat(rowModel, familyName).first) {
            return currentIndex.toInt()
        }

        // The cast throws ClassCastException if contentsView is not an EditText.
        val editText = view.contentsView as EditText
        if (editText.text.toString().trim().isEmpty()) {
            editText.setText(familyName)
        }

        return currentIndex.toInt()
    }

    /** 1番目がtrueなら不正な入力項目があり、3番目はそのView。値はすべて有効なときだけ返る */
    fun values(): Triple<Boolean, List<NamePlateRowResult>, View?> {
        val result = mutableListOf<NamePlateRowResult>()
        // Zero before the first generate call, so both loops are skipped.
        val size = layout?.childCount ?: 0
        // 値を整える
        for (i in 0 until size) {
            // All rows are normalized before any of them is validated. That clears earlier error
            // states, so only the row that fails this time shows an error.
            val namePlateView = layout?.getChildAt(i)
            if (namePlateView is NamePlateView) {
                namePlateView.normalize()
            }
        }
        // 値とバリデートを返す
        for (i in 0 until size) {
            val namePlateView = layout?.getChildAt(i)
            if (namePlateView is NamePlateView) {
                val validate = namePlateView.validate()
                // Stops at the first invalid row and returns true, an empty list and the failing
                // view. Rows after it are not validated.
                if (validate.first.not()) {
                    return Triple(true, emptyList(), validate.second)
                }
                val rowResult = namePlateView.getValue()
                result.add(rowResult)
            }
        }
        // Headings and other non-NamePlateView children are skipped, so the list holds one result
        // per input row, in layout order.
        return Triple(false, result.toList(), null)
    }

    /**
     * Same two passes as values but without validation. The flag is always false and the view
     * always null, so partial or invalid input is still collected.
     */
    fun valuesDraft(): Triple<Boolean, List<NamePlateRowResult>, View?> {
        val result = mutableListOf<NamePlateRowResult>()
        val size = layout?.childCount ?: 0
        // 値を整える
        for (i in 0 until size) {
            val namePlateView = layout?.getChildAt(i)
            if (namePlateView is NamePlateView) {
                namePlateView.normalize()
            }
        }
        // 値を返す
        for (i in 0 until size) {
            val namePlateView = layout?.getChildAt(i)
            if (namePlateView is NamePlateView) {
                val rowResult = namePlateView.getValue()
                result.add(rowResult)
            }
        }
        return Triple(false, result.toList(), null)
    }

    /**
     * 現在表示されている名前入れをすべて破棄します。
     */
    private fun disposeShowedUi() {
        // Each NamePlateView is disposed before removeAllViews, which also removes the heading
        // views. This clears the layout stored by the previous generate, not the rootLayout passed
        // in now.
        layout?.let { layout ->
            val count = layout.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    (layout.getChildAt(i) as? NamePlateView)?.dispose()
                }
                layout.removeAllViews()
            }
        }
    }

    /**
     * 与えられた商品や枠、すでに入力されている値から名前入れを生成します。
     * 現在表示されている名前入れをすべて削除し、新しい商品から生成した新しい名前入れに差し替えます。
     * @return 家族名が参照できる名前入れの一覧
     */
    fun generate(rootLayout: LinearLayout, namePlate: ProductPlateModel, rowResultList: List<NamePlateRowResult>?, firstDescriptionRoundedCornerTitle: Boolean): List<NamePlateView> {
        // Uses the layout stored by the previous generate; rootLayout itself is not cleared first.
        disposeShowedUi()

        val familyViewList = mutableListOf<NamePlateView>()

        // Local copy, reset after the first row that produces a view, so only that row's heading
        // gets the rounded background.
        var firstDescriptionRoundedCornerTitle = firstDescriptionRoundedCornerTitle

        // rowResultList is read by row position. A non-empty list shorter than namePlate.row
        // throws IndexOutOfBoundsException, while null or empty means no earlier values.
        namePlate.row.forEachIndexed { index, row ->

            val rowResult = if (rowResultList.isNullOrEmpty()) null else rowResultList[index]
            // Unsupported input types give null; that row gets no heading and does not reset the
            // rounded-title flag.
            val namePlateView = generate(row, namePlate.title, rowResult) ?: return@forEachIndexed

            val description = rowDescription(row, firstDescriptionRoundedCornerTitle)
            // The heading is added just before its input, so each heading sits directly above the
            // input it describes.
            rootLayout.addView(description)
            rootLayout.addView(namePlateView)

            // 名前入れの生成と同時に→家族名が参照出来るViewの一覧を作成している
            if (NameType.canReferFamilyName(namePlateView.rowModel?.kbInyou ?: 0)) {
                // A missing row model counts as kbInyou 0. Only views whose kbInyou passes
                // canReferFamilyName are returned for setFamilyName.
                familyViewList.add(namePlateView)
            }

            firstDescriptionRoundedCornerTitle = false
        }

        // Stored only after every row has been added.
        layout = rootLayout
        return familyViewList
    }

    /** 名前入れのUIを実際に生成する  */
    private fun generate(row: NamePlateRowModel, titleList: List<NamePlateTitleModel>?, rowResult: NamePlateRowResult?): NamePlateView? {
        // knMoji carries the earlier value that each generator restores. The plain age case passes
        // null as the parent view, while editTextAndAgeSpinner passes its own inflated view.
        when (InputType.fromInt(row.kbNyuryoku)) {

        // テキストのみ
            InputType.TEXT_BOX -> {
                return editTextGenerator.generate(row, rowResult?.knMoji)
            }

        // 和暦・西暦切替→日付
            InputType.DATE_SELECT_BOX -> {
                return spinnerGenerator.date(row, rowResult?.knMoji)
            }

        // 年齢選択プルダウン
            InputType.AGE_SELECT_BOX -> {
                return spinnerGenerator.age(row, null, rowResult?.knMoji)
            }

        // テキスト＋プルダウン(敬称プルダウン)
            InputType.TITLE_SELECT_BOX -> {
                return spinnerGenerator.title(row, titleList, rowResult?.knMoji)
            }

        // テキスト＋年齢選択プルダウン
            InputType.TEXT_BOX_AND_AGE_SELECT_BOX -> {
                return editTextAndAgeSpinner(row, rowResult?.knMoji)
            }

            // そのほか
            else -> {
                return null
            }
        }
    }

    private fun editTextAndAgeSpinner(row: NamePlateRowModel, rowResult: String?): NamePlateView {
        // Inflated without a parent; generate adds it to the root layout.
        val view = inflater.inflate(R.layout.store_name_plate_edit_text_age, null) as NamePlateView

        val editText = view.findViewById<EditText>(R.id.editText)

        NamePlateLayoutUtil.setMaxLength(editText, NamePlateLayoutUtil.maxLength(row))

        val errorText = view.findViewById<TextView>(R.id.textViewWarning)

        val spAge = view.findViewById<Spinner>(R.id.spinnerAge)
        val spMonth = view.findViewById<Spinner>(R.id.spinnerMonths)

        val dot = context.resources.getString(R.string.name_plate_dot)
        // The stored value has the form text, dot, age text, as getValue below builds it. getValue
        // strips the dot from the text, so the first piece is the whole text and the last piece is
        // the age part.
        val inputTexts = rowResult?.split(dot)

        // The spinners inside this view are set up with the earlier age part, or with null when
        // there is no earlier value.
        spinnerGenerator.age(row, view, inputTexts?.last())

        view.setNamePlateListener(object : NamePlateView.NamePlateListener {
            override fun getValue(rootLayout: NamePlateView): NamePlateRowResult {
                // Dots are removed from the typed text so that the separator appears only once,
                // between text and age.
                val text = editText.editableText.toString().replace(dot, "")
                val ageText = SpinnerLayoutGenerator.getAgeSpinnerValues(context, view as LinearLayout, row)
                return NamePlateRowResult(row.noRow, text + dot + ageText)
            }

            // Checks run age spinner first, then month spinner, then text; the first empty spinner
            // shows the error and is returned. The text result is returned together with editText,
            // valid or not.
            override fun validate(rootLayout: NamePlateView): Pair<Boolean, View?> {
                if (NamePlateLayoutUtil.isEmpty(spAge)) {
                    errorText.text = context.resources.getString(R.string.name_plate_zero_length, row.kjKoumoku)
                    errorText.visibility = View.VISIBLE
                    return Pair(false, spAge)
                }
                if (NamePlateLayoutUtil.isEmpty(spMonth)) {
                    errorText.text = context.resources.getString(R.string.name_plate_zero_length, row.kjKoumoku)
                    errorText.visibility = View.VISIBLE
                    return Pair(false, spMonth)
                }
                val validateEditText = EditTextGenerator.validateEditText(context, row, editText, errorText)
                return Pair(validateEditText, editText)
            }

            // values and valuesDraft call this before validation; it restores default backgrounds
            // and hides the warning.
            override fun normalize() {
                NamePlateLayoutUtil.setDefaultBackGround(context, spAge)
                NamePlateLayoutUtil.setDefaultBackGround(context, spMonth)
                editText.setBackgroundResource(R.drawable.textview_border)
                errorText.visibility = View.GONE
            }
        })

        // テキストは直前の入力値があれば入れてあげる
        if (inputTexts != null) {
            // Earlier text is restored only if it still passes the row's format check, so values
            // that break the current rules are dropped.
            val text = inputTexts.firstOrNull()
            text?.let {
                if (checkInputFormat(row, it).first) {
                    editText.setText(it)
                }
            }
        }

        return view
    }

    /**
     * 名前入れ項目の表題にあたる見出し
     */
    private fun rowDescription(row: NamePlateRowModel, roundedTitle: Boolean = false): LinearLayout? {
        // Rows with kbNyuryoku 0 get no heading.
        if (row.kbNyuryoku == 0) {
            return null
        }
        val view = ContentsTitleView(context)
        view.setTitleText(row.kjKoumoku)
        view.setNoteText(description(row))
        if (roundedTitle) view.setBackGround(R.drawable.view_rect_pink)
        return view
    }

    /**
     * 名前入れ項目の説明文
     */
    private fun description(row: NamePlateRowModel): String {
        val resources = context.resources
        var description: String
        // Only the two text-based input types get a note; every other type gets an empty string.
        when (InputType.fromInt(row.kbNyuryoku)) {
            InputType.TEXT_BOX,
            InputType.TEXT_BOX_AND_AGE_SELECT_BOX -> {
                val zennkakuListText = makeZenkakuDescription(row)
                val hankakuListText = makeHankakuDescription(row)

                val and = resources.getString(R.string.name_plate_name_plus)
                val descBuilder = StringBuilder()

                // The full-name case inserts the name_plate_name_plus text between each character
                // list and its limit, and the other case does not. When both lists are present,
                // they are joined by name_plate_or_text.
                when (NamePlateLayoutUtil.isFullName(row)) {
                    true -> {
                        if (!TextUtils.isEmpty(hankakuListText)) {
                            val maxText = resources.getString(R.string.name_plate_limit, row.nmByte)
                            descBuilder.append(hankakuListText).append(and).append(maxText)
                        }
                        if (!TextUtils.isEmpty(zennkakuListText)) {
                            if (descBuilder.isNotEmpty()) {
                                descBuilder.append(resources.getString(R.string.name_plate_or_text))
                            }
                            // The full-width limit is half of nmByte by integer division; for
                            // example, nmByte 21 gives 21 for half-width and 10 for full-width.
                            val maxText = resources.getString(R.string.name_plate_limit, row.nmByte / 2)
                            descBuilder.append(zennkakuListText).append(and).append(maxText)
                        }
                    }
                    false -> {
                        if (!TextUtils.isEmpty(hankakuListText)) {
                            val maxText = resources.getString(R.string.name_plate_limit, row.nmByte)
                            descBuilder.append(hankakuListText).append(maxText)
                        }
                        if (!TextUtils.isEmpty(zennkakuListText)) {
                            if (descBuilder.isNotEmpty()) {
                                descBuilder.append(resources.getString(R.string.name_plate_or_text))
                            }
                            val maxText = resources.getString(R.string.name_plate_limit, (row.nmByte / 2))
                            descBuilder.append(zennkakuListText).append(maxText)
                        }
                    }

                }

                description = descBuilder.toString()
            }
            else -> description = ""
        }

        return description
    }

    /**
     * Appends one text per enabled flag, in a fixed order.
     */
    private fun makeZenkakuDescription(row: NamePlateRowModel): String {
        val resources = context.resources
        val descBuilder = StringBuilder()
        if (row.kbZenHiragana != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_zennkaku_hiragana))
        }
        if (row.kbZenKatakana != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_zennkaku_katakana))
        }
        if (row.kbZenAlpha != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_zennkaku_alphabet))
        }
        if (row.kbZenNum != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_zennkaku_number))
        }
        if (row.kbZenKigou != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_zennkaku_kigou))
        }
        if (row.kbZenKanji != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_zennkaku_kanji))
        }
        // The check is on the combined text's character count, not on how many flags are set. At
        // exactly 6 characters, the text is replaced by the single name_plate_zennkaku_limit
        // string.
        if (descBuilder.length == 6) {
            descBuilder.setLength(0)
            descBuilder.append(resources.getString(R.string.name_plate_zennkaku_limit))
        }
        return descBuilder.toString()
    }

    /**
     * Appends one text per enabled flag, in a fixed order.
     */
    private fun makeHankakuDescription(row: NamePlateRowModel): String {
        val resources = context.resources
        val descBuilder = StringBuilder()

        if (row.kbHanKatakana != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_hannkaku_katakana))
        }
        if (row.kbHanAlpha != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_hannkaku_alphabet))
        }
        if (row.kbHanNum != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_hannkaku_number))
        }
        if (row.kbHanKigou != 0) {
            descBuilder.append(resources.getString(R.string.name_plate_hannkaku_kigou))
        }
        // At exactly 4 characters in total, the combined text is replaced by the single
        // name_plate_hannkaku string.
        if (descBuilder.length == 4) {
            descBuilder.setLength(0)
            descBuilder.append(resources.getString(R.string.name_plate_hannkaku))
        }
        return descBuilder.toString()
    }
}
