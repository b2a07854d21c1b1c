/*
 * Declares no members; all its fields come from BaseResp.
 */
package com.videogo.pre.http.bean.user;

import com.videogo.http.bean.BaseResp;

public class UserIsNeedReviewResp extends BaseResp {
}
