package com.cydalin.stream.call

/** The result of an asynchronous player call, given on the main thread. */
abstract class Callback<T, E : Throwable> {
    abstract fun onResult(result: T)
}
