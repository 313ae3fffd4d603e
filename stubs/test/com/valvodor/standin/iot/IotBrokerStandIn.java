/*
 * Stand-in for the AWS IoT message broker that the app's WonderIoTService connects to. It is the
 * served Moquette MQTT broker (io.moquette:moquette-broker, test scope) run on this machine,
 * anonymous and in memory; WonderIoTService is pointed at it through its endpoint setting
 * (system property WonderIoTService.ENDPOINT_KEY = "tcp://127.0.0.1:<port>"). Hubs and devices
 * are other MQTT clients of the same broker: they read "switchlink/<sn>/app_to_link" and answer
 * on "switchlink/<sn>/link_to_app". Used by the tests and the start command only.
 */
package com.valvodor.standin.iot;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.valvodor.switchbot.WonderIoTService;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.util.Properties;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class IotBrokerStandIn {
    private final Server server = new Server();
    private final int port;

    public IotBrokerStandIn(int port) {
        this.port = port;
    }

    /** Starts the broker on 127.0.0.1:port and returns the endpoint to hand to the app. */
    public String start() throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        server.startServer(new MemoryConfig(config));
        // The broker learns the port it got (port 0: any free one) when binding completes.
        for (int i = 0; i < 250 && server.getPort() == 0; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        return "tcp://127.0.0.1:" + server.getPort();
    }

    public void stop() {
        server.stopServer();
    }

    /**
     * Robolectric's bindService creates no service: this creates the app's WonderIoTService once
     * and hands its binder to every bindService for it (BaseIotActivity, CommandManager).
     */
    public static WonderIoTService serveIoTService(Application app) {
        WonderIoTService service = Robolectric.setupService(WonderIoTService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, WonderIoTService.class),
                new ComponentName(app, WonderIoTService.class), service.onBind(null));
        return service;
    }

    /** Runs the broker on its own: java ... IotBrokerStandIn [port] (default 1883). */
    public static void main(String[] args) throws Exception {
        IotBrokerStandIn broker = new IotBrokerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 1883);
        System.out.println("broker at " + broker.start());
        Runtime.getRuntime().addShutdownHook(new Thread(broker::stop));
        Thread.currentThread().join();
    }
}
