/*
 * Runs the service checks on Robolectric's default device, where neither Google Play services nor
 * a Huawei module is installed, and checks that isHarmonyOs follows BuildEx.osBrand.
 */
package com.oblatix.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.system.BuildEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleAndHuaweiServicesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearBrand() {
        // osBrand is static, so it is reset after each case to keep a brand from reaching later
        // tests.
        BuildEx.osBrand = null;
    }

    @Test
    public void withoutPlayServicesOrAHuaweiModuleNoServiceNorGeofencing() {
        assertFalse(GoogleUtils.Companion.hasGoogleService(context));
        assertFalse(HmsOrGoogleServiceUtils.Companion.hasGoogleService(context));
        assertFalse(HmsOrGoogleServiceUtils.Companion.hasHmsService(context));
        assertFalse(HmsOrGoogleServiceUtils.Companion.isSupportGeofencing(context));
    }

    @Test
    public void harmonyOsIsTheBrandThatTheSystemReports() {
        assertFalse(HmsOrGoogleServiceUtils.Companion.isHarmonyOs());
        BuildEx.osBrand = "Harmony";
        // Only the brand text decides: null and "Android" give false, and "Harmony" gives true.
        assertTrue(HmsOrGoogleServiceUtils.Companion.isHarmonyOs());
        BuildEx.osBrand = "Android";
        assertFalse(HmsOrGoogleServiceUtils.Companion.isHarmonyOs());
    }
}
