package org.belneren.mobile99dots.models

/**
 * Because T is declared out, PaginationData<List<String>> can be used where PaginationData<Any> is
 * expected.
 */
class PaginationData<out T>(val pagination: Pagination, val dataList: T)
