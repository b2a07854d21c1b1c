/*
 * Forwards panoramic-view requests for a camera to a remote handler that it looks up once, at
 * construction, from the shared PlayApiManager instance. Each method passes its arguments through
 * unchanged and returns or throws whatever that handler returns or throws. It adds no caching,
 * checking or retries of its own.
 */
package com.videogo.playerapi.data.play.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.play.PanoramicDataSource;
import com.videogo.playerapi.model.v3.play.PlayPanoramicInfo;
import com.videogo.playerapi.model.v3.play.PlayPicInfo;
import com.videogo.playerapi.present.play.IPanormicRemote;

import java.io.File;

public class PanoramicRemoteDataSource extends BaseDataSource implements PanoramicDataSource {

    /**
     * Resolved only in the constructor, so if PlayApiManager supplies a different handler later,
     * an existing instance keeps using the old one.
     */
    public IPanormicRemote panormicRemote;

    public PanoramicRemoteDataSource(BaseRepository repository) {
        super(repository);
        panormicRemote = PlayApiManager.INSTANCE.getPlayApiInfo().getPanoramicRemote();
    }


    @Override
    public PlayPanoramicInfo getPanoramicInfo(String cameraId) throws PlayerApiException {
        return panormicRemote.getPanoramicInfo(cameraId);
    }

    @Override
    public void operatePanoramic(String method, String cameraId, String operation) throws PlayerApiException {
        panormicRemote.operatePanoramic(method, cameraId, operation);
    }

    @Override
    public void markCoordinate(String method, String cameraId, String reference, String target, int couldIntelligence) throws PlayerApiException {
        panormicRemote.markCoordinate(method, cameraId, reference, target, couldIntelligence);
    }

    @Override
    public void collectPanoramicPic(String cameraId) throws PlayerApiException {
        panormicRemote.collectPanoramicPic(cameraId);
    }

    /**
     * deviceSerial and file are passed on exactly as given; this method does not check that the
     * file exists before handing it over.
     */
    @Override
    public PlayPicInfo uploadPanoramicPic(String deviceSerial, File file) throws PlayerApiException {
        return panormicRemote.uploadPanoramicPic(deviceSerial,file);
    }
}
