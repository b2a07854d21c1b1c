/*
 * Tells a generic Realm-backed DAO how to read, write and copy every persisted attribute of a
 * CloudFile, with the String "key" attribute as its identifier. newModelHolder returns a holder
 * whose instance initializer builds one ModelField accessor per attribute and puts each one into
 * the holder's fields map. Each accessor pairs a name with a getter and a setter that go through
 * CloudFile's realmGet$ and realmSet$ methods. The holder's copy method then duplicates the same
 * thirty attributes into a new object. The DbSession passed in is handed to RealmDao together with
 * the CloudFile class.
 */
package com.videogo.playerapi.model.cloud;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * The String type argument is the key type; it matches the ModelField<CloudFile,String> that
 * newModelHolder assigns to keyField.
 */
public class CloudFileDao extends RealmDao<CloudFile,String> {

    /**
     * Hands CloudFile.class and the session to RealmDao; this class keeps no state of its own.
     */
    public CloudFileDao(DbSession dbSession) {
        super(CloudFile.class,dbSession);
    }

    /**
     * Builds a new holder on each call. The map filling sits in the anonymous class's instance
     * initializer, which Java runs while the holder is being constructed, so fields and keyField
     * are already populated when the holder is returned. For example, the holder returned here has
     * had 30 entries added to fields, from "key" through "isFilter".
     */
    @Override
    public ModelHolder<CloudFile, String> newModelHolder() {
        return new ModelHolder<CloudFile, String>() {
            {
                //主键
                ModelField keyModelField = new ModelField<CloudFile,String>("key") {
                    // In every accessor, the getter and setter must touch the same attribute; a
                    // mismatched pair would make reads and writes through the map move values into
                    // the wrong attribute without any error.
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$key();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$key(value);
                    }
                };
                // Each accessor is put into fields under its getFieldName(); a second put with the
                // same name would replace the first, and no name is repeated in this block.
                fields.put(keyModelField.getFieldName(),keyModelField);
                // Only this accessor is assigned to keyField, which ties the holder's String key
                // type to CloudFile's key attribute. The other 29 accessors go only into the
                // fields map.
                keyField = keyModelField;

                // flutterKey is registered as an ordinary attribute; although it is also a String,
                // it does not act as the identifier.
                ModelField flutterModelField = new ModelField<CloudFile,String>("flutterKey") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$flutterKey();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$flutterKey(value);
                    }
                };
                fields.put(flutterModelField.getFieldName(),flutterModelField);


                // Generic type parameters cannot be primitives, so numeric attributes such as type
                // are declared with boxed Integer. Long and Boolean are used the same way further
                // down.
                ModelField typeModelField = new ModelField<CloudFile,Integer>("type") {
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$type();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$type(value);
                    }
                };
                fields.put(typeModelField.getFieldName(),typeModelField);


                // This name string carries an m prefix, unlike the other attribute names
                // registered here, so any lookup by name must use that exact spelling.
                ModelField cloudDateModelField = new ModelField<CloudFile,String>("mCloudDateString") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$mCloudDateString();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$mCloudDateString(value);
                    }
                };
                fields.put(cloudDateModelField.getFieldName(),cloudDateModelField);

                //记录Id
                ModelField seqIdModelField = new ModelField<CloudFile,Long>("seqId") {
                    // seqId is one of exactly three Long attributes, together with fileSize and
                    // videoLong; every other numeric attribute here is an Integer.
                    @Override
                    public Long getFieldValue(CloudFile o) {
                        return o.realmGet$seqId();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Long value) {
                        o.realmSet$seqId(value);
                    }
                };
                fields.put(seqIdModelField.getFieldName(),seqIdModelField);

                //设备序列号
                ModelField deviceSerialModelField = new ModelField<CloudFile,String>("deviceSerial") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        // Device serial and channel number are stored as two separate attributes,
                        // each with its own accessor, and the copy method below copies both.
                        return o.realmGet$deviceSerial();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$deviceSerial(value);
                    }
                };
                fields.put(deviceSerialModelField.getFieldName(),deviceSerialModelField);

                //通道号
                ModelField channelNoModelField = new ModelField<CloudFile,Integer>("channelNo") {
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$channelNo();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$channelNo(value);
                    }
                };
                fields.put(channelNoModelField.getFieldName(),channelNoModelField);

                //文件类型
                ModelField fileTypeModelField = new ModelField<CloudFile,Integer>("fileType") {
                    // fileType is a separate attribute from the type attribute registered earlier;
                    // changing one does not affect the other.
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$fileType();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$fileType(value);
                    }
                };
                fields.put(fileTypeModelField.getFieldName(),fileTypeModelField);



                //文件名称
                ModelField fileNameModelField = new ModelField<CloudFile,String>("fileName") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$fileName();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$fileName(value);
                    }
                };
                fields.put(fileNameModelField.getFieldName(),fileNameModelField);


                //startTime 时间
                ModelField startTimeStrModelField = new ModelField<CloudFile,String>("startTimeStr") {
                    // Start, stop and creation times are stored as strings and passed through
                    // unparsed, so no date format is enforced at this level.
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$startTimeStr();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$startTimeStr(value);
                    }
                };
                fields.put(startTimeStrModelField.getFieldName(),startTimeStrModelField);


                //stopTime 时间
                ModelField stopTimeStrModelField = new ModelField<CloudFile,String>("stopTimeStr") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        // Nothing here checks that the stop time comes after the start time; the
                        // two values are read and written independently.
                        return o.realmGet$stopTimeStr();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$stopTimeStr(value);
                    }
                };
                fields.put(stopTimeStrModelField.getFieldName(),stopTimeStrModelField);


                //文件大小
                ModelField fileSizeModelField = new ModelField<CloudFile,Long>("fileSize") {
                    @Override
                    public Long getFieldValue(CloudFile o) {
                        // File size is held as a Long, so values above the int range fit without
                        // overflow.
                        return o.realmGet$fileSize();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Long value) {
                        o.realmSet$fileSize(value);
                    }
                };
                fields.put(fileSizeModelField.getFieldName(),fileSizeModelField);


                //createTime 时间
                ModelField createTimeModelField = new ModelField<CloudFile,String>("createTime") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$createTime();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$createTime(value);
                    }
                };
                fields.put(createTimeModelField.getFieldName(),createTimeModelField);

                //cloudType 云空间类型
                ModelField cloudTypeModelField = new ModelField<CloudFile,Integer>("cloudType") {
                    // cloudType is another Integer passed straight through; the accessor does not
                    // check it against any fixed set of values.
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$cloudType();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$cloudType(value);
                    }
                };
                fields.put(cloudTypeModelField.getFieldName(),cloudTypeModelField);



                // fileIndex and ownerId are plain String attributes with no key role; only key is
                // marked as keyField.
                ModelField fileIndexModelField = new ModelField<CloudFile,String>("fileIndex") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$fileIndex();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$fileIndex(value);
                    }
                };
                fields.put(fileIndexModelField.getFieldName(),fileIndexModelField);

                ModelField ownerIdModelField = new ModelField<CloudFile,String>("ownerId") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$ownerId();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$ownerId(value);
                    }
                };
                fields.put(ownerIdModelField.getFieldName(),ownerIdModelField);

                // locked and crypt are Integer flags, not Boolean; their accessors pass the number
                // through without turning it into true or false.
                ModelField lockedModelField = new ModelField<CloudFile,Integer>("locked") {
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$locked();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$locked(value);
                    }
                };
                fields.put(lockedModelField.getFieldName(),lockedModelField);


                //是否加密
                ModelField cryptModelField = new ModelField<CloudFile,Integer>("crypt") {
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$crypt();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$crypt(value);
                    }
                };
                fields.put(cryptModelField.getFieldName(),cryptModelField);

                ModelField checksumModelField = new ModelField<CloudFile,String>("checksum") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$checksum();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$checksum(value);
                    }
                };
                fields.put(checksumModelField.getFieldName(),checksumModelField);

                // videoLong is the third Long attribute; like fileSize, it is copied by value.
                ModelField videoLongModelField = new ModelField<CloudFile,Long>("videoLong") {
                    @Override
                    public Long getFieldValue(CloudFile o) {
                        return o.realmGet$videoLong();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Long value) {
                        o.realmSet$videoLong(value);
                    }
                };
                fields.put(videoLongModelField.getFieldName(),videoLongModelField);

                ModelField coverPicModelField = new ModelField<CloudFile,String>("coverPic") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$coverPic();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$coverPic(value);
                    }
                };
                fields.put(coverPicModelField.getFieldName(),coverPicModelField);

                // coverPicFlutter sits beside coverPic in the same way that flutterKey sits beside
                // key; each pair has two accessors and two copy lines.
                ModelField coverPicFlutterModelField = new ModelField<CloudFile,String>("coverPicFlutter") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$coverPicFlutter();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$coverPicFlutter(value);
                    }
                };
                fields.put(coverPicFlutterModelField.getFieldName(),coverPicFlutterModelField);

                //云录像回放地址
                ModelField streamUrlModelField = new ModelField<CloudFile,String>("streamUrl") {
                    @Override
                    public String getFieldValue(CloudFile o) {
                        return o.realmGet$streamUrl();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, String value) {
                        o.realmSet$streamUrl(value);
                    }
                };
                fields.put(streamUrlModelField.getFieldName(),streamUrlModelField);

                // serviceCode is an Integer passed through as given, with no range check in this
                // holder.
                ModelField serviceCodeModelField = new ModelField<CloudFile,Integer>("serviceCode") {
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$serviceCode();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$serviceCode(value);
                    }
                };
                fields.put(serviceCodeModelField.getFieldName(),serviceCodeModelField);

                // 是否获取数据
                ModelField isLoadModelField = new ModelField<CloudFile,Boolean>("isLoad") {
                    // isLoad is one of exactly three Boolean attributes, together with
                    // isLocalFilter and isFilter.
                    @Override
                    public Boolean getFieldValue(CloudFile o) {
                        return o.realmGet$isLoad();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Boolean value) {
                        o.realmSet$isLoad(value);
                    }
                };
                fields.put(isLoadModelField.getFieldName(),isLoadModelField);


                //录像对应的版本。
                ModelField storageVersionModelField = new ModelField<CloudFile,Integer>("storageVersion") {
                    // storageVersion is an Integer on each file, set through its own setter like
                    // the other attributes.
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$storageVersion();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$storageVersion(value);
                    }
                };
                fields.put(storageVersionModelField.getFieldName(),storageVersionModelField);

                //视频类型
                ModelField videoTypeModelField = new ModelField<CloudFile,Integer>("videoType") {
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$videoType();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$videoType(value);
                    }
                };
                fields.put(videoTypeModelField.getFieldName(),videoTypeModelField);

                //播放次数
                ModelField playCountModelField = new ModelField<CloudFile,Integer>("playCount") {
                    // playCount is held as a plain Integer; nothing in this holder increments it
                    // or checks it for overflow.
                    @Override
                    public Integer getFieldValue(CloudFile o) {
                        return o.realmGet$playCount();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Integer value) {
                        o.realmSet$playCount(value);
                    }
                };
                fields.put(playCountModelField.getFieldName(),playCountModelField);


                // isLocalFilter and isFilter are separate Boolean attributes with separate
                // accessors, so setting one leaves the other unchanged.
                ModelField isLocalFilterModelField = new ModelField<CloudFile,Boolean>("isLocalFilter") {
                    @Override
                    public Boolean getFieldValue(CloudFile o) {
                        return o.realmGet$isLocalFilter();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Boolean value) {
                        o.realmSet$isLocalFilter(value);
                    }
                };
                fields.put(isLocalFilterModelField.getFieldName(),isLocalFilterModelField);

                ModelField isFilterModelField = new ModelField<CloudFile,Boolean>("isFilter") {
                    @Override
                    public Boolean getFieldValue(CloudFile o) {
                        return o.realmGet$isFilter();
                    }

                    @Override
                    public void setFieldValue(CloudFile o, Boolean value) {
                        o.realmSet$isFilter(value);
                    }
                };
                // This is the last of the 30 registrations, and the copy method below lists the
                // same 30 attributes in the same order. When an attribute is added to CloudFile,
                // it needs both a ModelField here and a line in copy; otherwise the copy keeps
                // CloudFile's default value for it.
                fields.put(isFilterModelField.getFieldName(),isFilterModelField);
            }

            // Copies every registered attribute, one setter call per attribute, in the same order
            // they were registered above.
            @Override
            public CloudFile copy(CloudFile from) {
                // The copy is created with new rather than obtained from a Realm instance, so it
                // is a standalone object.
                CloudFile to = new CloudFile();
                // The key is copied too, so the copy carries the same identifier as the source.
                to.realmSet$key(from.realmGet$key());
                // String values are shared by reference, and because Java Strings are immutable,
                // neither object can change the other's text.
                to.realmSet$flutterKey(from.realmGet$flutterKey());
                to.realmSet$type(from.realmGet$type());
                to.realmSet$mCloudDateString(from.realmGet$mCloudDateString());
                to.realmSet$seqId(from.realmGet$seqId());
                to.realmSet$deviceSerial(from.realmGet$deviceSerial());
                to.realmSet$channelNo(from.realmGet$channelNo());
                to.realmSet$fileType(from.realmGet$fileType());
                to.realmSet$fileName(from.realmGet$fileName());
                to.realmSet$startTimeStr(from.realmGet$startTimeStr());
                to.realmSet$stopTimeStr(from.realmGet$stopTimeStr());
                to.realmSet$fileSize(from.realmGet$fileSize());
                to.realmSet$createTime(from.realmGet$createTime());
                to.realmSet$cloudType(from.realmGet$cloudType());
                to.realmSet$fileIndex(from.realmGet$fileIndex());
                to.realmSet$ownerId(from.realmGet$ownerId());
                to.realmSet$locked(from.realmGet$locked());
                to.realmSet$crypt(from.realmGet$crypt());
                to.realmSet$checksum(from.realmGet$checksum());
                to.realmSet$videoLong(from.realmGet$videoLong());
                to.realmSet$coverPic(from.realmGet$coverPic());
                to.realmSet$coverPicFlutter(from.realmGet$coverPicFlutter());
                to.realmSet$streamUrl(from.realmGet$streamUrl());
                to.realmSet$serviceCode(from.realmGet$serviceCode());
                to.realmSet$isLoad(from.realmGet$isLoad());
                to.realmSet$storageVersion(from.realmGet$storageVersion());
                to.realmSet$videoType(from.realmGet$videoType());
                to.realmSet$playCount(from.realmGet$playCount());
                to.realmSet$isLocalFilter(from.realmGet$isLocalFilter());
                to.realmSet$isFilter(from.realmGet$isFilter());
                // from must not be null, because the first realmGet$ call dereferences it.
                return to;
            }
        };
    }
}
