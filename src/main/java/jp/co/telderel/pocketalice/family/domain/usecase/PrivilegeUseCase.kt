/*
 * Declares the privilege (kenri) lookups: data order and my-history lists as PrivilegeCollection,
 * plus the photo download privilege. Each list lookup comes both as a Single and as an overload
 * that delivers to a given SingleObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.privilege.DataOrderPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PhotoDownloadPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeCollection

interface PrivilegeUseCase{
    fun getDataOrderPrivilegeList() : Single<PrivilegeCollection<DataOrderPrivilege>>

    fun getDataOrderPrivilegeList(subscriber: SingleObserver<PrivilegeCollection<DataOrderPrivilege>>)

    fun getMyHistoryPrivilegeList() : Single<PrivilegeCollection<MyHistoryPrivilege>>

    fun getMyHistoryPrivilegeList(subscriber: SingleObserver<PrivilegeCollection<MyHistoryPrivilege>>)

    /** The shops' photo download privileges and the first-membership privilege. */
    fun getPhotoDownloadPrivilege() : Single<PhotoDownloadPrivilege>
}
