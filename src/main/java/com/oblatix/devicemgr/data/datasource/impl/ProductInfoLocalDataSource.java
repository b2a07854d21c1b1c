/*
 * Reads product records from the device database by resource id or as a whole list; each read runs
 * through the session that newSession builds on the shared device_encrypt.realm component.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import com.oblatix.devicemgr.data.db.DeviceEncryptDbComponent;
import com.oblatix.devicemgr.model.ProductInfo;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.DbHandle;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;

import java.util.List;

/**
 * Local store of the resources' products, by resource id.
 */
public class ProductInfoLocalDataSource extends DbDataSource {

    public ProductInfoLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Each session gets its own DeviceEncryptDbComponent, whose dao for ProductInfo is keyed
        // by resourceId.
        return new RealmSession(new DeviceEncryptDbComponent());
    }

    @DbHandle
    public ProductInfo getProductInfo(String resourceId) {
        // resourceId is the key of this table, so at most one record can match the exact
        // comparison.
        return getDbSession().dao(ProductInfo.class).selectOne(new Query().equalTo("resourceId", resourceId));
    }

    @DbHandle
    public List<ProductInfo> getProductInfoList() {
        // select gets no query here, so no condition narrows the rows it returns.
        return getDbSession().dao(ProductInfo.class).select(null);
    }
}
