/*
 * Lets a parent component create SelectAlbumModalComponent from a SelectAlbumModalModule.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SelectAlbumModalComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule

interface SelectAlbumModalFragmentComponentPlusable {
    /**
     * Returns a new child graph for the module passed.
     */
    fun plus(selectAlbumModalModule: SelectAlbumModalModule): SelectAlbumModalComponent
}
