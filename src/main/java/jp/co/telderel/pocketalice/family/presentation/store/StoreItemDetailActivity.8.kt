package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

/**
 * Product detail screen: it shows the type spinner and the product images, and routes the select
 * and buy-frame taps through the presenter.
 */
class StoreItemDetailActivity : BaseViewerActivity(), StoreItemDetailContract.View,
    ImageDownloadFragment.OnFragmentInteractionListener,
    RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener,
    RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {

    @Inject
    lateinit var storeItemDetailPresenter: StoreItemDetailContract.Presenter

    /**
     * These stay null until a spinner selection or button tap assigns them.
     */
    private var cdSyohin: Int? = null
    private var cdSize: Int? = null
    private var kbSyosai: Int? = null
    private var isMyHistoryPhoto = false
    private var mIsPostCard = false

    /**
     * The spinner section is made visible even when list is null. In that case the adapter is null
     * and the spinner shows no entries.
     */
    override fun setSpinnerType(list: ArrayList<String>?) {
        spinnerTypeTitle.visibility = View.VISIBLE
        spinnerTypeArea.visibility = View.VISIBLE
        dottedDivider.visibility = View.VISIBLE

        val adapter = list?.let {
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                it
            )
        }
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerType?.adapter = adapter
        spinnerType?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (isPostCard()) {
                        val itemDaihyoModel =
                            storeItemDetailPresenter.getItemDaihyoModel()
                        itemDaihyoModel?.let {
                            setDaihyoImageGridview(it, position)
                        }
                        // The spinner position is used as an index into result.size, so the
                        // spinner entries must be in the same order as that list. A position past
                        // its end throws instead of yielding null.
                        val postcardDaihyoSizeModel = itemDaihyoModel?.result?.size?.get(position)
                        val postcardDaihyoSyohinModel = postcardDaihyoSizeModel?.syohin?.firstOrNull()
                        cdSyohin = postcardDaihyoSyohinModel?.cd_syohin?.toInt()
                        cdSize = postcardDaihyoSizeModel?.cd_size?.toInt()
                        kbSyosai = postcardDaihyoSyohinModel?.kb_syosai?.toInt()
                        // Codes that are absent are passed to the presenter as empty strings
                        // rather than skipped.
                        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                        postcardDaihyoSizeModel?.let {
                            storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                                StoreMapper.postcardDaihyoModelToSyohinDetailModelMapper(
                                    it
                                )
                            )
                            storeItemDetailPresenter.setSelectedSyohinDetailSize(
                                StoreMapper.postcardDaihyoModelToSizeDetailModelMapper(
                                    it
                                )
                            )
                        }
                    } else {
                        val itemDaihyoModel =
                            storeItemDetailPresenter.getItemDaihyoModel()
                        itemDaihyoModel?.let {
                            setDaihyoImageGridview(it, position)
                        }
                        // Items are matched by display name against the selected spinner text.
                        // With duplicate names, the first match wins, and a missing match clears
                        // the codes and hides the note.
                        val item =
                            itemDaihyoModel?.result?.syohin?.firstOrNull { item ->
                                item.kj_syohin == spinnerType.selectedItem
                            }
                        val syohinNoteText = item?.kj_syohin_disc ?: ""
                        if (syohinNoteText.isNotEmpty()) {
                            syohinNote?.visibility = View.VISIBLE
                            syohinNote?.text = syohinNoteText
                        } else {
                            syohinNote?.visibility = View.GONE
                        }
                        cdSyohin = item?.cd_syohin?.toInt()
                        cdSize = item?.size?.firstOrNull()?.cd_size?.toInt()
                        kbSyosai = item?.kb_syosai?.toInt()
                        storeItemDetailPresenter.setSyohinCd(cdSyohin?.toString() ?: "")
                        storeItemDetailPresenter.setSizeCd(cdSize?.toString() ?: "")
                        storeItemDetailPresenter.setSyosaiKb(kbSyosai?.toString() ?: "")
                        item?.let {
                            storeItemDetailPresenter.setSelectedSyohinDetailSyohin(
                                StoreMapper.daihyoModelToSyohinDetailModelMapper(it)
                            )
                            storeItemDetailPresenter.setSelectedSyohinDetailSize(
                                StoreMapper.daihyoModelToSizeDetailModelMapper(
                                    it
                                )
                            )
                            // The price label is only refreshed for non-postcard items. The
                            // postcard branch leaves it as it was.
                            itemDetailPriceTextView.text = it.mn_baika_hyouji.getPriceFormatString()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    private fun setupButton() {
        // With no preview hare images, both buttons are disabled and neither gets a click
        // listener, so taps do nothing.
        if (storeItemDetailPresenter.getPreviewHareImageCountByCdKokyaku() == 0) {
            itemDetailSelectButton.deactivate()
            itemDetailBuyFrameButton.isEnabled = false
            itemDetailBuyFrameButton.isClickable = false
            itemDetailBuyFrameButton.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.color.colorWhiteAlpha,
                    null
                )
            itemDetailBuyFrameButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorBlackAlphaText,
                    null
                )
            )
            noHareImageErrorMessage.visibility = View.VISIBLE
        } else {
            itemDetailSelectButton.setOnClickListener {
                showLoadingProgressBar()
                val syohinDetailModel = storeItemDetailPresenter.getSyohinDetailModel()
                syohinDetailModel?.apply {
                    if (mIsPostCard) {
                        AnalyticsUtil.sendEvent(
                            this@StoreItemDetailActivity,
                            "ポストカード商品を選択",
                            "ポストカード商品詳細",
                            "ポストカード商品を選択",
                            "ポストカード商品を選択"
                        )
                    } else {
                        AnalyticsUtil.sendEvent(
                            this@StoreItemDetailActivity,
                            "商品を選択",
                            "商品詳細",
                            "商品を選択",
                            "商品を選択"
                        )
                    }
                    val syohinModel = this.result?.syohin?.firstOrNull()
                    val sizeModel = this.result?.size?.firstOrNull()

                    // An expired hare deadline sends the user to the album before any category
                    // handling or presenter call runs.
                    if (DateUtil.isBeforeToday(storeItemDetailPresenter.getHareKigen())) {
                        val intent = Intent(this@StoreItemDetailActivity, AlbumActivity::class.java)
                        startActivity(intent)
                        return@setOnClickListener
                    }
                    // WithHair items take their product code from the first entry of the detail
                    // model, replacing whatever the spinner chose. Kotlin renders a null Int as
                    // the string "null" here, not "" as in the spinner handler.
                    if (syohinModel?.cd_bunrui?.let {
                            Constants.PocketAliceSyohinBunruiCd.fromString(it)
                        } == Constants.PocketAliceSyohinBunruiCd.WithHair) {
                        cdSyohin = this.result?.syohin?.firstOrNull()?.cd_syohin?.toInt()
                        storeItemDetailPresenter.setSyohinCd(cdSyohin.toString())
                    }

                    // The New Year check only runs during the nenga period and only for New Year
                    // category items, unless the alert was already ignored. Every other case
                    // proceeds to selection directly.
                    if (storeItemDetailPresenter.isNengaTimeOpen()) {
                        if (syohinModel?.cd_bunrui?.let {
                                Constants.PocketAliceSyohinBunruiCd.fromString(it)
                            } == Constants.PocketAliceSyohinBunruiCd.CategoryNewYear) {
                            if (storeItemDetailPresenter.isNengaAlertIgnored()) {
                                storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
                            } else {
                                storeItemDetailPresenter.checkNewYearsCard()
                            }
                        } else {
                            storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
                        }
                    } else {
                        storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
                    }
                }
            }

            itemDetailBuyFrameButton.setOnClickListener {
                isNotInThisScreen()
                showLoadingProgressBar()
                val syohinModel: StoreItemDetailModel? =
                    storeItemDetailPresenter.getSyohinDetailModel()
                val syohin = syohinModel?.result?.syohin?.firstOrNull()
                // The buy-frame button switches to the paired product code and reloads the detail
                // for it. A missing pair code reaches setSyohinCd as "null" but reaches
                // getStoreItemDetail as "".
                cdSyohin = syohin?.cd_pair_syohin?.toInt()
                storeItemDetailPresenter.setSyohinCd(cdSyohin.toString())
                storeItemDetailPresenter.getStoreItemDetail(
                    cdSyohin?.toString() ?: "",
                    GetFrameItemDetailSubscriber()
                )
            }
        }
    }
}
