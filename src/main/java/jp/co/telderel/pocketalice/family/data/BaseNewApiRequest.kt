/*
 * Empty abstract type with no members, serving only as a common supertype for request classes.
 */
package jp.co.telderel.pocketalice.family.data

abstract class BaseNewApiRequest
