package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.ui.command.CommandCallback;
import com.valvodor.switchbot.newMainUI.ui.command.DialogSendCommandUtli;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class MeterControlDialog extends ControlBaseDialog {

    private static final String ARG_PARAM1 = "param1";
    private WoDevice woDevice;
    private String type;
    private AppCompatTextView tem_text;
    private AppCompatTextView humi_text;
    private TextView wometer_device_name;
    private RelativeLayout more_operation_rl;
    private OnFragmentInteractionListener mListener;
    private OnWoDeviceListener<WoDevice> mWoListener;

    public MeterControlDialog() {
        // Required empty public constructor
    }


    public MeterControlDialog(OnFragmentInteractionListener Listener, OnWoDeviceListener<WoDevice> woListener) {
        this.mWoListener = woListener;
        mListener = Listener;
    }

    /**
     * The returned dialog carries woDevice in its argument bundle under ARG_PARAM1, where
     * onCreate reads it back.
     */
    public MeterControlDialog newInstance(WoDevice woDevice, OnFragmentInteractionListener Listener, OnWoDeviceListener<WoDevice> woListener) {
        MeterControlDialog fragment = null;
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment = new MeterControlDialog(Listener, woListener);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null){
            return;
        }
        // Reads the device stored under ARG_PARAM1; stays null when the bundle lacks that key.
        woDevice = bundle.getParcelable(ARG_PARAM1);
        if (woDevice != null){
            Log.d("MeterControlDialog", "onCreate: ");
        }else {
            Log.d("MeterControlDialog", "woDevice is null: ");
        }
    }

    public void setListener(OnFragmentInteractionListener Listener){
        mListener = Listener;
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        tem_text = (AppCompatTextView) holder.getView(R.id.tem_text);
        humi_text = (AppCompatTextView) holder.getView(R.id.humi_text);
        wometer_device_name = holder.getView(R.id.wometer_device_name);
        wometer_device_name.setText(woDevice.mDeviceName);
        more_operation_rl = holder.getView(R.id.more_operation_rl);
        initData();
        initView();
    }

    private void initView(){
        // Temperature and humidity text are only filled when a dismiss listener is set; otherwise
        // the layout defaults stay.
        if (mListener != null) {
            Log.d("MeterControlDialog", "convertView: ");
            //获取单位配置
            Integer uint = (Integer) SPUtils.get(getContext(), "unit_temperature", 0);
            String tempString;
            if (uint == 0){
                tempString = String.format(Locale.getDefault(), "%1$.1f°C", woDevice.temperature);
                //刷新温度
                tem_text.setText(tempString);
            }else {
                //摄氏度转华氏度
                double fahrenheit = Utils.celsiusToFahrenheit(woDevice.temperature);
                tempString = String.format(Locale.getDefault(), "%1$.1f°F", fahrenheit);
                //刷新温度
                tem_text.setText(tempString);
            }


            //刷新湿度
            humi_text.setText(woDevice.humidity + "%");
        }
        more_operation_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWoListener != null){
                    mWoListener.onViewClick(woDevice);
                }
                // Dismissing here also fires onDialogDismiss on the host listener.
                dismiss();
            }
        });

        // Either humidity bound being crossed paints the value in the alert colour.
        if (woDevice.isHumidityLowAlert || woDevice.isHumidityHighAlert){
            humi_text.setSelected(true);
            humi_text.setTextColor(getResources().getColor(R.color.coloralert));
            humi_text.setActivated(false);
        }else {
            humi_text.setSelected(true);
            humi_text.setTextColor(getResources().getColor(R.color.meter_color));
        }

        if (woDevice.isTemperatureLowAlert || woDevice.isTemperatureHighAlert){
            tem_text.setSelected(true);
            tem_text.setTextColor(getResources().getColor(R.color.coloralert));
            tem_text.setActivated(false);
        }else {
            tem_text.setSelected(true);
            tem_text.setTextColor(getResources().getColor(R.color.meter_color));
            tem_text.setActivated(false);
        }
    }


    private void initData(){
        // Fills the alert fields of woDevice from the status reply; nothing is redrawn, so new
        // thresholds show only when the view is rebuilt.
        DialogSendCommandUtli.getMeterStatus(woDevice, new CommandCallback() {
            @Override
            public void onSuccess(int index, String result) {
                Log.d("MeterControlDialog", "onSuccess: ");
                byte[] getResult = WoUtils.hexStringToByteArray(result);
                try {
                    if (WoCommand.isRESPPacketOK(getResult)) {
                        // Byte 1 is a flag set: bits 0x01/0x02 enable the low/high temperature
                        // alert, 0x10/0x20 the humidity ones; 0x04 and 0x40 enable both bounds at
                        // once (the "between" mode).
                        woDevice.isTemperatureAlertHighAble = ((getResult[1] & 0x02) == 0x02 || (getResult[1] & 0x04) == 0x04);
                        woDevice.isTemperatureAlertLowAble = ((getResult[1] & 0x01) == 0x01 || (getResult[1] & 0x04) == 0x04);
                        woDevice.isHumidityAlertHighAble = ((getResult[1] & 0x20) == 0x20 || (getResult[1] & 0x40) == 0x40);
                        woDevice.isHumidityAlertLowAble = ((getResult[1] & 0x10) == 0x10 || (getResult[1] & 0x40) == 0x40);
                        woDevice.isTemperatureBetweenAble = ((getResult[1] & 0x04) == 0x04);
                        woDevice.isHumidityBetweenAble = ((getResult[1] & 0x40) == 0x40);

                        // Byte 4 carries one tenth digit per threshold: the high nibble for the
                        // high bound, the low nibble for the low bound.
                        int tempDecimal = (getResult[4] >> 4) & 0xf;
                        // Bit 0x80 set means the value is positive; the magnitude is the low six
                        // bits. For example 0x99 with a tenth digit of 5 gives +25.5.
                        boolean isPositiveTemp = (getResult[2] & 0x80) == 0x80;
                        float abaTemperatureHigh = tempDecimal / 10.0f + (getResult[2] & 0x3f);
                        woDevice.temperatureAlertHigh = (isPositiveTemp ? abaTemperatureHigh : -abaTemperatureHigh);
                        // Humidity thresholds are the low seven bits, so 0 to 127.
                        woDevice.humidityAlertHigh = (getResult[3] & 0x7f);

                        tempDecimal = (getResult[4] & 0xf);
                        isPositiveTemp = (getResult[5] & 0x80) == 0x80;
                        float abaTemperatureLow = tempDecimal / 10.0f + (getResult[5] & 0x3f);
                        woDevice.temperatureAlertLow = (isPositiveTemp ? abaTemperatureLow : -abaTemperatureLow);
                        woDevice.humidityAlertLow = (getResult[6] & 0x7f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = "MeterControlDialog_error：" + e;
                    WoUtils.logInstalBugAndFirebase(log);
                }
            }

            @Override
            public void onFail(int index, String result) {
                Log.d("MeterControlDialog", "onFail: ");
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The host is told first so it can react before the fragment is torn down.
        if (mListener != null){
            Log.d("MeterControlDialog", "onDismiss: ");
            mListener.onDialogDismiss();
        }
        super.onDismiss(dialog);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager.isDestroyed is only called on API 17 and above; showing on a destroyed
        // manager would throw.
        if (Build.VERSION.SDK_INT > 16 ) {  // 4.2
            if (manager.isDestroyed()) {
                return;
            }
        }

        try {
            // Removes any earlier instance of this fragment so a repeated show does not add it
            // twice.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.meter_control_dialog_confirm;
    }


}
