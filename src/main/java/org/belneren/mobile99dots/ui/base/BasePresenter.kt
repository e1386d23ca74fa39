/*
 * Holds a presenter's view and its RxJava subscriptions between attach and detach. attach runs its
 * steps in the order shown, so both hooks already see the view.
 */
package org.belneren.mobile99dots.ui.base

import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseView> {

    var view: V? = null
        private set

    lateinit var disposables: CompositeDisposable
        private set

    fun attach(bundle: Bundle?, view: V) {
        this.view = view
        // A disposed CompositeDisposable disposes anything added later, so each attach needs a new
        // one.
        disposables = CompositeDisposable()
        onInitialize(bundle)
        onViewAttached()
    }

    /**
     * Must follow attach; calling it first throws because disposables is still uninitialized.
     */
    fun detach() {
        view = null
        disposables.dispose()
    }

    protected open fun onInitialize(bundle: Bundle?) {
        // empty
    }

    protected open fun onViewAttached() {
        // empty
    }

}
