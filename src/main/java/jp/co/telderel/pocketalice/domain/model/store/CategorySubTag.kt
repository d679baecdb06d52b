/*
 * Domain form of a subcategory, with an Int code where the response entity uses a String.
 */
package jp.co.telderel.pocketalice.domain.model.store

data class CategorySubTag(val cdCategory: Int, val kjCategory: String)
