/*
 * Stand-in for the Udesk customer-service SDK (a service that can't be had here): entering the chat
 * keeps the last config and token; the chat itself is the service's.
 */
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    public UdeskConfig lastConfig;
    public String lastToken;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens no chat, unlike Udesk.
     */
    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        lastConfig = config;
        lastToken = sdkToken;
    }
}
