/*
 * Provides one page of the return dispensation form on top of BaseDynamicFormFragment. It injects
 * dependencies before super.onCreate, caches looked-up views until onDestroyView, and takes its
 * LayoutManager from the hosting activity.
 */
package org.belneren.mobile99dots.ui.dispensation.rtn

import android.os.Bundle
import android.view.View
import org.belneren.mobile99dots.ui.custom.BaseDynamicFormFragment
import org.belneren.mobile99dots.ui.custom.LayoutManager

class ReturnDispensationFragment : BaseDynamicFormFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)
        super.onCreate(savedInstanceState)
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * A null root view or failed lookup returns null without caching, so the lookup is retried on
     * the next call.
     */
    fun <T : View> getCachedView(cachedViewId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[cachedViewId] as? T ?: getView()?.let { view ->
            view.findViewById<T>(cachedViewId)?.let {
                viewCache[cachedViewId] = it
                return it
            }
        }
    }

    fun clearViewCache() = viewCache.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private lateinit var layoutManager: LayoutManager
    override val formController: LayoutManager get() = layoutManager

    /**
     * Must run before formController is first read, since reading the lateinit unset throws;
     * ReturnDispensationActivity.createPartFragment calls it right after construction.
     */
    fun setLayoutManager(layoutManager: LayoutManager) {
        this.layoutManager = layoutManager
    }
}
