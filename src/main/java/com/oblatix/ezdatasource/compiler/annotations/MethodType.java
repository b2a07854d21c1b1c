package com.oblatix.ezdatasource.compiler.annotations;

/**
 * Whether a data source method reads or writes.
 */
public enum MethodType {
    READ, WRITE
}
