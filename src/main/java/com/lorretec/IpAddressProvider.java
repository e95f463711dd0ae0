/*
 * Embedded NanoHTTPD server on a fixed port, created and started once by getInstance. Every
 * request gets the HTML form back. A POST with a url field first posts, on the EventBus, a
 * MessageEvent of type 8 carrying the trimmed value. getAddress builds the URL other devices on
 * the network can use to reach the server.
 */
package com.lorretec;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/**
 * The app's own small web page: a form that sends an API URL to the open API dialog.
 */
public final class IpAddressProvider extends NanoHTTPD {
    public static final int PORT = 9527;
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>API</title></head><body>"
            + "<form method=\"post\" action=\"/\"><input name=\"url\" type=\"text\" size=\"40\">"
            + "<button type=\"submit\">推送</button></form></body></html>";
    /**
     * Guarded by the synchronized getInstance.
     */
    private static IpAddressProvider instance;

    private IpAddressProvider() {
        super(PORT);
    }

    public static synchronized IpAddressProvider getInstance() {
        if (instance == null) {
            instance = new IpAddressProvider();
            try {
                // A start failure is only printed; the instance is still kept and returned, and
                // later calls do not start it again.
                instance.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * The page's address on this device's LAN, or on loopback when asked for or when there is no
     * other.
     */
    public String getAddress(boolean loopback) {
        String host = "127.0.0.1";
        try {
            // The last non-loopback IPv4 address found wins. With loopback true, or with no such
            // address, host stays 127.0.0.1.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!loopback && !address.isLoopbackAddress() && address instanceof Inet4Address) {
                        host = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // If the interfaces can't be listed, the address found so far (or loopback) is used.
            e.printStackTrace();
        }
        return "http://" + host + ":" + PORT + "/";
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (Method.POST.equals(session.getMethod())) {
            try {
                // parseBody must run first so that getParameters includes the form fields sent in
                // the POST body.
                session.parseBody(new HashMap<String, String>());
            } catch (Exception e) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.toString());
            }
            // Only the first url value is used; a missing or empty field posts nothing.
            List<String> urls = session.getParameters().get("url");
            if (urls != null && !urls.isEmpty()) {
                // Posted from the server's request thread, so each subscriber's thread mode
                // decides where it runs.
                EventBus.getDefault().post(new MessageEvent(8, urls.get(0).trim()));
            }
        }
        return newFixedLengthResponse(Response.Status.OK, MIME_HTML, PAGE);
    }
}
