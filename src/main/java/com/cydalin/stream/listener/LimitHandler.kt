package com.cydalin.stream.listener

/** Answers a stream limit: a listener keeps the stream going or lets it stop. */
interface LimitHandler
