/*
 * Samples device settings and hardware state through Android system services: night mode,
 * Bluetooth, wired headset, audio devices, keyboard locale and power saving. Each method stands
 * alone, shares no state, and catches Exception and Error so that a missing service or a failing
 * call yields a fallback value instead of a throw. Several methods encode a yes/no reading as a
 * small int, with 2 for on and 1 for off. The failure value differs per method: -1, 0, or for the
 * headset the same 1 as off.
 */
package com.meta.fraud.sdk.device;

import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HardwareStatusUtil {
    /**
     * Returns the UiModeManager night mode value as the platform reports it, or -1 when the
     * service cannot be obtained or the call throws.
     */
    public static int getNightMode(Context context) {
        try {
            return ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getNightMode();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the name of the first paired device the bonded set yields, falling back to the
     * adapter's own name when none are paired. Returns an empty string when Bluetooth is off,
     * absent, or a call throws. With several paired devices, set iteration order decides which
     * name is picked.
     */
    public static String getBluetoothName() {
        String str = "";
        try {
            // getDefaultAdapter returns null on devices without Bluetooth, and the resulting
            // NullPointerException is caught below so the empty string comes back.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isEnabled()) {
                Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
                if (pairedDevices != null) {
                    // The loop body returns on its first element, so at most one device name is
                    // ever read.
                    for (BluetoothDevice next : pairedDevices) {
                        str = next.getName();
                        return str;
                    }
                }
                str = adapter.getName();
            }
        } catch (Exception | Error th2) {
            th2.printStackTrace();
        }
        return str;
    }

    /**
     * Returns 2 when the adapter is enabled and 1 when it is disabled. Returns 0 when there is no
     * adapter or the query throws.
     */
    public static int getBluetoothState() {
        int i = 0;
        try {
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                i = 2;
            } else {
                i = 1;
            }
        } catch (Exception | Error th) {
            th.printStackTrace();
        }
        return i;
    }

    /**
     * Returns 2 when a wired headset is plugged in and 1 otherwise. A failure also yields 1, so it
     * cannot be told apart from having no headset.
     */
    public static int getHeadsetState(Context context) {
        try {
            if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
                return 2;
            }
            return 1;
        } catch (Exception | Error th) {
            th.printStackTrace();
            return 1;
        }
    }

    /**
     * Lists audio devices as JSON objects holding product name and type. Returns null rather than
     * an empty array when the list is empty or the query fails.
     */
    public static JSONArray getAudioInputs(Context context) {
        try {
            // The flag passed to getDevices selects which devices are listed; getAudioOutputs
            // differs only by passing 2 here.
            AudioDeviceInfo[] devices = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getDevices(1);
            if (devices.length > 0) {
                JSONArray jSONArray = new JSONArray();
                for (AudioDeviceInfo audioDeviceInfo : devices) {
                    // A device whose fields fail to serialize is skipped, while the remaining
                    // devices are still added.
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.putOpt("audio_name", audioDeviceInfo.getProductName());
                        jSONObject.putOpt("audio_type", Integer.valueOf(audioDeviceInfo.getType()));
                        jSONArray.put(jSONObject);
                    } catch (Exception | Error th) {
                        th.printStackTrace();
                    }
                }
                return jSONArray;
            }
        } catch (Exception | Error th2) {
            th2.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as getAudioInputs apart from the getDevices flag, so the same null-on-empty and
     * skip-on-error rules apply.
     */
    public static JSONArray getAudioOutputs(Context context) {
        try {
            AudioDeviceInfo[] devices = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getDevices(2);
            if (devices.length > 0) {
                JSONArray jSONArray = new JSONArray();
                for (AudioDeviceInfo audioDeviceInfo : devices) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.putOpt("audio_name", audioDeviceInfo.getProductName());
                        jSONObject.putOpt("audio_type", Integer.valueOf(audioDeviceInfo.getType()));
                        jSONArray.put(jSONObject);
                    } catch (Exception | Error th) {
                        th.printStackTrace();
                    }
                }
                return jSONArray;
            }
        } catch (Exception | Error th2) {
            th2.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the default keyboard's package and returns the locale of that input method's first
     * subtype. Returns an empty string when no default is set, no enabled method matches, the
     * matches have no subtypes, or any call throws.
     */
    public static String getInputLocale(Context context) {
        String str = "";
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
            if (!TextUtils.isEmpty(string)) {
                // The setting holds a component name of the form package/class, so splitting on
                // the slash keeps the package, e.g. com.example.kbd/.Service gives
                // com.example.kbd.
                String packageName = string.split("/")[0];
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                Iterator<InputMethodInfo> it = inputMethodManager.getEnabledInputMethodList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    InputMethodInfo next = it.next();
                    // A matching method without subtypes does not stop the scan, so the first
                    // match from that package that has subtypes is the one used.
                    if (next.getPackageName().equals(packageName)) {
                        int subtypeCount = next.getSubtypeCount();
                        if (subtypeCount > 0 && subtypeCount > 0) {
                            // Subtype 0 is taken regardless of which subtype the user has active.
                            str = next.getSubtypeAt(0).getLocale().toString();
                            break;
                        }
                    }
                }
            }
        } catch (Exception | Error th) {
            th.printStackTrace();
        }
        return str;
    }

    /**
     * Returns 2 in power-save mode and 1 otherwise. Returns 0 when the PowerManager call fails.
     */
    public static int getPowerSaveState(Context context) {
        try {
            if (((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode()) {
                return 2;
            }
            return 1;
        } catch (Exception | Error th) {
            th.printStackTrace();
            return 0;
        }
    }
}
