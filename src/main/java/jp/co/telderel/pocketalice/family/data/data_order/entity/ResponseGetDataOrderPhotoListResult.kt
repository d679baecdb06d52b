/*
 * Result body that holds a non-null list of DataOrderPhoto items.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class ResponseGetDataOrderPhotoListResult(val photo_list: List<DataOrderPhoto>)
