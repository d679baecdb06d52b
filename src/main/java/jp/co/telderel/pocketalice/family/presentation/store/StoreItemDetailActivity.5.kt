package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.drawable.Drawable
import android.view.View
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogActionFavoriteItem
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

class StoreItemDetailActivity : BaseViewerActivity(), ImageDownloadFragment.OnFragmentInteractionListener, RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener, RecievedMatiukeImageModalFragment.OnFragmentInteractionListener, StoreItemDetailContract.View {
    private var dialogActionFavorite: DialogActionFavoriteItem? = null
    private var isFavoriteRegister: Boolean = false

    private var newStoreItemDetail: StoreItemDetailResultModel? = null
    /**
     * This is the day window for isInRangeOfDays when marking images as new.
     */
    private var mSpecifiedNumberOfDays: Int = 0
    private var isInStillThisScreen: Boolean = true

    private fun updateStatusFavorite(objModelRes: StoreItemDetailModel) {
        val flFavorite = objModelRes.result?.fl_favorite

        if (flFavorite != null && flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
            isFavoriteRegister = false
            titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_off)
            btnFavorite.setImageResource(R.drawable.icon_favorite_off)
        } else {
            isFavoriteRegister = true
            titleBtnDetailFav.text = getString(R.string.title_btn_favorite_detail_on)
            btnFavorite.setImageResource(R.drawable.icon_favorite_on)
        }

        // Only UN_FAVORITE flips to FAVORITE. Any other value, null included, becomes UN_FAVORITE.
        val flFavoriteUpdate = if (flFavorite != null && flFavorite == Constants.FavoriteStatus.UN_FAVORITE.rawValue) {
            Constants.FavoriteStatus.FAVORITE.rawValue
        } else {
            Constants.FavoriteStatus.UN_FAVORITE.rawValue
        }

        // The toggled flag is written back into the model, so the next tap toggles from the new
        // state.
        objModelRes.result?.fl_favorite = flFavoriteUpdate
        // This requires result to be non-null; the !! throws otherwise.
        newStoreItemDetail = TempSaveMapper.fromNewStoreItemDetail(objModelRes.result!!, flFavoriteUpdate)
        // Postcards are identified by the first size entry's cd_size, other items by the first
        // syohin's cd_syohin. The action code is 1 to register and 2 to remove. toInt throws on a
        // non-numeric code.
        storeItemDetailPresenter.updateFavorite(if (isPostCard()) newStoreItemDetail?.size?.firstOrNull()?.cd_size?.toInt() else newStoreItemDetail?.syohin?.firstOrNull()?.cd_syohin?.toInt()
            , if (flFavoriteUpdate == Constants.FavoriteStatus.FAVORITE.rawValue) 1 else 2, isPostCard())
    }

    override fun onUpdateFavoriteSuccess() {
        dialogActionFavorite?.dismiss()
        // The confirmation dialog follows a registration only, never a removal. It is skipped once
        // the screen is no longer showing. Any earlier dialog is dismissed first so two never
        // stack.
        if (isFavoriteRegister && isInStillThisScreen) {
            if (storeItemDetailPresenter.stateShowDialogFavorite) {
                dialogActionFavorite = DialogActionFavoriteItem.newInstance()
                dialogActionFavorite?.setOnSaveStateShowDialogFavorite { isChecked ->
                    storeItemDetailPresenter.saveStateShowDialogFavorite(isChecked)
                }
                dialogActionFavorite?.show(supportFragmentManager, dialogActionFavorite?.javaClass?.kotlin?.simpleName)
            }
        }
    }

    override fun setImageGridview(model: StoreItemDetailModel) {
        var listSyohin = model.result?.syohin
        if (isPostCard()) {
            model.result?.let { item ->
                item.syohin?.first()?.let { newItem ->
                    listSyohin = arrayListOf(newItem)
                }
            }
        }
        val listSrc = ArrayList<String>()
        val newIsNew: ArrayList<Boolean> = ArrayList()
        val newKBCopyRight: ArrayList<String> = ArrayList()
        val stringDateCal = StringDateCalculator("yyyyMMddHHmmss")
        if (isPostCard()) {
            val itemPostCard = model.result?.size?.firstOrNull()
            itemPostCard?.cd_thum_file?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file2?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file3?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file4?.let { listSrc.add(it) }
            itemPostCard?.cd_thum_file5?.let { listSrc.add(it) }
            itemPostCard?.kb_copyright?.let { newKBCopyRight.add(it) }
        } else if (listSyohin != null) {
            for (item in listSyohin!!) {
                item?.cd_gazo_file?.let {
                    // The pattern needs yyyyMMddHHmmss, so the start value must carry eight date
                    // digits. The six zeros put it at midnight.
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file2?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file3?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file4?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
                item?.cd_gazo_file5?.let {
                    item?.ym_yuko_start?.let { date -> newIsNew.add(stringDateCal.isInRangeOfDays("${date}000000", mSpecifiedNumberOfDays)) }
                    item?.kb_copyright?.let { item2 -> newKBCopyRight.add(item2) }
                    listSrc.add(it)
                }
            }
        }
        setImageGridview(newIsNew, newKBCopyRight, listSrc)
    }

    private fun setDaihyoImageGridview(model: StoreItemDaihyoModel, groupPosition: Int) {
        // An empty list yields null, but a groupPosition past the end throws
        // IndexOutOfBoundsException.
        val itemSyohins = model.result?.syohin?.takeIf { it.isNotEmpty() }?.get(groupPosition)
        var listSrc = ArrayList<String>()
        val newIsNew: ArrayList<Boolean> = ArrayList()
        val newKBCopyRight: ArrayList<String> = ArrayList()

        if (isPostCard()) {
            val itemPostCard = model.result?.size?.takeIf { it.isNotEmpty() }?.get(groupPosition)
            itemPostCard?.kb_copyright?.let { newKBCopyRight.add(it) }
            listSrc = arrayListOf(itemPostCard?.cd_thum_file, itemPostCard?.cd_thum_file2,
                    itemPostCard?.cd_thum_file3, itemPostCard?.cd_thum_file4,
                    itemPostCard?.cd_thum_file5).filterNotNull() as ArrayList<String>
        } else {
            itemSyohins?.cd_gazo_file?.let {
                // Representative images are never marked new.
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file2?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file3?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file4?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
            itemSyohins?.cd_gazo_file5?.let {
                newIsNew.add(false)
                itemSyohins?.kb_copyright?.let { item -> newKBCopyRight.add(item) }
                listSrc.add(it)
            }
        }
        setImageGridview(newIsNew, newKBCopyRight, listSrc)
    }

    private fun setImageGridview(isNewList: ArrayList<Boolean>, kbCopyRightList: ArrayList<String>,
                                 filePathList: ArrayList<String>) {
        // The indicator is bound after the adapter is set so it counts the new pages.
        pager?.adapter = StoreItemDetailPagerAdapter(this, filePathList, isNewList, kbCopyRightList, isPostCard())
        indicator?.setViewPager(pager)
        // The arrows are wired only when there is more than one page. Otherwise the arrow layout
        // is hidden.
        if (filePathList.size > 1) {
            pagerLeftButton.setOnClickListener {
                val currentPosition = pager.currentItem
                pager.setCurrentItem(currentPosition - 1, true)
            }

            pagerRightButton.setOnClickListener {
                val currentPosition = pager.currentItem
                pager.setCurrentItem(currentPosition + 1, true)
            }
        } else {
            pagerLayout.visibility = View.GONE
        }
        // set copyright; a code of 0 leaves the copyright image as it is
        val copyrightId = kbCopyRightList.firstOrNull()?.toInt()
        if (copyrightId != 0) {
            val copyright = copyrightId?.let { CopyRight.from(it) }
            val imageDrawable : Drawable?
            if (copyright != null) {
                val res = resources
                val pkgName = packageName
                imageDrawable = copyright.getImageResource(res, pkgName)
            } else {
                imageDrawable = null
            }

            if (imageDrawable != null) {
                itemDetailCopyrightImage.setImageDrawable(imageDrawable)
                itemDetailCopyrightImage.visibility = View.VISIBLE
            } else {
                itemDetailCopyrightImage.visibility = View.GONE
            }
        }
    }

}
