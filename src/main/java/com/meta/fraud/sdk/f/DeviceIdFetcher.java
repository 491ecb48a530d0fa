package com.meta.fraud.sdk.f;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.meta.fraud.sdk.d.FraudLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Asks Google Play services for the advertising id (off the main thread) and keeps it in AdvertisingIdHolder.
 */
public final class DeviceIdFetcher implements Runnable {
    public static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    public static final String GMS_PACKAGE = "com.google.android.gms";
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public final Context context;

    public DeviceIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service != null) {
                    queue.offer(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(ACTION);
        intent.setPackage(GMS_PACKAGE);
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                FraudLog.log("DeviceIdFetcher", "can not bind the advertising id service");
                return;
            }
            IBinder binder = queue.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                FraudLog.log("DeviceIdFetcher", "the advertising id service did not connect");
                return;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(1, data, reply, 0);
                reply.readException();
                String id = reply.readString();
                if (id != null) {
                    AdvertisingIdHolder.advertisingId = id;
                }
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (Exception | Error e) {
                }
            }
        }
    }
}
