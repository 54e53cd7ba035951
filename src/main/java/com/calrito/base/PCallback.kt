package com.calrito.base

import com.calrito.others.CallBack

/**
 * The same one-result callback as CallBack, under the name some dialogs use.
 */
typealias PCallback<T> = CallBack<T>
