package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.StringExtension.formatPrice
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

class StoreItemDetailActivity :
    BaseViewerActivity(),
    StoreItemDetailContract.View,
    ImageDownloadFragment.OnFragmentInteractionListener,
    RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener,
    RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {
    /**
     * These stay null until a product matches the selected size and number; they are reset on
     * every selection.
     */
    private var cdSyohin: Int? = null
    private var cdSize: Int? = null
    private var kbSyosai: Int? = null

    // 年賀状購入不可警告画面へ移動
    override fun showNewYearsCardWarningActivity(
        newYearsCardShippingStartDay: String?,
        newYearsCardCashOnDeliveryPeriodFrom: String?,
        newYearsCardCashOnDeliveryPeriodTo: String?,
        notBeDeliveredInThisYearMessage: String?,
    ) {
        // Extras are keyed by the enum names, and NewYearsCardWarningActivity must read them with
        // the same keys; null arguments are stored as null extras.
        val intent = Intent(baseContext, NewYearsCardWarningActivity::class.java).apply {
            putExtra(
                NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_SHIPPING_START_DAY.name,
                newYearsCardShippingStartDay,
            )
            putExtra(
                NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_FROM.name,
                newYearsCardCashOnDeliveryPeriodFrom,
            )
            putExtra(
                NewYearsCardWarningActivityIntentKey.NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD_TO.name,
                newYearsCardCashOnDeliveryPeriodTo,
            )
            putExtra(
                NewYearsCardWarningActivityIntentKey.NOT_BE_DELIVERED_IN_THIS_YEAR_MESSAGE.name,
                notBeDeliveredInThisYearMessage,
            )
        }
        startActivity(intent)
    }

    /**
     * Title and area of each of the four selectors are hidden together so a title never shows
     * without its spinner.
     */
    private fun setVisibility() {
        spinnerSizeTitle.visibility = View.GONE
        relativeSpinnerSize.visibility = View.GONE

        spinnerNumberTitle.visibility = View.GONE
        relativeSpinnerNumber.visibility = View.GONE

        spinnerFrameColorTitle.visibility = View.GONE
        relativeSpinnerFrameColorArea.visibility = View.GONE

        spinnerTypeTitle.visibility = View.GONE
        spinnerTypeArea.visibility = View.GONE
    }

    // 「商品が見つかりません」テキストの表示/非表示
    override fun setVisibilityNotFoundMessage(isVisible: Boolean) {
        // The not-found text and the pager/content area are always shown exclusively of each
        // other.
        notFoundMessage.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        pager.visibility = if (!isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // コンテンツエリアはテキストの反対に表示・非表示を設定
        contentsLayout.visibility = if (!isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 「購入したコマ数分フレームを選択」ボタン
    override fun setVisiblityBuyFrameButton(isVisible: Boolean) {
        itemDetailBuyFrameButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // 商品詳細下部のデザイン料金表示メッセージ
    override fun showDesignValueMessage(komaNum: Int, designPrice: Int) {
        komanMessage.visibility = View.VISIBLE
        // komaNum and the formatted price must match the placeholder order in
        // store_item_detail_koman_message.
        komanMessage.text = getString(
            R.string.store_item_detail_koman_message,
            komaNum,
            designPrice.toString().formatPrice()
        )
    }

    // 「フレームの選択に移動」ボタン非活性
    override fun showNotPurchaseAtTheSameTimeMessage() {
        notPurchaseAtTheSameTimeMessage.visibility = View.VISIBLE

        // フレームの選択に移動ボタン非活性
        itemDetailSelectButton.deactivate()
        // Disabling sets both isEnabled and isClickable and swaps to grey colours;
        // hideNotPurchaseAtTheSameTimeMessage must restore each of these to keep the two states
        // symmetric.
        itemDetailBuyFrameButton.apply {
            isEnabled = false
            isClickable = false
            background = ResourcesCompat.getDrawable(resources, R.color.colorWhiteAlpha, null)
            setTextColor(ResourcesCompat.getColor(resources, R.color.colorBlackAlphaText, null))
        }
    }

    override fun hideNotPurchaseAtTheSameTimeMessage() {
        notPurchaseAtTheSameTimeMessage.visibility = View.GONE

        // フレームの選択に移動ボタン活性
        itemDetailSelectButton.activate()
        itemDetailBuyFrameButton.apply {
            isEnabled = true
            isClickable = true
            background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.button_white_rounded_in_layerlist,
                null
            )
            setTextColor(ResourcesCompat.getColor(resources, R.color.appTextColor, null))
        }
    }

    /**
     * selectedItemPosition is AdapterView.INVALID_POSITION (-1) while the spinner has no
     * selection.
     */
    override fun getSpinnerSizeIndex(): Int {
        return spinnerSize.selectedItemPosition
    }

    override fun getSpinnerNumberIndex(): Int {
        return spinnerNumber.selectedItemPosition
    }

    override fun getSpinnerFrameColorIndex(): Int {
        return spinnerFrameColor.selectedItemPosition
    }

    override fun getSpinnerTyperIndex(): Int {
        return spinnerType.selectedItemPosition
    }

    /**
     * サイズ/コマ選択時の処理
     */
    private fun setSelectedSizeNumberSyohinInfo() {
        val daihyo = storeItemDetailPresenter.getItemDaihyoModel()

        val syohin = if (daihyo != null) {
            val result = daihyo.result
            val syohinList = result?.syohin
            if (daihyo != null && result != null && syohinList != null) {
                syohinList.filter {
                    val isSizeSelected =
                        (it.size?.firstOrNull()?.kj_size == spinnerSize.selectedItem)
                    isSizeSelected
                }.firstOrNull {
                    val isNumberSelected =
                        it.kj_syohin?.contains((spinnerNumber.selectedItem as String).toRegex()) ?: false
                    isNumberSelected
                }
            } else {
                null
            }
        } else {
            null
        }

        // コメントのセット
        val syohinDisc = syohin?.kj_syohin_disc ?: ""
        val discLen = syohinDisc.length
        if (discLen > 0) {
            syohinNote?.visibility = View.VISIBLE
            syohinNote?.text = syohinDisc
        } else {
            syohinNote?.visibility = View.GONE
        }

        // !!!!!!!!!!!!!!!!!!!!!!
        // !!!!! syohin_cd の決定
        // !!!!!!!!!!!!!!!!!!!!!
        cdSyohin = syohin?.cd_syohin?.let {
            // A missing code leaves the field null and the presenter gets ""; a code with
            // non-digits makes parseInt throw NumberFormatException. The same rule holds for
            // cd_size and kb_syosai below.
            Integer.parseInt(it)
        }

        // !!!!!!!!!!!!!!!!!!!!
        // !!!!! cd_size の決定
        // !!!!!!!!!!!!!!!!!!!!
        cdSize = syohin?.size?.firstOrNull()?.cd_size?.let {
            Integer.parseInt(it)
        }

        // !!!!!!!!!!!!!!!!!!!!!
        // !!!!! kb_syosai の決定
        // !!!!!!!!!!!!!!!!!!!!!
        kbSyosai = syohin?.kb_syosai?.let {
            Integer.parseInt(it)
        }

        // syohin_cd
        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
        // size_cd
        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
        // syosai_kb
        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")

        // When no product matches, only the codes are cleared; the note is hidden, but the price
        // texts keep the previous product's values.
        if (syohin != null) {
            // 商品詳細の取得に必要なデータセット
            storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                StoreMapper.daihyoModelToSyohinDetailModelMapper(
                    syohin
                )
            )
            storeItemDetailPresenter.setSelectedSyohinDetailSize(
                StoreMapper.daihyoModelToSizeDetailModelMapper(syohin)
            )

            when (Constants.PocketAliceSyohinBunruiCd.fromString(syohin.cd_bunrui ?: "")) {
                Constants.PocketAliceSyohinBunruiCd.PremiereMount -> {
                    // PremiereMount shows the display price mn_baika_hyouji rather than the
                    // per-size price.
                    itemDetailCardboadPriceTextView.text = syohin.mn_baika_hyouji.getPriceFormatString()
                }

                Constants.PocketAliceSyohinBunruiCd.OriginalMount -> {
                    if (syohin.kb_parts != null) {
                        // kb_parts must be a numeric string or parseInt throws; other KbParts
                        // values leave the price views untouched.
                        when (Constants.KbParts.of(Integer.parseInt(syohin.kb_parts))) {
                            Constants.KbParts.Normal -> {
                                itemDetailPhotoPrice.visibility = View.VISIBLE
                                itemDetailPhotoPriceTextView.text =
                                    syohin.size?.firstOrNull()?.mn_baika_zeikomi.getPriceFormatString()
                                itemDetailCardboadNonTaxText.visibility = View.GONE
                                itemDetailCardboadPriceTextView.text =
                                    getString(R.string.store_item_detail_free_price)
                            }

                            Constants.KbParts.NoPhoto -> {
                                itemDetailCardboadNonTaxText.visibility = View.GONE
                                itemDetailCardboadPriceTextView.text =
                                    syohin.mn_baika_zeinuki.getPriceFormatString()
                            }

                            else -> {} // noop
                        }
                    } else {
                        // This throws from inside the spinner callback, so an OriginalMount
                        // product without kb_parts ends the selection handling with an exception.
                        throw IllegalArgumentException("パーツ区分がありません")
                    }
                }

                else -> {} // noop
            }

            // 選択したコマ数 × 税込単価（単価がなければ null のまま表示）
            val number = (spinnerNumber.selectedItem as String)
                .replace("[^0-9]+".toRegex(), "")
                .toInt()
            val price = syohin.size?.firstOrNull()?.mn_baika_zeikomi?.let {
                Integer.parseInt(it) * number
            }
            // This overwrites the unit price set for Normal parts above, so the price view ends up
            // showing count × tax-included unit price, e.g. 1500 × 3 = 4500.
            itemDetailPhotoPriceTextView.text = price.toString().getPriceFormatString()
        }
    }

    override fun setSpinnerSizeNumber(
        list: ArrayList<String>?,
        pairList: List<Pair<String, List<String>>>,
    ) {
        dottedDivider.visibility = View.VISIBLE

        spinnerSizeTitle.visibility = View.VISIBLE
        relativeSpinnerSize.visibility = View.VISIBLE

        // With a null list the size spinner has no adapter and never fires its listener.
        val sizeSpinnerAdapter = if (list != null) ArrayAdapter(
            this,
            android.R.layout
                .simple_spinner_item,
            list
        ) else null
        sizeSpinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSize.adapter = sizeSpinnerAdapter
        // サイズ選択時に、そのサイズのコマ数一覧をコマ数スピナーにセット
        spinnerSize?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedSize = list?.getOrNull(position)
                // A size missing from pairList gives an empty number list, leaving the number
                // spinner with no selection.
                val numberList = pairList.firstOrNull { it.first == selectedSize }?.second ?: listOf()
                val numberSpinnerAdapter = ArrayAdapter(
                    this@StoreItemDetailActivity,
                    android.R.layout.simple_spinner_item,
                    numberList
                )
                numberSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // Replacing the adapter resets the number spinner's selection, so its listener
                // fires again and recomputes the product for the new size.
                spinnerNumber.adapter = numberSpinnerAdapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinnerNumberTitle.visibility = View.VISIBLE
        relativeSpinnerNumber.visibility = View.VISIBLE

        spinnerNumber?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                setSelectedSizeNumberSyohinInfo()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
