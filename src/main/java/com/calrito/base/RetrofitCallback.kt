package com.calrito.base

/**
 * Result of a server call: the message (null when there is none), which call it was, and whether
 * it succeeded.
 */
abstract class RetrofitCallback<T, E> {
    /**
     * type lets one callback tell apart the several requests it handles.
     */
    abstract fun onMessage(t: T?, type: E, success: Boolean)
}
