/*
 * Adds nothing to BaseRespV3; it has only the inherited fields.
 */
package com.videogo.pre.http.bean.file;

import com.videogo.http.bean.v3.BaseRespV3;

public class FileUploadResp extends BaseRespV3 {
}
