/*
 * Orders ReceiverAddress values ascending by fullNameForSrotKey.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import java.util.Comparator

import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress

class StoreUseCaseImplSortReceiverAddressForNameComparator : Comparator<ReceiverAddress> {
    override fun compare(a: ReceiverAddress, b: ReceiverAddress): Int {
        // compareValues puts a null key before any non-null key, and two null keys compare as
        // equal.
        return compareValues(a.fullNameForSrotKey, b.fullNameForSrotKey)
    }
}
