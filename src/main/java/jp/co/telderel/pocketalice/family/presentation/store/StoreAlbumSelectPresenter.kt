/*
 * Presents album rows for store product selection by loading thumbnail metadata on start, grouping
 * consecutive images into one row per title and handing the rows to the view. setSyohinCd and
 * setCdSize store codes that createStoreCreateProductFlow later parses as integers. That call uses
 * the view's isPostCard to choose between the post card and non-post-card use case. The shared
 * list field is rebuilt on each successful load and reused by setOrderAsc.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumSelectRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class StoreAlbumSelectPresenter @Inject constructor(private val storeAlbumSelectView: StoreAlbumSelectContract.View, private val storeAlbumSelectUseCase: StoreUseCase, override val basePresenterUseCase: BasePresenterUseCase, private val hareImageUseCase: HareImageUseCase) : StoreAlbumSelectContract.Presenter{
    private val disposableList : List<Disposable> = ArrayList()

    private var cdSyohin = ""
    private var cdSize = ""

    override fun setSyohinCd(cdSyohin: String) {
        this.cdSyohin = cdSyohin
    }
    override fun setCdSize(cdSize: String) {
        this.cdSize = cdSize
    }


    override fun start() {
        hareImageUseCase.getAllThumbnailsWithoutImageIfLoginUser(GetAllThumbnailsSubscriber())
    }

    override fun createStoreCreateProductFlow(subscriber: SingleObserver<StoreProductCreationFlow>) {

        // The codes must be set to numeric strings before this call, since toInt throws on the
        // empty defaults.
        if (storeAlbumSelectView.isPostCard())
            storeAlbumSelectUseCase.createStoreCreateProductFlowForPostCard(cdSyohin.toInt(), cdSize.toInt()).subscribe(subscriber)
        else
            storeAlbumSelectUseCase.createStoreCreateProductFlowNotPostCard(cdSyohin.toInt()).subscribe(subscriber)

    }

    override fun stop() {}

    override fun getThumbnail(pictureId: String, subscriber: SingleObserver<List<HareImage>>) {
        hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(pictureId, subscriber)
    }

    /**
     * Rows are rebuilt from scratch each time thumbnails are loaded after start().
     */
    var list : ArrayList<StoreAlbumSelectRowModel> = ArrayList()
    override fun setOrderAsc(isAsc: Boolean) {
        // For ascending order a reversed copy is sent and the stored list stays unchanged;
        // otherwise the stored list instance itself is passed.
        val temp = if(isAsc && list.isNotEmpty()) ArrayList(list.reversed()) else list
        storeAlbumSelectView.setStoreAlbumSelectGridView(temp)
    }

    fun getHareImageUseCase(): HareImageUseCase {
        return hareImageUseCase
    }

    /**
     * Example with images in the order (T1,D1,id1), (T1,D1,id2), (T2,D2,id3): the third image
     * breaks the T1 run and adds the row T1/id2/D1, and the block after the loop adds T2/id3/D2.
     * Each row keeps the id of the last image of its run, and only adjacent images merge.
     */
    private fun handleGetAllThumbnailsSuccess(hareImageList: List<HareImage>) {
        list.clear()
        var prevKjTitle = ""
        var pictureId = ""
        var prevKjDate = ""
        hareImageList.forEach {
            // 商品ごとにまとめる処理。 直前が空か同じ商品ならtrue. 違う商品ならfalse
            val kjTitleValid = prevKjTitle.isEmpty() || prevKjTitle == it.kjSatueiSyosai || prevKjTitle == it.ymSatuei

            // A previous title equal to the current image's date also counts as the same run.
            if(!kjTitleValid) {
                val row = StoreAlbumSelectRowModel(prevKjTitle, pictureId, prevKjDate)
                list.add(row)
            }

            prevKjTitle = it.kjSatueiSyosai
            prevKjDate = it.ymSatuei
            pictureId= it.id
        }
        // 最後の商品を追加する
        if (prevKjTitle.isNotEmpty()) {
            // With empty input prevKjTitle stays empty, so no row is added and the view gets an
            // empty list.
            list.add(StoreAlbumSelectRowModel(prevKjTitle, pictureId, prevKjDate))
        }
        storeAlbumSelectView.setStoreAlbumSelectGridView(list)
    }


    inner class GetAllThumbnailsSubscriber : DisposableSingleObserver<List<HareImage>>(){
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.name, t.toString())
            handleGetAllThumbnailsSuccess(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
        }
    }

}
