/*
 * Drives the full panorama flow of PanoramicRemoteDataSource against a stub server. It starts a
 * collection, uploads a small temporary image file, marks a coordinate and resets a rotate
 * operation. It then checks the panorama info the API reports and the records the stub keeps under
 * the camera id.
 */
package com.videogo.playerapi.data.play.impl;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PanoramicRemoteDataSourceTest {

    private static final String CAMERA = "r-C60481237-1";

    private StubServer stub;

    @Before
    public void startServer() throws Exception {
        stub = AppHost.startServer("stubs/seed.json");
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void aCollectedPanoramaIsUploadedThenShownAndMarked() throws Exception {
        // The data source is built on a fresh BaseRepository, so no earlier panorama info is
        // cached.
        PanoramicRemoteDataSource panorama = new PanoramicRemoteDataSource(new BaseRepository());
        File pic = File.createTempFile("panorama", ".jpg");
        // The file holds only a few bytes, because the test checks only that an upload happens and
        // which URL comes back.
        Files.write(pic.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});

        panorama.collectPanoramicPic(CAMERA);
        assertEquals(1, panorama.getPanoramicInfo(CAMERA).collecting);
        String url = panorama.uploadPanoramicPic("C60481237", pic).picUrl;
        panorama.markCoordinate("add", CAMERA, "0.5,0.5", "0.25,0.75", 1);
        panorama.operatePanoramic("reset", CAMERA, "rotate");

        // The info reports the same picture URL that the upload returned.
        assertEquals(url, panorama.getPanoramicInfo(CAMERA).picUrl);
        assertEquals(0, panorama.getPanoramicInfo(CAMERA).collecting);
        // The stub stores each call under the camera id: the second coordinate of markCoordinate
        // as the mark's target, and the third argument of operatePanoramic as the operation.
        JsonObject kept = stub.state.getAsJsonObject("panoramas").getAsJsonObject(CAMERA);
        assertEquals("0.25,0.75", kept.getAsJsonArray("mark").get(0).getAsJsonObject().get("target").getAsString());
        assertEquals("rotate", kept.getAsJsonArray("operate").get(0).getAsJsonObject().get("operation").getAsString());
    }
}
