// Stand-in for EasyProtector's VirtualCheckCallback (com.lahm.library), which the registry does not serve.
package com.lahm.library;

public interface VirtualCheckCallback {
    void findSuspect();
}
