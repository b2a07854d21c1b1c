/*
 * Adds nothing to BaseResp; it has only the inherited fields.
 */
package com.videogo.pre.http.bean.systemconfig;

import com.videogo.http.bean.BaseResp;

public class DomainResp extends BaseResp {
}
