/*
 * Parent-side factory producing HareImageFragmentComponent from a HareImageFragmentModule, despite
 * the dialog-oriented interface name.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule

interface HareImageDownloadDialogFragmentComponentPlusable {
    /**
     * A fresh child graph is returned for each module passed.
     */
    fun plus(hareImageFragmentModule: HareImageFragmentModule): HareImageFragmentComponent
}
