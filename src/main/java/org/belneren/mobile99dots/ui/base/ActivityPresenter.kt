/*
 * Marks presenters meant for activities and adds nothing to the base presenter.
 */
package org.belneren.mobile99dots.ui.base

abstract class ActivityPresenter<V : BaseView> : BasePresenter<V>()
