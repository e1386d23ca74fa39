package org.belneren.mobile99dots.rxbus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Process-wide event bus. Subscribers to observeEvents get only events posted after they
 * subscribe, and ofType drops events of any other class.
 */
object RxBus {

    /**
     * Subject to which events are published.
     */
    private val publishSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Subject holding sticky events.
     */
    private val behaviorSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /**
     * Observe behavior events of the supplied type.
     */
    fun <T> observeBehaviorEvents(eventType: Class<T>): Observable<T> = behaviorSubject.ofType(eventType)

    /**
     * Observe events of the supplied type.
     */
    fun <T> observeEvents(eventType: Class<T>): Observable<T> = publishSubject.ofType(eventType)

    /**
     * Pass any event down to event listeners.
     */
    fun post(event: Any) {
        behaviorSubject.onNext(event)
        publishSubject.onNext(event)
    }
}
