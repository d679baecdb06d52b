/*
 * Parent-side factory giving SyohinListComponent from a SyohinListModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SyohinListComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SyohinListModule

interface SyohinListFragmentComponentPlusable {
    /**
     * Yields a new FragmentScope child each call.
     */
    fun plus(syohinListModule: SyohinListModule): SyohinListComponent
}
