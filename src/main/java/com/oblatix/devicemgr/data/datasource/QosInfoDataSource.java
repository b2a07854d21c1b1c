/*
 * Declares the local-only contract for QosInfo: one write that stores a QosInfo and one read keyed
 * by camera id, both backed by QosInfoLocalDataSource.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.QosInfoLocalDataSource;
import com.oblatix.devicemgr.model.filter.QosInfo;
import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;

@DataSource(local = QosInfoLocalDataSource.class)
public interface QosInfoDataSource {

    @Method(MethodType.WRITE)
    void saveQosInfo(QosInfo qosInfo) throws Exception ;

    @Method
    QosInfo getQosInfo(String cameraId) throws Exception;
}
