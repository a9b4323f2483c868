package event

import io.reactivex.subjects.PublishSubject

/**
 * The app-wide event bus: screens publish maps such as {"joinPage": 1} and the hosts that
 * subscribe act on them.
 */
typealias EventSubject = PublishSubject<Map<String, Any>>
