/*
 * Declares the paired View and Presenter interfaces for the store photo-selection screen.
 * Presenter methods either hand results to a caller-supplied DisposableSingleObserver, return them
 * directly, or return nothing. View methods such as setGridListView, updateInvitationMember and
 * setMyHistoryPrivilege take lists and models back to the screen, and showFailedApiModal takes a
 * Throwable.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.widget.ImageView

import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.StorePhotoSelectRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

/**
 * Only groups the two nested interfaces; it holds no state or members of its own.
 */
class StorePhotoSelectContract {
    /**
     * BaseView is parameterized with this contract's Presenter, tying each View to that Presenter
     * type.
     */
    interface View : BaseView<Presenter> {
        fun isPostCard(): Boolean

        fun setGridListView(storePhotoSelectList: ArrayList<StorePhotoSelectRowModel>)

        fun getThumbnailsHareImage(thumbnailsHareImageList: List<HareImage>)

        fun setMyHistoryPrivilege(myHistoryPrivilege: MyHistoryPrivilege?)

        fun showFailedApiModal(exception: Throwable)

        fun updateInvitationMember(availableInvitationMembers: List<Invitation>)

        /**
         * Invitation List を受け取り、各 HareImage のダウンロードを開始します。
         * @param invitationList
         * @param shouldShowIndicator
         */
        fun startHareImageDownload(invitationList: List<Invitation>, shouldShowIndicator: Boolean)

        fun onCompleteHareImageDownload()
    }

    interface Presenter : ThumbnailLoadablePresenter {

        /**
         * cdSize defaults to null, but it sits before subscriber, so a caller that omits it must
         * pass subscriber by name.
         */
        fun getItemPage(cdSyohin: Int, cdSize: Int? = null, subscriber: DisposableSingleObserver<StoreItemPageModel>)

        fun getAllThumbnailsWithoutImage(subscriber: DisposableSingleObserver<List<HareImage>>)

        fun getAvailableInvitationMembers()

        fun getThumbnailsWithoutImageByInvitation(invitation: Invitation)

        fun getHareImageListByDataSpecifyingHareImage(dataSpecifyingHareImage: DataSpecifyingHareImage)

        /**
         * Both image calls take the target ImageView from the caller rather than returning image
         * data.
         */
        fun getPreview(pictureId: String, imageView: ImageView)

        fun getThumbnail(pictureId: String, imageView: ImageView)

        /**
         * Nullable, so callers must handle a missing cart model.
         */
        fun getRegisterCartModel(): RegisterCartModel?

        fun getDirectionList(noPage: Int, mCdKoma: Int): List<Pair<Int, ImageDirectionType>>

        /**
         * The directionList parameter has the same Pair shape that getDirectionList returns, so
         * that result can be passed straight in here.
         */
        fun getMatchingPatternList(directionList: List<Pair<Int, ImageDirectionType>>, mPatternList: List<StoreItemPagePagePtnModel>): List<StoreItemPagePagePtnModel>

        fun loadMyHistoryPhotoData()

        fun checkHareImageUpdate(invitations: List<Invitation>)
    }
}
