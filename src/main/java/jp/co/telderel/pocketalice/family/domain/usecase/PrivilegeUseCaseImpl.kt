/*
 * Fetches privilege (kenri) data from KenriRepository with the login token and maps each response
 * through PrivilegeMapper into domain models. The Single methods do the fetching and mapping, and
 * the SingleObserver overloads only add threading and subscribe. Every request depends on
 * getToken, so LoginUseCase must hold a token first.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository
import jp.co.telderel.pocketalice.family.domain.model.privilege.DataOrderPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PhotoDownloadPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeCollection
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeMapper
import javax.inject.Inject

class PrivilegeUseCaseImpl @Inject constructor(
        val kenriRepository: KenriRepository,
        val loginUseCase: LoginUseCase
) : PrivilegeUseCase{
    override fun getDataOrderPrivilegeList(): Single<PrivilegeCollection<DataOrderPrivilege>> {
        // Accepted privileges come first and not-accepted ones follow, each in list order; a null
        // list on either side counts as empty.
        return kenriRepository.getDataOrderKenri(getToken()).map {
            val list = PrivilegeMapper.toDataOrderPrivilegeList(it.accept_kenri_list?: emptyList()).toMutableList()
            PrivilegeCollection(merge(list, PrivilegeMapper.toDataOrderPrivilegeListFromNoAcceptKenri(it.not_accept_kenri_list?: emptyList()).toMutableList()))
        }
    }

    override fun getMyHistoryPrivilegeList(): Single<PrivilegeCollection<MyHistoryPrivilege>> {
        return kenriRepository.getMyHistoryPhotoKenri(getToken()).map {
            PrivilegeCollection(PrivilegeMapper.toMyHistoryPrivilegeList(it.kenri_list ?: emptyList()))
        }
    }

    override fun getPhotoDownloadPrivilege(): Single<PhotoDownloadPrivilege> {
        return kenriRepository.getPhotoDownloadKenri(getToken()).map {
            // Maps the same response twice, once into the shop privilege collection and once into
            // the first-membership privilege.
            PhotoDownloadPrivilege(PrivilegeCollection(PrivilegeMapper.toPrivilegeCollection(it)),
                    PrivilegeMapper.toFirstTimeMemberShipPrivilege(it))
        }
    }

    /**
     * Runs the request on a new thread and delivers the result to subscriber on the Android main
     * thread.
     */
    override fun getDataOrderPrivilegeList(subscriber: SingleObserver<PrivilegeCollection<DataOrderPrivilege>>) {
        getDataOrderPrivilegeList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    override fun getMyHistoryPrivilegeList(subscriber: SingleObserver<PrivilegeCollection<MyHistoryPrivilege>>) {
        getMyHistoryPrivilegeList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    /**
     * Called while the Single is being built, so a missing token throws to the caller of the
     * public method instead of reaching the Single or the subscriber as an error.
     */
    private fun getToken(): String {
        return loginUseCase.getToken() ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。")
    }

    /***
     * @param source 連結元
     * @param target 連結先
     * @return 連結後のリスト
     */
    private fun <T> merge(source:List<T>, target:List<T>): List<T> {
        val newList = mutableListOf<T>()
        source.forEach {
            newList.add(it)
        }
        target.forEach {
            newList.add(it)
        }
        return newList
    }
}
