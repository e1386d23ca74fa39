package org.belneren.mobile99dots.models

/**
 * Only totalCount is required; currentPage defaults to 1, so the first page is numbered 1.
 */
class Pagination(val totalCount: Int, val currentPage: Int = 1)
