/*
 * Stand-in for a hub (Hub / Hub Mini / Hub Plus) on the Wi-Fi, reached through the IoT broker.
 * It is an MQTT client of the broker stand-in that reads "switchlink/<sn>/app_to_link" and
 * answers on "switchlink/<sn>/link_to_app" in the envelope WonderIoTService reads
 * ("<TYPE> <token> <body>"), relaying device commands to the BLE device stand-ins it hears:
 * SCAN lists them ("|"-separated mac + service data hex); ACTH/ACTM "<session> <mac><request>"
 * runs the request on that device and answers "<mac><answer>"; BCD "<session>01<nonce><len>
 * <type><mac><len byte><request>" answers "<type><mac><answer>" under the nonce; CMD (an infrared
 * key) answers the code it sent under the work id, a learn request the code of irCode; LIGHT
 * is taken silently. Used by tests and the start command only.
 */
package com.valvodor.standin.iot;

import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.switchbot.utils.WoUtils;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HubStandIn {
    public final String sn;
    public final List<BleDeviceStandIn> devices = new CopyOnWriteArrayList<>();
    /** Every command the hub got, as text. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The IR code a remote pointed at the hub sends while the hub learns (null: the request is echoed, a failed learn). */
    public volatile byte[] irCode;
    private MqttAsyncClient client;

    public HubStandIn(String sn, BleDeviceStandIn... nearby) {
        this.sn = sn;
        devices.addAll(Arrays.asList(nearby));
    }

    public HubStandIn start(String endpoint) throws MqttException {
        client = new MqttAsyncClient(endpoint, "hub-" + sn, new MemoryPersistence());
        client.connect().waitForCompletion(5000);
        client.subscribe("switchlink/" + sn + "/app_to_link", 0, (topic, message) -> {
            try {
                onCommand(message.getPayload());
            } catch (RuntimeException e) {
                // A malformed command gets no answer; the app times out as with a real hub.
                System.err.println("hub " + sn + ": " + e);
            }
        }).waitForCompletion(5000);
        return this;
    }

    public void stop() throws MqttException {
        client.disconnect().waitForCompletion(2000);
        client.close();
    }

    private void onCommand(byte[] payload) throws MqttException {
        String text = new String(payload);
        received.add(text);
        String[] words = text.split(" ", 3);
        if (words.length < 2) {
            return;
        }
        String body = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "SCAN":
                List<String> heard = new ArrayList<>();
                for (BleDeviceStandIn device : devices) {
                    heard.add(device.address.replace(":", "") + WoUtils.bytesToHexStringWithoutBlank(device.serviceData()));
                }
                answer("SCAN " + words[1] + " " + String.join("|", heard));
                break;
            case "ACTH":
            case "ACTM":
                answer(words[0] + " " + words[1] + " " + body.substring(0, 12) + relay(body.substring(0, 12), body.substring(12)));
                break;
            case "BCD":
                // words[1]: session, "01", nonce, length; body: device type (2), mac (12), request
                answer("BCD " + words[1].substring(4, 6) + " " + body.substring(0, 14) + relay(body.substring(2, 14), body.substring(14)));
                break;
            case "CMD":
                byte[] code = learn(words[1].startsWith("01", 2), Arrays.copyOfRange(payload, text.indexOf(' ', 4) + 1, payload.length));
                byte[] head = ("CMD " + words[1].substring(4, 6) + " ").getBytes();
                byte[] reply = Arrays.copyOf(head, head.length + code.length);
                System.arraycopy(code, 0, reply, head.length, code.length);
                client.publish("switchlink/" + sn + "/link_to_app", reply, 0, false);
                break;
            default:
                break;
        }
    }

    /**
     * A learn request (sequence byte 9 in the frame head) is answered with status 1 and the code
     * of irCode, in the request's form (Base64 text + checksum hex, or bytes + checksum + 0);
     * any other infrared key is echoed as sent.
     */
    private byte[] learn(boolean text, byte[] request) {
        byte[] head = text ? Base64.getDecoder().decode(new String(request, 0, request.length - 2)) : request;
        if (irCode == null || head.length < 4 || head[2] != 9) {
            return request;
        }
        byte[] frame = Arrays.copyOf(head, 4 + irCode.length);
        frame[3] = 1;
        System.arraycopy(irCode, 0, frame, 4, irCode.length);
        int sum = 0;
        for (byte b : frame) {
            sum += b;
        }
        if (text) {
            return (Base64.getEncoder().encodeToString(frame) + String.format("%02x", sum & 0xFF)).getBytes();
        }
        byte[] reply = Arrays.copyOf(frame, frame.length + 2);
        reply[frame.length] = (byte) sum;
        return reply;
    }

    /** Runs a request (hex, possibly behind its length byte) on the device with that mac. */
    private String relay(String mac, String requestHex) {
        byte[] request = WoUtils.hexStringToByteArray(requestHex);
        if (request.length > 1 && request[0] != 0x57) {
            request = Arrays.copyOfRange(request, 1, request.length);
        }
        for (BleDeviceStandIn device : devices) {
            if (device.address.replace(":", "").equalsIgnoreCase(mac)) {
                return WoUtils.bytesToHexStringWithoutBlank(device.answer(request));
            }
        }
        return "0B";
    }

    private void answer(String text) throws MqttException {
        client.publish("switchlink/" + sn + "/link_to_app", text.getBytes(), 0, false);
    }
}
