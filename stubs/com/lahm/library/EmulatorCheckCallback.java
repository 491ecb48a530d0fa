// Stand-in for EasyProtector's EmulatorCheckCallback (com.lahm.library), which the registry does not serve.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
