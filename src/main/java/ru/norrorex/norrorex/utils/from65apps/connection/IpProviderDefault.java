/*
 * Gives one IPv4 address of the device by walking the network interfaces in the order the platform
 * lists them. It returns the first IPv4 address that is not loopback. IPv6 addresses are skipped.
 */
package ru.norrorex.norrorex.utils.from65apps.connection;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public final class IpProviderDefault {

    /**
     * Returned when no interface is listed, when none has a qualifying address, or when listing
     * fails with SocketException.
     */
    private static final String NO_IP = "0.0.0.0";

    /**
     * The first IPv4 address of a network interface that is not the loopback, or "0.0.0.0" when
     * there is none.
     */
    public String provideIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device reports no interfaces.
            if (interfaces == null) {
                return NO_IP;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // When several interfaces qualify, the listing order alone decides which
                    // address is returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return NO_IP;
    }
}
