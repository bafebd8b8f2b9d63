/*
 * Wraps an untyped list of entries that make up a group feed.
 */
package es.syteza.appbizum.models

data class GroupFeed(val feed: List<Any>)
