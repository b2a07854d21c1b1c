/*
 * A legacy response that adds no fields to BaseResp.
 */
package com.videogo.restful.bean.resp;

import com.videogo.http.bean.BaseResp;

public class MsgCount extends BaseResp {
}
