package com.ximalaya.ting.android.opensdk.httputil;

/**
 * Stand-in for Ximalaya OpenSDK's Config (not served by Maven Central): only the members this app
 * calls. HTTP timeouts in milliseconds, handed to CommonRequest.setHttpConfig.
 */
public class Config {

    public int connectionTimeOut = 10000;

    public int readTimeOut = 10000;
}
