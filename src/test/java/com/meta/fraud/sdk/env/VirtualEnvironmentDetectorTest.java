package com.meta.fraud.sdk.env;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * Anti-fraud emulator check (VirtualEnvironmentDetector, the "et"/"emulator" flag the fraud SDK and Aegis send):
 * with no QEMU files or ro.kernel.qemu, the device counts as an emulator by the hardware name of Android's
 * emulators (goldfish, ranchu) and not otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirtualEnvironmentDetectorTest {

    @Test
    public void emulatorIsToldByItsHardwareName() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(VirtualEnvironmentDetector.isVirtualEnvironment(app)); // Robolectric's "robolectric" hardware

        ShadowBuild.setHardware("ranchu");
        assertTrue(VirtualEnvironmentDetector.isVirtualEnvironment(app));
        ShadowBuild.setHardware("Goldfish");
        assertTrue(VirtualEnvironmentDetector.isVirtualEnvironment(app));
        ShadowBuild.setHardware("qcom");
        assertFalse(VirtualEnvironmentDetector.isVirtualEnvironment(app));
    }
}
