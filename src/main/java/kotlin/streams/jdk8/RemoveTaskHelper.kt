/*
 * Gives five activity types a matching removeTask call, which closes the activity and also removes
 * its whole task from the recent tasks list through the platform's finishAndRemoveTask.
 */
@file:JvmName("StreamsKt\$\$ExternalSyntheticApiModelOutline0")

package kotlin.streams.jdk8

import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListActivity

/**
 * Every extension here has the same body and differs only in its receiver type.
 */
fun LoginActivity.removeTask() = finishAndRemoveTask()

fun StorePostCardListActivity.removeTask() = finishAndRemoveTask()

fun StorePhotoSelectTopActivity.removeTask() = finishAndRemoveTask()

fun StoreItemListActivity.removeTask() = finishAndRemoveTask()

fun StoreItemDetailActivity.removeTask() = finishAndRemoveTask()
