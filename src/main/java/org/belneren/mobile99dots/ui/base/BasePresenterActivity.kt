/*
 * Ties an activity to its presenter. onCreate builds the views, sets the content view and attaches
 * the presenter with the intent extras as its bundle, and onDestroy detaches the presenter.
 */
package org.belneren.mobile99dots.ui.base

import android.os.Bundle
import org.belneren.mobile99dots.ui.BaseActivity

abstract class BasePresenterActivity<P : ActivityPresenter<V>, V : BaseView> : BaseActivity(), BaseView {

    /**
     * When this is null, setupContentView sets no layout.
     */
    protected abstract val layoutResId: Int?

    protected abstract val view: V

    protected abstract val presenter: P


    abstract fun initViews()


    fun setHomeUpEnabled(enabled: Boolean) {
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(enabled)
    }

    open fun setupContentView() {
        layoutResId?.let { setContentView(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs before the content view is set, so views from the layout cannot be found
        // inside it.
        initViews()
        setupContentView()
        presenter.attach(intent.extras, view)
        setHomeUpEnabled(true)
    }


    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()

    }




}
