package com.oblatix.ezdatasource;

/**
 * Where a request's result came from.
 */
public enum From {
    LOCAL, REMOTE
}
