/*
 * Stand-in for a Wi-Fi plug (WoPlug). In pairing mode it is its own access point: a TCP server
 * on 127.0.0.1 at SocketThread.TCP_SERVER_PORT that greets with "<mac hex> <serial>" and takes
 * the network the app sends ("W3<ssid>", then "W4<password>"; each answered "W3 OK"/"W4 OK",
 * an empty SSID "W3 ERR"). Given the network it joins the MQTT broker stand-in as a client of
 * "switchlink/<serial>/app_to_link" and answers the app's "TCD <session>02<id><len> WIFI <type>
 * <payload>" commands on "switchlink/<serial>/link_to_app" as "TCD <id> <status> <type> state
 * ..." from its own state: "set 1 on|off" switches it, "set delay <s> <action>" runs the action
 * in s seconds, "set enable|disable B_R" turns its indicator light on or off; a SCAN gets its
 * state report. Used by tests only.
 */
package com.valvodor.standin.plug;

import com.valvodor.switchbot.utils.SocketThread;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlugStandIn {
    public final String mac;
    public final String serial;
    /** Every command the plug got (TCP and MQTT), as text. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile String ssid;
    public volatile String password;
    public volatile boolean on;
    /** "R_B" while the indicator light is on, "*" while it is off. */
    public volatile String light = "R_B";
    /** End of the running delay (seconds since 1970, 0: none) and its action (1 on, 2 off). */
    public volatile long delayEnd;
    public volatile int delayAction;
    private final String endpoint;
    private ServerSocket accessPoint;
    private MqttAsyncClient client;

    /** mac: 12 hex digits; endpoint: the broker the plug joins once it has a network. */
    public PlugStandIn(String mac, String serial, String endpoint) {
        this.mac = mac;
        this.serial = serial;
        this.endpoint = endpoint;
    }

    /** Opens the pairing access point: one app connection at a time. */
    public PlugStandIn startAccessPoint() throws IOException {
        // the port can be briefly held by another local connection that the system gave it to
        for (int tries = 1; accessPoint == null; tries++) {
            try {
                accessPoint = new ServerSocket(SocketThread.TCP_SERVER_PORT, 1, InetAddress.getByName("127.0.0.1"));
            } catch (java.net.BindException e) {
                if (tries == 50) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
        Thread thread = new Thread(() -> {
            while (!accessPoint.isClosed()) {
                try (Socket socket = accessPoint.accept()) {
                    pair(socket);
                } catch (Exception e) {
                    // connection closed by the app, or the access point closed
                    if (!accessPoint.isClosed()) {
                        System.err.println("plug " + serial + " access point: " + e);
                    }
                }
            }
        }, "plug-ap");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    private void pair(Socket socket) throws IOException, MqttException {
        OutputStream out = socket.getOutputStream();
        InputStream in = socket.getInputStream();
        out.write((mac + " " + serial).getBytes());
        out.flush();
        byte[] buffer = new byte[256];
        int n;
        while ((n = in.read(buffer)) > 0) {
            String command = new String(buffer, 0, n);
            received.add(command);
            String reply;
            if (command.startsWith(SocketThread.ID_SET_SSID)) {
                ssid = command.substring(2);
                reply = ssid.trim().isEmpty() ? "W3 ERR" : "W3 OK";
            } else if (command.startsWith(SocketThread.ID_SET_SSID_PW) && ssid != null) {
                password = command.substring(2);
                reply = "W4 OK";
            } else {
                reply = "ERR";
            }
            out.write(reply.getBytes());
            out.flush();
            if (reply.equals("W4 OK")) {
                join();
            }
        }
    }

    /** Leaves pairing mode and goes on the network (the broker). */
    public synchronized PlugStandIn join() throws MqttException {
        if (client != null) {
            return this;
        }
        client = new MqttAsyncClient(endpoint, "plug-" + serial, new MemoryPersistence());
        client.connect().waitForCompletion(5000);
        client.subscribe("switchlink/" + serial + "/app_to_link", 0, (topic, message) -> {
            try {
                onCommand(new String(message.getPayload()));
            } catch (RuntimeException e) {
                System.err.println("plug " + serial + ": " + e);
            }
        }).waitForCompletion(5000);
        return this;
    }

    public void stop() throws Exception {
        if (accessPoint != null) {
            accessPoint.close();
        }
        if (client != null) {
            try {
                client.disconnect().waitForCompletion(2000);
            } catch (MqttException e) {
                // the broker did not confirm in time: the plug is unplugged anyway
            }
            client.close(true);
        }
    }

    private void onCommand(String text) throws MqttException {
        received.add(text);
        runDelay();
        String[] words = text.split(" ");
        if (words[0].equals("SCAN") && words.length > 1) {
            answer("TCD " + words[1] + " OK get " + report());
            return;
        }
        if (!words[0].equals("TCD") || words.length < 4 || !words[2].equals("WIFI") || words[1].length() < 6) {
            return;
        }
        String id = words[1].substring(4, 6);
        String type = words[3];
        boolean ok = false;
        if (type.equals("set") && words.length > 5) {
            if (words[4].equals("1") && (words[5].equals("on") || words[5].equals("off"))) {
                on = words[5].equals("on");
                ok = true;
            } else if (words[4].equals("delay") && words.length > 6) {
                delayEnd = System.currentTimeMillis() / 1000 + Long.parseLong(words[5]);
                delayAction = Integer.parseInt(words[6]);
                ok = true;
            } else if ((words[4].equals("enable") || words[4].equals("disable")) && words[5].equals("B_R")) {
                light = words[4].equals("enable") ? "R_B" : "*";
                ok = true;
            }
        }
        // a set answer: the command's word, then on, ip, mask, gateway, delay action, power,
        // firmware, delay end, light, overload time and status, and on/off in words
        answer("TCD " + id + " " + (ok ? "OK" : "ERR") + " " + type + " state " + (words.length > 4 ? words[4] : "-") + " "
                + (on ? 1 : 0) + " 127.0.0.1 255.255.255.0 0 " + delayAction + " " + power() + " 21 " + delayEnd + " "
                + light + " 0 0_0 " + (on ? "on" : "off"));
    }

    /** "state" and the plug's state: on, ip, mask, gateway, power (mW), delay action and end, firmware, timers, rssi, light, overload time and status. */
    private String report() {
        return "state " + (on ? 1 : 0) + " 127.0.0.1 255.255.255.0 0 " + power() + " " + delayAction + " " + delayEnd
                + " 21 0 0 " + light + " 0 0_0";
    }

    /** A lamp of 15 W on the plug while it is switched on. */
    private int power() {
        return on ? 15000 : 0;
    }

    /** A delay whose end has passed switches the plug as it was asked to. */
    private void runDelay() {
        if (delayEnd > 0 && System.currentTimeMillis() / 1000 >= delayEnd) {
            on = delayAction == 1;
            delayEnd = 0;
        }
    }

    private void answer(String text) throws MqttException {
        client.publish("switchlink/" + serial + "/link_to_app", text.getBytes(), 0, false);
    }
}
