/*
 * A class with no fields or methods beyond those of Object.
 */
package com.videogo.pre.http.bean;

public class RouterResponse {
}
