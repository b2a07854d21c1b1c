package com.cydalin.error

/** The error type of a call that cannot fail. */
class NoException private constructor() : Exception()
