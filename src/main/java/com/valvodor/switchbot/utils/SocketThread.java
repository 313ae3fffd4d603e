package com.valvodor.switchbot.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Thread that keeps a TCP connection to the device and sends queued commands one by one.
 */
public class SocketThread extends Thread {
    private static final String TAG = "SocketThread";
    /**
     * TCP server port
     */
    public static final int TCP_SERVER_PORT = 58266;
    public static final String ID_GET_WIFI_NUMBER = "W1";
    public static final String ID_GET_WIFI = "W2";
    public static final String ID_SET_SSID = "W3";
    public static final String ID_SET_SSID_PW = "W4";
    public static final String ID_SET_MODE = "W5";
    public static final String ID_SET_OTA = "W6";
    public static final String ID_GET_OTA_STATE = "W7";

    public static final String ID_GET_OTA_RESTART = "W8";

    public static final String ID_GET_VERSION = "W9";

    public static final String ID_SACN_WIFI_STATUS = "W0";
    public static final String ID_SET_STATE = "WA";
    public static final String ID_READ_TIMER = "WB";
    public static final String ID_SET_TIMER = "WC";
    public static final String ID_UPDATE_TIMER = "WD";
    public static final String ID_SET_DELAY = "WE";
    public static final String ID_READ_DELAY = "WF";

    public static final String ID_GET_STATE = "WG";



    /**
     * The IP is fixed when the shared instance is first made; later getInstance calls with a
     * different ip get the same thread.
     */
    private String sIP;

    private final ArrayList<String> mMessages = new ArrayList<>();
    private boolean mRun = false;
    private static SocketThread conn;

    public SocketThread(String sIP) {
        this.sIP = sIP;
    }

    /**
     * Double-checked creation over a non-volatile field; close() sets it back to null so the next
     * call builds a new thread.
     */
    public static SocketThread getInstance(String ip) {
        if (conn == null) {
            synchronized (SocketThread.class) {
                if (conn == null) {
                    conn = new SocketThread(ip);
                }
            }
        }
        return conn;
    }

    public interface ConnectSocketListener {

        void connectSuccess(String message);


        void connectFail(Throwable throwable);


        void close();

        void messageCallback(String message);
    }


    private ConnectSocketListener mConnectListener;


    @Override
    public void run() {
        mRun = true;
        while (mRun) {
            Socket socket = null;
            try {
                socket = new Socket();
                socket.setSoTimeout(10 * 1000);
                SocketAddress socketAddress = new InetSocketAddress(sIP, TCP_SERVER_PORT);
                // Connects with an 8 s timeout, then each read blocks for at most 10 s before
                // SocketTimeoutException ends the thread.
                socket.connect(socketAddress, 8 * 1000);
                PrintWriter printer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
                InputStream is = socket.getInputStream();
                byte[] buffer = new byte[100];
                // The device's greeting must arrive before any queued message is sent; read
                // returns -1 on EOF, which is reported as an IOException.
                int length = is.read(buffer);
                if (length < 0) {
                    throw new IOException("Connection closed by device");
                }

                String response = new String(buffer, 0, length);

                if (mConnectListener != null) {
                    Log.i(TAG, "rev connect：" + response);
                    mConnectListener.connectSuccess(response);
                }


                while (mRun) {
                    String mesage;
                    synchronized (mMessages) {
                        // Waits until a message arrives or close() clears mRun; the empty check
                        // after the loop lets close() exit without sending.
                        while (mMessages.isEmpty() && mRun) {
                            try {
                                mMessages.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mMessages.isEmpty()){
                            continue;
                        }
                        mesage = mMessages.get(0);
                        mMessages.remove(0);
                    }

                    // Strictly one request, then one read for its reply, so replies map to
                    // messages by order; a reply over 100 bytes is cut into pieces.
                    printer.write(mesage);
                    printer.flush();
                    int tmp = is.read(buffer);
                    if (tmp < 0) {
                        throw new IOException("Connection closed by device");
                    }

                    String receive = new String(buffer, 0, tmp);
                    if (mConnectListener != null) {
                        Log.i(TAG, "rev：" + receive);
                        mConnectListener.messageCallback(receive);
                    }
                }


            } catch (UnknownHostException e) {
                mRun = false;
                e.printStackTrace();
                // The listener is dereferenced unchecked here and in finally, so one must be set
                // before start().
                mConnectListener.connectFail(e);
            } catch (IOException e) {
                e.printStackTrace();
                mConnectListener.connectFail(e);
                mRun = false;
            } finally {
                Log.i(TAG, "close socket thread");
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                mConnectListener.close();
                // A Thread can start only once, so after any failure a new instance is needed;
                // close() clears the shared one.
                mRun = false;
            }

        }
    }

    @Override
    public synchronized void start() {
        // Skips start while running, but a finished thread still throws
        // IllegalThreadStateException.
        if (mRun) {
            return;
        }
        super.start();
    }


    /**
     * Queues a message and sets the socket callback.
     * @param message
     * @param socketListener
     */
    public void send(String message, ConnectSocketListener socketListener) {
        synchronized (mMessages) {
            mMessages.add(message);
            mMessages.notify();
        }
        // The listener is swapped after queueing, so the worker may use the old one for this
        // message.
        this.mConnectListener = socketListener;
    }

    /**
     * Queues a message.
     * @param message
     */
    public void send(String message) {
        synchronized (mMessages) {
            mMessages.add(message);
            mMessages.notify();
        }
    }

    public boolean ismRun() {
        return mRun;
    }

    /**
     * Stops the thread and clears the shared instance.
     */
    public void close() {
        synchronized (mMessages) {
            // Set under the queue lock so the waiting worker cannot miss the wakeup.
            mRun = false;
            mMessages.notify();
            conn = null;
        }
    }

    /**
     * 设置socket回调
     * @param connectListener
     */
    public void setConnectListener(ConnectSocketListener connectListener) {
        mConnectListener = connectListener;
    }
}
