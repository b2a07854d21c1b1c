package com.videogo.play.component.base.interceptor

import com.videogo.playerbus.log.LogUtil
import org.aspectj.lang.ProceedingJoinPoint

/**
 * The aspect around the player presenters' methods: its around advice logs each call and goes on
 * with it (proceed runs the method's body through its closure).
 */
object PlayInterceptor {

    @JvmStatic
    fun getInstance(): PlayInterceptor = this

    fun intercept(joinPoint: ProceedingJoinPoint): Any? {
        LogUtil.debug("PlayInterceptor", joinPoint.toShortString())
        return joinPoint.proceed()
    }
}
