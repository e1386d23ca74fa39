package org.belneren.mobile99dots.ui.custom

import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Lays out the form of one table of a table part. Every table of a part is built from the same
 * field configs, so each table lays out its own copies of the fields.
 */
class LayoutManagerForTableView(context: Context) : LayoutManager(context) {

    override val isCopyingFieldsOnLayout = true

    /**
     * The owner's subscription to this table's value changes, kept here so it can be disposed
     * with the table.
     */
    private var valueChangeDisposable: Disposable? = null

    fun getValueChangeDisposable(): Disposable? = valueChangeDisposable

    fun setValueChangeDisposable(valueChangeDisposable: Disposable?) {
        this.valueChangeDisposable = valueChangeDisposable
    }
}
