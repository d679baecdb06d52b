package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * The merged page images of the item being ordered.
 */
class OrderItemImage
