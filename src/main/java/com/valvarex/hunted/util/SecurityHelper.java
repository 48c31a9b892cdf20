/*
 * Checks for an HTTP proxy on Wi-Fi, for root, and for an active VPN, and on the first one found
 * sets a Crashlytics custom key and opens an error screen. checkSecurityThreats is the only public
 * entry and runs the checks in that order. Each helper gets the application context from
 * HunterApplication. Failures become fixed answers: a failed proxy check counts as a proxy, while
 * a failed su lookup or interface scan counts as nothing found.
 */
package com.valvarex.hunted.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;

import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.BaseActivity;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Helper class to perform security checks
 */
public class SecurityHelper {

    /**
     * check if any of the known root binary paths exists
     */
    private static boolean hasRootBinaries() {
        // Each entry of the string-array resource is treated as a file path. The first path that
        // exists returns true, and an empty array gives false.
        Resources resources = HunterApplication.getAppContext().getResources();
        String[] paths = resources.getStringArray(R.array.f);
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * check for su binary in the system
     */
    private static boolean hasSuBinary() {
        Process process = null;
        BufferedReader reader = null;
        try {
            // This runs which with su as its argument. Only whether it printed anything is used.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any printed line counts as found, and no output reads as null, which gives false.
            return reader.readLine() != null;
        } catch (Throwable e) {
            // Catching Throwable also covers a device without which, where exec throws an
            // IOException; such a device counts as not rooted.
            return false;
        } finally {
            // This runs on every exit, including the early returns, so the reader is closed and
            // the child process is destroyed even after a successful read.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    // ignored
                }
            }

            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * whether wifiproxy is enabled or not
     *
     * @return true if wifi proxy enabled
     */
    private static boolean isWifiProxyEnabled() {
        Context context = HunterApplication.getAppContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Both conditions must hold, so a proxy set while Wi-Fi is disconnected is ignored.
        return (networkInfo.isConnected() && isProxyConfigured(context));
    }

    /**
     * whether proxy configured or not
     *
     * @param context of the application
     * @return true if proxy configured, also when the check fails
     */
    private static boolean isProxyConfigured(Context context) {
        try {
            if (isModernProxyApi()) {
                String host = Proxy.getHost(context);
                int port = Proxy.getPort(context);

                return (host != null) && (port != 0);
            } else {
                String host = System.getProperty("http.proxyHost");
                String port = System.getProperty("http.proxyPort");

                // A port of "0" counts as no proxy. For example, a set host with port 8080 gives
                // true, and the same host with port 0 gives false.
                return (host != null) && (port != null) && !(port.equals("0"));
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * whether the proxy settings are read from the Proxy api; always false,
     * so the system properties are used
     */
    private static boolean isModernProxyApi() {
        return false;
    }

    /**
     * check if VPN interface name specific for VPN actions
     *
     * @param iface string
     * @return true if the name belongs to a VPN interface
     */
    private static boolean isVpnInterfaceName(final String iface) {
        // Matching is by substring anywhere in the name, so tun0 and ppp1 match while wlan0 does
        // not.
        boolean bVpnInterfaceActivated = iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp");
        if (true == bVpnInterfaceActivated) {
            FirebaseCrashlyticsManager.setCustomKey("VirtualPrivateNetworkEnabled iface value", iface);
        }
        return bVpnInterfaceActivated;
    }

    /**
     * get the network interface of the active network
     *
     * @return networkinterface of the network
     */
    private static NetworkInterface getActiveNetworkInterface() {
        ConnectivityManager connectivityManager = (ConnectivityManager) HunterApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            final Network activeNetwork = connectivityManager.getActiveNetwork();
            final LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
            try {
                // A null linkProperties makes this call throw, and the catch returns null, as it
                // does when getByName fails. Below API 23 null is returned without trying. Either
                // way isVpnActive takes its other paths.
                return NetworkInterface.getByName(linkProperties.getInterfaceName());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
    /**
     * whether vpn interface is active
     *
     * @return if interface active
     */
    private static boolean isVpnInterfaceActive() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.isUp()) {
                    continue;
                }

                final String iface = intf.getName();
                if (SecurityHelper.isVpnInterfaceName(iface)) {
                    FirebaseCrashlyticsManager.setCustomKey("VirtualPrivateNetworkEnabled iface value", iface);
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * if vpnInterface active or not
     *
     * @return vpnInterface active or not
     */
    private static boolean isVpnActive() {
        // When the active interface resolves and is up, its name alone decides. When it is down or
        // isUp throws, the scan at the end decides. Only when no active interface resolved is the
        // process default network's VPN transport consulted before that scan.
        NetworkInterface activeNetworkInterface = SecurityHelper.getActiveNetworkInterface();
        if (activeNetworkInterface != null) {
            try {
                if (activeNetworkInterface.isUp()) {
                    FirebaseCrashlyticsManager.setCustomKey("VirtualPrivateNetworkEnabled iface value Active Network ", activeNetworkInterface.getName());
                    return isVpnInterfaceName(activeNetworkInterface.getName());
                }
            } catch (Exception e) {
                // fall back to scanning all interfaces
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) HunterApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getProcessDefaultNetwork is null unless the process was bound to a network, and then
            // the all-interface scan runs.
            final Network myNetwork = ConnectivityManager.getProcessDefaultNetwork();
            if (myNetwork != null) {
                final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(myNetwork);
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        }
        return isVpnInterfaceActive();
    }

    /**
     * whether device rooted or not
     */
    private static boolean isDeviceRooted() {
        // File paths are checked first, so the su lookup, which starts a process, runs only when
        // none of them exists.
        return hasRootBinaries() || hasSuBinary();
    }

    /**
     * to check security threats
     */
    public static void checkSecurityThreats() {
        Resources resources = null;
        // The else-if chain stops at the first threat found, so each call sets at most one key and
        // starts at most one error screen. The resources are loaded only on a hit.
        if (SecurityHelper.isWifiProxyEnabled()) {
            FirebaseCrashlyticsManager.setCustomKey("ProxyEnabled", "true");
            resources = HunterApplication.getAppContext().getResources();
            BaseActivity.startErrorMessageActivity(resources.getString(R.string.U2));
        } else if (SecurityHelper.isDeviceRooted()) {
            FirebaseCrashlyticsManager.setCustomKey("RootedDevice", "true");
            resources = HunterApplication.getAppContext().getResources();
            BaseActivity.startErrorMessageActivity(resources.getString(R.string.V2));
        } else if (SecurityHelper.isVpnActive()) {
            FirebaseCrashlyticsManager.setCustomKey("VirtualPrivateNetworkEnabled", "true");
            resources = HunterApplication.getAppContext().getResources();
            BaseActivity.startErrorMessageActivity(resources.getString(R.string.W2));
        }
    }

}
