package org.belneren.mobile99dots.ui.base.fragment

import org.belneren.mobile99dots.ui.base.BasePresenter
import org.belneren.mobile99dots.ui.base.BaseView

/**
 * Marker base for presenters owned by a fragment; required by BasePresenterFragment.
 */
abstract class FragmentPresenter<V : BaseView> : BasePresenter<V>()
