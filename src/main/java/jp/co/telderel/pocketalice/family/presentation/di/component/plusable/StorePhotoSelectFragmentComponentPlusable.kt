/*
 * Parent factory for StorePhotoSelectComponent, also inherited by
 * StorePhotoSelectComponentPlusable.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule

interface StorePhotoSelectFragmentComponentPlusable {
    /**
     * Each call builds a separate child graph.
     */
    fun plus(storePhotoSelectModule: StorePhotoSelectModule): StorePhotoSelectComponent
}
