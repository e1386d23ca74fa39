/*
 * Fragment base for the presenter pattern. Dependencies are injected in onAttach, and the view is
 * inflated from layoutResId or taken from fallbackView. Once the view is created, the presenter is
 * attached with the fragment arguments and then onFragmentViewReady runs.
 */
package org.belneren.mobile99dots.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.base.BaseView

/**
 * The presenter is attached once the fragment view exists and detached in onDestroy.
 */
abstract class BasePresenterFragment<P : FragmentPresenter<V>, V : BaseView> : BaseFragment(), BaseView {

    abstract fun getMvpView(): V

    /**
     * Must be assigned in injectDependencies, which runs in onAttach before onViewCreated reads
     * it.
     */
    protected open lateinit var presenter: P


    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    abstract fun injectDependencies()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A value of -1 marks that there is no layout resource, so fallbackView is returned
        // instead.
        return if (layoutResId != -1) {
            inflater.inflate(layoutResId, container, false)
        } else {
            fallbackView
        }
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)
        presenter.attach(getArguments(), getMvpView())
        onFragmentViewReady()
    }

    open fun onFragmentViewReady() = Unit

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
