/*
 * Activity base that sets its content from a generated view binding instead of a layout id.
 */
package org.belneren.mobile99dots.ui.base

import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<P : ActivityPresenter<V>, V : BaseView,B: ViewBinding>
    : BasePresenterActivity<P, V>() {

    protected lateinit var binding: B

    /**
     * Unused here, because setupContentView is overridden to set binding.root.
     */
    override val layoutResId: Int? = null


    abstract fun inflateBinding(): B


    override fun setupContentView() {
        binding = inflateBinding()
        setContentView(binding.root)
    }

}
