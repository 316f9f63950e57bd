package com.norrolor.fcm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Per-installation ID kept in the file INSTALLATION under the app's files directory. It survives
 * restarts and changes only when that file is deleted.
 */
public final class InstallationId {
    private static String installationId;

    /**
     * Synchronized so two first calls can't both create the file. Any failure comes back wrapped
     * in a RuntimeException.
     */
    public static synchronized String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    // Sources are tried in order: ANDROID_ID, device id, Wi-Fi MAC address, then a
                    // random UUID. Each later source is tried only when the id is still empty.
                    String id = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // Fall back to the device id when ANDROID_ID is empty or 9774d56d682e549c
                    if ((TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id))
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        try {
                            TelephonyManager tm = (TelephonyManager) context
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                            id = tm.getDeviceId();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Resetting to empty lets the Wi-Fi and UUID fallbacks run.
                            id = "";
                        }
                    }

                    if (TextUtils.isEmpty(id) &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                                    == PackageManager.PERMISSION_GRANTED) {
                        // From Android M on, the MAC address is read only when a location
                        // permission is also granted.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            try {
                                WifiManager wifiManager = (WifiManager) context
                                        .getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wInfo = wifiManager.getConnectionInfo();
                                id = wInfo.getMacAddress();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            if (ContextCompat.checkSelfPermission(context,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                try {
                                    WifiManager wifiManager = (WifiManager) context
                                            .getSystemService(Context.WIFI_SERVICE);
                                    WifiInfo wInfo = wifiManager.getConnectionInfo();
                                    id = wInfo.getMacAddress();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    if (TextUtils.isEmpty(id)) {
                        // The UUID guarantees a non-empty id whatever the device offers.
                        id = UUID.randomUUID().toString();
                    }

                    out.write(id.getBytes());
                    out.close();
                }
                // A freshly written id is also read back from the file, so the cached value always
                // equals what is stored.
                installationId = readFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        new StringBuilder("ID = ").append(installationId);
        return installationId;
    }

    private static String readFile( File file )
            throws IOException {
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(file, "r");
            // The whole file is the id, with no trimming. Bytes are decoded with the same default
            // charset used to write them.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            if( f != null ) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
