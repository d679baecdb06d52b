package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

class StoreItemDetailActivity : BaseViewerActivity(),
    StoreItemDetailContract.View,
    ImageDownloadFragment.OnFragmentInteractionListener,
    RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener,
    RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {

    /**
     * Null until a spinner selection is made, and reset to null when a selection matches no
     * product.
     */
    private var cdSyohin: Int? = null
    private var cdSize: Int? = null
    private var kbSyosai:Int? = null

    @Inject
    lateinit var storeItemDetailPresenter: StoreItemDetailContract.Presenter

    /**
     * Shows the size spinner and, on each selection, pushes the matching product's codes, detail
     * models and prices to the presenter.
     */
    override fun setSpinnerAlbumSize(list: ArrayList<String>?) {
        dottedDivider.visibility = View.VISIBLE
        spinnerSizeTitle.visibility = View.VISIBLE
        relativeSpinnerSize.visibility = View.VISIBLE
        val spinnerArrayAdapter = list?.let {
            ArrayAdapter(this, android.R.layout.simple_spinner_item, it)
        }
        spinnerArrayAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // A null list leaves the spinner with no adapter, so no selection event fires.
        spinnerSize.adapter = spinnerArrayAdapter

        spinnerSize?.let {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                    // The product whose first size name matches the selected size
                    val model = storeItemDetailPresenter.itemDaihyoModel?.result?.syohin?.let { daihyoSyohinList ->
                        daihyoSyohinList.find { itDaihyoSyohin ->
                            itDaihyoSyohin.size?.firstOrNull()?.kj_size == spinnerSize.selectedItem
                        }
                    }
                    // With no matching product these become null and the presenter receives empty
                    // strings, clearing the previous selection.
                    cdSyohin = model?.cd_syohin?.toInt()
                    cdSize = model?.size?.firstOrNull()?.cd_size?.toInt()
                    kbSyosai = model?.kb_syosai?.toInt()
                    storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                    storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                    storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                    model?.let { itDaihyoSyohin ->
                        storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                            StoreMapper.daihyoModelToSyohinDetailModelMapper(itDaihyoSyohin))
                        storeItemDetailPresenter.setSelectedSyohinDetailSize(
                            StoreMapper.daihyoModelToSizeDetailModelMapper(itDaihyoSyohin))
                        // Falls back to the plain price when no tax-inclusive price is set
                        val mn_baika_hyouji = if (itDaihyoSyohin.mn_baika_hyouji_zeikomi?.toInt() == 0 || itDaihyoSyohin.mn_baika_hyouji_zeikomi == null) {
                            itDaihyoSyohin.mn_baika_hyouji?.toInt()
                        } else {
                            itDaihyoSyohin.mn_baika_hyouji_zeikomi?.toInt()
                        }
                        itemDetailAlbumPriceTextView.text = getPriceFormatString(mn_baika_hyouji?.toString() )
                        // The photo price always comes from the first size entry, the same entry
                        // used to match the selection.
                        itemDetailPhotoPriceTextView.text = getPriceFormatString( itDaihyoSyohin.size?.firstOrNull()?.mn_baika_zeikomi)
                    }
                }
            }
        }
    }

    /**
     * Shows the frame colour spinner and, on each selection, updates the image grid, product
     * codes, note and price.
     */
    override fun setSpinnerFrameColor(list: ArrayList<String>?) {
        spinnerFrameColorTitle.visibility = View.VISIBLE
        relativeSpinnerFrameColorArea.visibility = View.VISIBLE
        dottedDivider.visibility = View.VISIBLE
        val spinnerArrayAdapter = list?.let { items ->
            ArrayAdapter(this, android.R.layout.simple_spinner_item, items )
        }
        spinnerArrayAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerFrameColor.adapter = spinnerArrayAdapter
        spinnerFrameColor?.let {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                    val daihyoImage = storeItemDetailPresenter.itemDaihyoModel
                    daihyoImage?.let {
                        // The grid follows the spinner position even when no product name contains
                        // the selected colour.
                        setDaihyoImageGridview(it, position)
                    }

                    // The product whose name contains the selected frame colour
                    val model = daihyoImage?.result?.syohin?.let { itDaihyoSyohin ->
                        itDaihyoSyohin.find { it.kj_syohin?.contains(spinnerFrameColor.selectedItem as String) == true }
                    }

                    // Codes are set before the cart check below so it sees the current selection.
                    cdSyohin = model?.cd_syohin?.toInt()
                    cdSize = model?.size?.firstOrNull()?.cd_size?.toInt()
                    kbSyosai = model?.kb_syosai?.toInt()
                    storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                    storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                    storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                    // An empty note leaves the note view's text and visibility as they were.
                    val syohinNoteTextTag = model?.kj_syohin_disc ?: ""
                    if(syohinNoteTextTag.isNotEmpty()){
                        syohinNote.text = TextViewHelper.applyTag(syohinNoteTextTag)
                        syohinNote.visibility = View.VISIBLE
                    }

                    model?.let { itDaihyoSyohin ->
                        storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                            StoreMapper.daihyoModelToSyohinDetailModelMapper(itDaihyoSyohin))
                        storeItemDetailPresenter.setSelectedSyohinDetailSize(
                            StoreMapper.daihyoModelToSizeDetailModelMapper(itDaihyoSyohin))
                        itemDetailPriceTextView.text = getPriceFormatString(itDaihyoSyohin.mn_baika_hyouji)
                    }
                    // Runs on every selection, including one that matched no product and cleared
                    // the codes.
                    storeItemDetailPresenter.checkCart()
                }
            }
        }
    }

}
