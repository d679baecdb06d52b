/*
 * Orders ReceiverAddress values ascending by entriesNumber.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import java.util.Comparator

import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress

class StoreUseCaseImplSortReceiverAddressForTakePhotoNumberComparator : Comparator<ReceiverAddress> {
    override fun compare(a: ReceiverAddress, b: ReceiverAddress): Int {
        // compareValues puts a null count before any non-null count, and two nulls compare as
        // equal.
        return compareValues(a.entriesNumber, b.entriesNumber)
    }
}
