package com.valvodor.switchbot.excutelog.https;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for an execution log shown in an ExpandableListView, with two modes. When mDeviceType is
 * non-null, every record in tempList is its own group and groups have no children. When it is
 * null, scene records (isIsScene) in tempSenceList are the groups, and every other record in
 * tempList is a child of the scene whose itemID equals its parentID.
 */
public class BaseExecuteRecordAdapter extends BaseExpandableListAdapter {
    private ItemClickListener mItemClickListener;


    public ArrayList<ExecuteRecordItem> list;
    private Context mContext;
    private String mDeviceType;
    public ArrayList<ExecuteRecordItem> tempSenceList = new ArrayList<>();
    public ArrayList<ExecuteRecordItem> tempList = new ArrayList<>();
    public ArrayList<ExecuteRecordItem> tempchildList = new ArrayList<>();
    public List<View> viewslist =new ArrayList<>();

    /**
     * New records are appended to list, but the scene split is not redone. tempSenceList is
     * emptied, so in scene mode getGroupCount returns 0 until setList rebuilds the groups.
     */
    public void addMore(List<ExecuteRecordItem> addListRecord) {
        list.addAll(addListRecord);
        tempSenceList.clear();
    }

    public BaseExecuteRecordAdapter(Context context, ArrayList<ExecuteRecordItem> list, String deviceType) {
        this.list = list;
        this.mContext = context;
        this.mDeviceType = deviceType;
        Log.d("recordlog", "BaseExecuteRecordAdapter:mDeviceType " + mDeviceType);
        // In device mode tempList becomes the very same list object the caller passed in, so later
        // changes to that list show up directly as groups. The clear() call only empties the
        // initial placeholder list.
        if (mDeviceType != null) {
            tempList.clear();
            tempList = list;
            Log.d("recordlog", "setList--1: " + tempList.size());
        } else if (list.size() > 0) {
            this.list = list;
            tempSenceList.clear();
            tempList.clear();
            Log.d("recordlog", " list---3: " + 0 + " " + list.get(0).isIsTitle());
            Log.d("recordlog", " list---3: " + 0 + " " + list.get(0).isIsScene());
            // Records are split in their incoming order, so each derived list keeps the server
            // order. The title and line logic in getGroupView relies on that order.
            for (int i = 0; i < this.list.size(); i++) {
                if (this.list.get(i).isIsScene()) {
                    tempSenceList.add(list.get(i));
                    Log.d("recordlog", " list---2: " + i + " " + this.list.get(i).getItemID());
                    Log.d("recordlog", " list---2: " + i + " " + this.list.get(i).isIsTitle());
                } else {
                    tempList.add(this.list.get(i));
                    Log.d("recordlog", " list---1: " + i + " " + this.list.get(i).getParentID());
                    Log.d("recordlog", " list---1: " + i + " " + this.list.get(i).getDeviceName());
                }
            }
            for (int i = 0; i < tempList.size(); i++) {
                Log.d("recordlog", "childList---1: " + i + " " + tempList.get(i).getParentID());
            }
        }
    }

    public void setList(ArrayList<ExecuteRecordItem> mList) {
        // In device mode, clear() empties the list object tempList currently refers to before it
        // is replaced, unless mList is that same object. After construction that object is the
        // caller's list.
        if (mDeviceType != null) {
            if (tempList != mList) {
                tempList.clear();
            }
            tempList = mList;
            Log.d("recordlog", "setList--1: " + tempList.size());
        } else if (mList.size() > 0) {
            this.list = mList;
            tempSenceList.clear();
            tempList.clear();
            Log.d("recordlog", " list---3: " + 0 + " " + list.get(0).isIsTitle());
            Log.d("recordlog", " list---3: " + 0 + " " + list.get(0).isIsScene());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isIsScene()) {
                    tempSenceList.add(list.get(i));
                    Log.d("recordlog", " list---2: getDeviceName:" + i + " " + list.get(i).getDeviceName());
                    Log.d("recordlog", " list---2: getItemID:" + i + " " + list.get(i).getItemID());
                    Log.d("recordlog", " list---2: isIsTitle:" + i + " " + list.get(i).isIsTitle());

                } else {
                    tempList.add(list.get(i));
                    Log.d("recordlog", " list---1: " + i + " " + list.get(i).getParentID());
                    Log.d("recordlog", " list---1: " + i + " " + list.get(i).getDeviceName());
                }
            }
            for (int i = 0; i < tempList.size(); i++) {
                Log.d("recordlog", "childList---1: " + i + " " + tempList.get(i).getParentID());
            }
        }
        // Must come last, after both derived lists are consistent, so the view asks for counts on
        // the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        Log.d("recordlog", "tempList size: " + tempList.size());
        Log.d("recordlog", "tempSenceList size: " + tempSenceList.size());
        // Group count follows the mode: every record in device mode, only scene records otherwise.
        if (mDeviceType != null) {
            return tempList.size();
        } else {
            return tempSenceList.size();
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // tempchildList is shared by all groups and rebuilt here on every call. getChild and
        // getChildView call this method for their own group before they read it.
        tempchildList.clear();
        // With no scene groups (device mode), the child list stays empty and every group reports
        // zero children.
        if (tempSenceList.size() > 0) {
            for (int j = 0; j < tempList.size(); j++) {
                Log.d("recordlog", "getDeviceName: " + j + " " + tempList.get(j).getDeviceName());
                Log.d("recordlog", "tempList.get(j): " + j + " " + tempList.get(j).getParentID());
                Log.d("recordlog", "tempSenceList.get(): " + groupPosition + " " + tempSenceList.get(groupPosition).getItemID());
                // Children are matched by comparing the scene's itemID with each record's
                // parentID. A record whose parentID matches no scene is never shown as a child.
                if (tempSenceList.get(groupPosition).getItemID().equals(tempList.get(j).getParentID())) {
                    tempchildList.add(tempList.get(j));
                }
                Log.d("recordlog", "tempchildList: " + tempchildList.size());
            }
        }
        Log.d("recordlog", "getChildrenCount: " + tempchildList.size() + " " + groupPosition);
        return tempchildList.size();

    }

    @Override
    public ExecuteRecordItem getGroup(int groupPosition) {
        if (mDeviceType != null) {
            return tempList.get(groupPosition);
        } else {
            Log.d("recordlog", "getGroup: " + tempSenceList.size());
            return tempSenceList.get(groupPosition);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        getChildrenCount(groupPosition);
        return tempchildList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Fills one timeline row. i is the group position and b is whether the group is expanded. Rows
     * are recycled through ViewHolder, so every branch must set each view it uses; otherwise a
     * recycled row keeps values left over from another record.
     */
    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_execute_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.sceneName = view.findViewById(R.id.scene_name);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.status = view.findViewById(R.id.status);
            viewHolder.platform = view.findViewById(R.id.platform);
            viewHolder.topLine = view.findViewById(R.id.top_line);
            viewHolder.botLine = view.findViewById(R.id.bot_line);
            viewHolder.error_flag = view.findViewById(R.id.error_flag);
            viewHolder.title = view.findViewById(R.id.title_text);
            viewHolder.expandArrow = view.findViewById(R.id.arrow);
            viewHolder.notTitleLayout = view.findViewById(R.id.not_title_layout);
            viewHolder.deviceName = view.findViewById(R.id.device_name);
            viewHolder.commendDescription = view.findViewById(R.id.control_text);
            viewHolder.actionStatus = view.findViewById(R.id.status_code);
            viewHolder.device_mode = view.findViewById(R.id.device_mode);
            viewHolder.type_ic = view.findViewById(R.id.type_ic);
            viewHolder.paramter = view.findViewById(R.id.paramter);
            viewHolder.datetext= view.findViewById(R.id.date_text);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (mDeviceType != null) {
            // Device types other than the two hub types show the command text as the main line and
            // hide the type icon. The hub branch below shows the device name plus a separate
            // parameter line.
            if (!mDeviceType.equals("WoLinkMini") && !mDeviceType.equals("WoLinkPlus")) {
                viewHolder.type_ic.setVisibility(View.GONE);
                Log.d("TAG", "getDeviceMode: " + i + " " + tempList.get(i).getDeviceMode());
                // Device mode 1 records carry an IR air-conditioner parameter string, which
                // setIRText formats.
                if (tempList.get(i).getDeviceMode() == 1) {
                    viewHolder.paramter.setVisibility(View.GONE);
                    Log.d("recordlog ", "getGroupView: -111" + i);
                    viewHolder.sceneName.setText(setIRText(tempList.get(i).getParameter()));
                } else {
                    if (tempList.get(i).getDeviceType().equals("WoCurtain")) {
                        // "default" is swapped for a single space, so split(";") still yields one
                        // element and the pa.length check passes.
                        String wocurtain_code = "default".equals(tempList.get(i).getParameter()) ? " " : tempList.get(i).getParameter();
                        String[] pa = wocurtain_code.split(";");
                        if (pa.length > 0) {
                            String[] w = pa[0].split(",");
                            Log.d("recordlog", "getGroupView: --333" + wocurtain_code);
                            String stringText = tempList.get(i).getDeviceType().equals("remote") ? getCMDString(tempList.get(i), tempList.get(i).getDeviceCmd()) : getStringDeviceCmd(tempList.get(i).getDeviceCmd());
                            if (w.length > 2) {
                                Log.d("recordlog", "getGroupView: --333:" + w[2]);
                                viewHolder.sceneName.setText(String.format(stringText, Integer.parseInt(w[2])));
                            } else {
                                viewHolder.sceneName.setText(stringText);
                            }
                        }

                        viewHolder.paramter.setVisibility(View.GONE);
                    } else if (tempList.get(i).getDeviceType().equals("WoHumi")) {
                        String getpara = tempList.get(i).getParameter();
                        if (getpara == null || "default".equals(getpara)) {
                            String s1 = getStringDeviceCmd(tempList.get(i).getDeviceCmd());
                            viewHolder.sceneName.setText(s1);
                        } else {
                            String humi_text_code = getStringDeviceCmd(tempList.get(i).getDeviceCmd());
                            Log.d("recordlog", "s: " + humi_text_code);
                            Log.d("recordlog", "parameter: " + getpara);
                            Log.d("recordlog", "String.format: " + String.format(humi_text_code, getpara));
                            if (getpara.equals("auto")) {
                                viewHolder.sceneName.setText(mContext.getResources().getString(R.string.humidifier_auto_mode_describe));
                            } else {

                                // Numeric parameters above 100 are gear codes: 101, 102 and 103
                                // map to gears 1, 2 and 3. Any other code above 100 shows gear 0.
                                // Smaller numbers are formatted into the manual mode text, for
                                // example "60" fills the placeholder of that string.
                                if (isNumeric(getpara) && Integer.parseInt(getpara) > 100) {
                                    int moVer = 0;
                                    switch (Integer.parseInt(getpara)) {
                                        case 101:
                                            moVer = 1;
                                            break;
                                        case 102:
                                            moVer = 2;
                                            break;
                                        case 103:
                                            moVer = 3;
                                            break;
                                    }
                                    viewHolder.sceneName.setText(mContext.getResources().getString(R.string.text_humidifier_gear_position) + ":" + moVer);
                                } else {
                                    viewHolder.sceneName.setText(String.format(humi_text_code, getpara));
                                }
                            }
                        }
                        Log.d("recordlog", "getGroupView: --333:" + getpara);
                        viewHolder.paramter.setVisibility(View.GONE);
                    } else if (tempList.get(i).getDeviceType().equals("WoFan")) {
                        // Both "default" and "defult" count as "no parameter" and fall back to the
                        // command text.
                        if (!tempList.get(i).getParameter().equals("default") && !tempList.get(i).getParameter().equals("defult")) {
                            // Expected parameter shape is "power,style,speed,angle", for example
                            // "false,1,3,90". pa[0] equal to "false" shows the On text, pa[1] "1"
                            // shows straight mode (anything else shows nature mode), and the angle
                            // is shown with a degree sign.
                            String[] pa = tempList.get(i).getParameter().split(",");
                            Log.d("recordlog", "WoFan: " + tempList.get(i).getParameter());
                            Log.d("recordlog", "WoFan: " + Arrays.toString(pa));
                            String mTurnOnOffText = pa[0].equals("false") ? mContext.getResources().getString(R.string.text_on) : mContext.getResources().getString(R.string.Off);
                            String mFanStyle = pa[1].equals("1") ? mContext.getResources().getString(R.string.text_fan_mode_straight) : mContext.getResources().getString(R.string.text_fan_mode_nature);
                            String mFanSpeed = pa[2];
                            String mFanAngle = pa[3];
                            String paraeText = mTurnOnOffText + ", " + mFanStyle + ", " + mContext.getResources().getString(R.string.union_generate_fan_type_speed_text) + "：" + mFanSpeed + ", " + mContext.getResources().getString(R.string.union_generate_fan_type_oscillating_text) + "：" + mFanAngle + "°";
                            viewHolder.sceneName.setText(paraeText);
                        } else {
                            String wofan_code = getStringDeviceCmd(tempList.get(i).getDeviceCmd());
                            viewHolder.sceneName.setText(wofan_code);
                        }
                        viewHolder.paramter.setVisibility(View.GONE);
                    } else {
                        viewHolder.type_ic.setVisibility(View.GONE);
                        if (tempList.get(i).getDeviceCmd() != null) {
                            String stringText = tempList.get(i).getDeviceType().equals("remote") ? getCMDString(tempList.get(i), tempList.get(i).getDeviceCmd()) : getStringDeviceCmd(tempList.get(i).getDeviceCmd());
                            viewHolder.sceneName.setText(stringText);
                            Log.d("recordlog", "getDeviceCmd: " + tempList.get(i).getDeviceCmd());
                        }
                        viewHolder.paramter.setVisibility(View.GONE);
                    }
                }

                // Status code 100 means success. Any other code is looked up through
                // GetQuestJson.getErrorMsg and formatted into that message with the code itself.
                if (100 == tempList.get(i).getStatusCode()) {
                    viewHolder.status.setText(R.string.scence_log_success);
                    viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.tab_color));
                    viewHolder.error_flag.setBackground(mContext.getResources().getDrawable(R.drawable.gray_circle));
                } else {
                    viewHolder.error_flag.setBackground(mContext.getResources().getDrawable(R.drawable.log_error_ic));
                    String error_code_text = String.format(mContext.getResources().getString(GetQuestJson.getErrorMsg(tempList.get(i).getStatusCode())), tempList.get(i).getStatusCode());
                    viewHolder.status.setText(error_code_text);
                    viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.tab_indicator));
                }

                Log.d("recordlog ", "getGroupView: " + i + " " + tempList.size());
                // Timeline connectors: a record with isIsTitle starts a new day section. A top
                // line joins a row to the row above within the same section, and a bottom line
                // joins it to the next row when that row is not a title. The first row, a
                // single-row list, and the last row of a section never draw the outward line.
                if (!tempList.get(i).isIsTitle() && i != 0) {
                    if (i + 1 < tempList.size()) {
                        if (tempList.get(i + 1).isIsTitle()) {
                            Log.d("recordlog", "getGroupView: --6:" + i);
                            viewHolder.topLine.setVisibility(View.VISIBLE);
                            viewHolder.botLine.setVisibility(View.INVISIBLE);
                        } else {
                            Log.d("recordlog", "getGroupView: --7:" + i);
                            viewHolder.topLine.setVisibility(View.VISIBLE);
                            viewHolder.botLine.setVisibility(View.VISIBLE);
                        }
                    } else if (i == tempList.size() - 1 && tempList.get(i).isIsTitle()) {
                        Log.d("recordlog", "getGroupView: --8:" + i);
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.topLine.setVisibility(View.VISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                        Log.d("recordlog", "getGroupView: --9:" + i);
                    }
                } else {
                    Log.d("recordlog", "getGroupView: --2:" + i);
                    if (i == 0 && tempList.size() == 1) {
                        Log.d("recordlog", "getGroupView: --3:" + i);
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                    } else if (i + 1 < tempList.size() && tempList.get(i + 1).isIsTitle()) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                        Log.d("recordlog", "getGroupView: --4:" + i);
                    } else if (i == tempList.size() - 1) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                        Log.d("recordlog", "getGroupView: --10:" + i);
                    } else {
                        Log.d("recordlog", "getGroupView: --5:" + i);
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.VISIBLE);
                    }
                }

                Date date = new Date();
                String platformText = "";
                // A scene name, when present, takes the place of the trigger source. Otherwise
                // "Android"/"iOS" read as app control, "back" reads as automation, and any other
                // platform is mapped by SetTextSDK.
                if (tempList.get(i).getSceneName() != null) {
                    viewHolder.device_mode.setText(tempList.get(i).getSceneName());
                } else {
                    if (tempList.get(i).getPlatform().equals("Android") || tempList.get(i).getPlatform().equals("iOS")) {
                        viewHolder.device_mode.setText(R.string.log_control_type_app_control);
                    } else if (tempList.get(i).getPlatform().equals("back")) {
                        viewHolder.device_mode.setText(R.string.log_control_type_auto);
                    } else {
                        Log.d("recordlog", "getTimeStamp--1: " + tempList.get(i).getTimeStamp());
                        Log.d("recordlog", "getPlatform--1: " + tempList.get(i).getPlatform());
                        platformText = tempList.get(i).getPlatform();
                        viewHolder.device_mode.setText(SetTextSDK(platformText));
                    }
                }
                date.setTime(tempList.get(i).getTimeStamp());
                int month = date.getMonth() + 1;
                int min = date.getMinutes();
                int second = date.getSeconds();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm");
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd'th' (E)", Locale.ENGLISH);
                getDate(date);
                String formatTime = simpleDateFormat.format(date);

                // Only the first record of a day (isIsTitle) shows the date header. Other rows
                // hide it, so dates are not repeated.
                if (tempList.get(i).isIsTitle()) {
                    viewHolder.datetext.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.datetext.setVisibility(View.GONE);
                }
                viewHolder.datetext.setText(getDate(date));
                viewHolder.time.setText(formatTime);
            } else {
                viewHolder.type_ic.setVisibility(View.VISIBLE);
                // Hub records: device mode 0 is a Bluetooth device with its own icon by device
                // type. Mode 1 is an IR air conditioner, and other modes are IR remotes whose icon
                // comes from getPicRes.
                if (tempList.get(i).getDeviceMode() == 0) {
                    if (tempList.get(i).getDeviceType().equals("WoCurtain")) {
                        String wocurtain_code = "default".equals(tempList.get(i).getParameter()) ? " " : tempList.get(i).getParameter();
                        String[] pa = wocurtain_code.split(";");
                        if (pa.length > 0) {
                            String[] w = pa[0].split(",");
                            String stringText = tempList.get(i).getDeviceType().equals("remote") ? getCMDString(tempList.get(i), tempList.get(i).getDeviceCmd()) : getStringDeviceCmd(tempList.get(i).getDeviceCmd());
                            if (w.length > 2) {
                                viewHolder.paramter.setText(String.format(stringText, Integer.parseInt(w[2])));
                            } else {
                                viewHolder.paramter.setText(stringText);
                            }
                        }

                    } else {
                        String stringText = getStringDeviceCmd(tempList.get(i).getDeviceCmd());
                        viewHolder.paramter.setText(stringText);
                    }
                    viewHolder.sceneName.setText(tempList.get(i).getDeviceName());
                } else if (tempList.get(i).getDeviceMode() == 1) {
                    Log.d("recordlog", "getGroupView --54: " + tempList.get(i).getDeviceName());
                    viewHolder.paramter.setVisibility(View.VISIBLE);
                    // The second setText replaces the raw parameter with the formatted IR text.
                    viewHolder.paramter.setText(tempList.get(i).getParameter());
                    viewHolder.paramter.setText(setIRText(tempList.get(i).getParameter()));
                    viewHolder.sceneName.setText(tempList.get(i).getDeviceName());
                } else {
                    viewHolder.paramter.setVisibility(View.VISIBLE);
                    Log.d("recordlog", "getGroupView --55: " + tempList.get(i).getDeviceName());
                    Log.d("recordlog", "getGroupView --56: " + tempList.get(i).getDeviceType());
                    if (tempList.get(i).getDeviceType().equals("remote")) {
                        String stringText = getCMDString(tempList.get(i), tempList.get(i).getDeviceCmd());
                        viewHolder.paramter.setText(stringText);
                    }
                    viewHolder.sceneName.setText(tempList.get(i).getDeviceName());
                }
                // The icon is only set for non-zero modes whose type is "remote"; other non-zero
                // modes keep whatever icon the recycled row had.
                if (tempList.get(i).getDeviceMode() != 0) {
                    if (tempList.get(i).getDeviceType().equals("remote")) {
                        viewHolder.type_ic.setImageResource(getPicRes(String.valueOf(tempList.get(i).getDeviceMode())));
                    }
                } else {
                    viewHolder.type_ic.setImageResource(getDevicePicRes(tempList.get(i).getDeviceType()));
                }
                if (100 == tempList.get(i).getStatusCode()) {
                    viewHolder.status.setText(R.string.scence_log_success);
                    viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.log_textcorlor));
                    viewHolder.error_flag.setBackground(mContext.getResources().getDrawable(R.drawable.gray_circle));
                } else {
                    viewHolder.error_flag.setBackground(mContext.getResources().getDrawable(R.drawable.log_error_ic));
                    String error_code_text = String.format(mContext.getResources().getString(GetQuestJson.getErrorMsg(tempList.get(i).getStatusCode())), tempList.get(i).getStatusCode());
                    viewHolder.status.setText(error_code_text);
                    viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.tab_indicator));
                }

                Log.d("recordlog ", "getGroupView: " + i + " " + tempList.size());

                Date date = new Date();
                if (tempList.get(i).getSceneName() != null) {
                    viewHolder.device_mode.setText(tempList.get(i).getSceneName());
                } else {
                    if (tempList.get(i).getPlatform().equals("Android") || tempList.get(i).getPlatform().equals("iOS")) {
                        viewHolder.device_mode.setText(R.string.log_control_type_app_control);
                    } else if (tempList.get(i).getPlatform().equals("back")) {
                        viewHolder.device_mode.setText(R.string.log_control_type_auto);
                    } else {

                        viewHolder.device_mode.setText(tempList.get(i).getPlatform());
                    }
                }
                viewHolder.device_mode.setTextColor(mContext.getResources().getColor(R.color.tab_color));

                date.setTime(tempList.get(i).getTimeStamp());
                int month = date.getMonth() + 1;
                int min = date.getMinutes();
                int second = date.getSeconds();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm");
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM dd'th' E", Locale.ENGLISH);
                String formatTime = simpleDateFormat.format(date);

                if (tempList.get(i).isIsTitle()) {
                    viewHolder.datetext.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.datetext.setVisibility(View.GONE);
                }
                if (!tempList.get(i).isIsTitle() && i != 0) {
                    if (i + 1 < tempList.size()) {
                        if (tempList.get(i + 1).isIsTitle()) {
                            Log.d("recordlog", "getGroupView: --6:" + i);
                            viewHolder.topLine.setVisibility(View.VISIBLE);
                            viewHolder.botLine.setVisibility(View.INVISIBLE);
                        } else {
                            Log.d("recordlog", "getGroupView: --7:" + i);
                            viewHolder.topLine.setVisibility(View.VISIBLE);
                            viewHolder.botLine.setVisibility(View.VISIBLE);
                        }
                    } else if (i == tempList.size() - 1 && tempList.get(i).isIsTitle()) {
                        Log.d("recordlog", "getGroupView: --8:" + i);
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.topLine.setVisibility(View.VISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                        Log.d("recordlog", "getGroupView: --9:" + i);
                    }
                } else {
                    Log.d("recordlog", "getGroupView: --2:" + i);
                    if (i == 0 && tempList.size() == 1) {
                        Log.d("recordlog", "getGroupView: --3:" + i);
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                    } else if (i + 1 < tempList.size() && tempList.get(i + 1).isIsTitle()) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                        Log.d("recordlog", "getGroupView: --4:" + i);
                    } else if (i == tempList.size() - 1) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                        Log.d("recordlog", "getGroupView: --10:" + i);
                    } else {
                        Log.d("recordlog", "getGroupView: --5:" + i);
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.VISIBLE);
                    }
                }

                getDate(date);
                viewHolder.datetext.setText(getDate(date));
                viewHolder.time.setText(formatTime);
            }

        } else {
            viewHolder.paramter.setVisibility(View.GONE);
            viewHolder.type_ic.setVisibility(View.GONE);
            // The bounds check protects against a stale position after addMore has emptied
            // tempSenceList.
            if (tempSenceList.size() > 0 && i < tempSenceList.size()) {
                ExecuteRecordItem record = tempSenceList.get(i);
                if (record != null) {
                    // A scene shows failed, with an expand arrow so its children can be seen, as
                    // soon as any child record has a status other than 100.
                    if (getIsSuccess(i)) {
                        viewHolder.status.setText(R.string.scence_log_success);
                        viewHolder.expandArrow.setVisibility(View.GONE);
                        viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.tab_color));
                        viewHolder.error_flag.setBackground(mContext.getResources().getDrawable(R.drawable.gray_circle));
                    } else {
                        viewHolder.expandArrow.setVisibility(View.VISIBLE);
                        viewHolder.status.setText(R.string.scence_log_failed);
                        viewHolder.error_flag.setBackground(mContext.getResources().getDrawable(R.drawable.log_error_ic));
                        viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.tab_indicator));
                    }
                    if (!tempSenceList.get(i).isIsTitle() && i != 0) {
                        if (i + 1 < tempSenceList.size()) {
                            if (tempSenceList.get(i + 1).isIsTitle()) {
                                viewHolder.topLine.setVisibility(View.VISIBLE);
                                viewHolder.botLine.setVisibility(View.INVISIBLE);
                            } else {
                                viewHolder.topLine.setVisibility(View.VISIBLE);
                                viewHolder.botLine.setVisibility(View.VISIBLE);
                            }
                        } else if (i == tempSenceList.size() - 1 && tempSenceList.get(i).isIsTitle()) {
                            viewHolder.topLine.setVisibility(View.INVISIBLE);
                            viewHolder.botLine.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.topLine.setVisibility(View.VISIBLE);
                            viewHolder.botLine.setVisibility(View.INVISIBLE);
                        }
                    } else if (i == 0 && tempSenceList.size() == 1) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                    } else if (i + 1 < tempSenceList.size() && tempSenceList.get(i + 1).isIsTitle()) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                    } else if (i == tempSenceList.size() - 1) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.VISIBLE);
                    }


                    viewHolder.sceneName.setText(record.getDeviceName());
                    String platform = "";
                    // The platform is read from the scene record itself. If it has none, the
                    // platform stays empty and SetTextSDK is used.
                    if (record.getPlatform() != null) {
                        platform = record.getPlatform();
                    }
                    if (!TextUtils.isEmpty(platform) && (platform.equals("Android") || platform.equals("iOS") || platform.equals("back"))) {
                        String sceneType = tempSenceList.get(i).getSceneType();
                        // App or backend triggered scenes are labelled by scene type: "manual" or
                        // "condition". Any other type leaves the previous text of the recycled row
                        // in place.
                        if (sceneType != null && sceneType.equals("manual")) {
                            viewHolder.device_mode.setText(R.string.log_control_type_manual);
                        } else
                        if (sceneType != null && sceneType.equals("condition")){
                            viewHolder.device_mode.setText(R.string.log_control_type_auto);
                        }
                    } else {
                        viewHolder.device_mode.setText(SetTextSDK(tempSenceList.get(i).getPlatform()));
                    }

                    Date date = new Date();
                    date.setTime(record.getTimeStamp());
                    int month = date.getMonth() + 1;
                    int min = date.getMinutes();
                    int second = date.getSeconds();
                    int day=date.getYear();
                    int month1=date.getMonth();
                    int day1=date.getDay();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm");
                    String formatTime = simpleDateFormat.format(date);
                    // In scene mode the first row always shows the date header, even when it is
                    // not flagged as a title.
                    if (tempSenceList.get(i).isIsTitle() || i == 0) {
                        viewHolder.datetext.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.datetext.setVisibility(View.GONE);
                    }
                    viewHolder.datetext.setText(getDate(date));
                    viewHolder.time.setText(formatTime);
                }
            }

            // When a group is expanded, its bottom line is forced visible so it joins the child
            // rows drawn beneath it. That includes the last group and a group followed by a new
            // day section.
            if (b) {
                viewHolder.expandArrow.setImageResource(R.drawable.ic_log_close);
                // The size check must come first; otherwise get(i + 1) runs past the end of the
                // list for the last group.
                if (i == tempSenceList.size() - 1 || tempSenceList.get(i + 1).isIsTitle()) {
                    if (tempSenceList.get(i).isIsTitle()) {
                        viewHolder.topLine.setVisibility(View.INVISIBLE);
                        viewHolder.botLine.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.topLine.setVisibility(View.VISIBLE);
                        viewHolder.botLine.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (i == tempSenceList.size() - 1 && !tempSenceList.get(i).isIsTitle()) {
                    viewHolder.topLine.setVisibility(View.VISIBLE);
                    viewHolder.botLine.setVisibility(View.INVISIBLE);
                }
                viewHolder.expandArrow.setImageResource(R.drawable.ic_log_open);
            }
        }
        return view;
    }

    /**
     * Maps a platform name to its label string. Any unknown name, including "widget", falls back
     * to the widget label. A null name throws.
     */
    private int SetTextSDK(String strPlatform) {
        int resID = R.string.text_widget;
        Log.d("recordlog", "SetTextSDK: " + strPlatform.equals("widget"));
        switch (strPlatform) {
            case "GoogleHome":
                resID = R.string.text_google_assistant;
                break;
            case "Alexa":
                resID = R.string.text_amazon_alexa; // Amazon Alexa
                break;
            case "IFTTT":
                resID = R.string.text_ifttt;  // IFTTT
                break;
            case "Line":
                resID = R.string.text_line_clova;   // LINE Clova
                break;
            case "SmartThings":
                resID = R.string.text_smart;        //  SmartThings
                break;
            case "Siri":
                resID = R.string.text_siri;
                break;
            case "widget":
                resID = R.string.text_widget;
                break;
            default:
                resID = R.string.text_widget;
                break;
        }
        return resID;
    }

    /**
     * Unknown device types fall back to the fan icon.
     */
    private int getDevicePicRes(String deviceType) {
        int drawableRes = R.drawable.log_wofan;
        switch (deviceType) {
            case "WoHumi":
                drawableRes = R.drawable.log_wohumi;
                break;
            case "WoFan":
                drawableRes = R.drawable.log_wofan;
                break;
            case "WoCurtain":
                drawableRes = R.drawable.log_wocurtain;
                break;
            case "WoHand":
                drawableRes = R.drawable.log_wohand;
                break;
        }
        return drawableRes;
    }

    /**
     * Formats an IR air-conditioner parameter "temperature,mode,fanSpeed,power", for example
     * "26,2,1,on". The result is "<power on>, <cool>, <auto>, 26°C". Modes 3 and 4 append "%"
     * instead of "°C". A power value of "off" returns only the off text. Null or empty input
     * returns "default". The string must have at least four fields and a numeric mode.
     */
    private String setIRText(String param) {
        if (param == null || param.isEmpty()) return "default";

        String[] temp = param.split(",");
        for (int i = 0; i < temp.length; i++) {
            Log.d("recordlog", "setIRText: " + temp[i]);
        }
        String temperature = temp[0]; // 温度
        String code = temp[3].toUpperCase();
        String mTurnOnOffText;
        switch (temp[3]) {
            case "on":
                mTurnOnOffText = mContext.getString(R.string.str_fan_timer_power_on);
                break;
            case "off":
                mTurnOnOffText = mContext.getString(R.string.str_fan_timer_power_off);
                break;
            default:
                mTurnOnOffText = mContext.getString(R.string.text_turn_on);
        }

        String mFanStyle = "";
        switch (temp[2]) {  // 风速
            case "1":
                mFanStyle = mContext.getString(R.string.str_other_auto);
                break;
            case "2":
                mFanStyle = mContext.getString(R.string.str_other_wind_rate_low);
                break;
            case "3":
                mFanStyle = mContext.getString(R.string.str_other_wind_rate_mid);
                break;
            case "4":
                mFanStyle = mContext.getString(R.string.str_other_wind_rate_high);
                break;
        }
        String modelGear = mContext.getResources().getString(R.string.str_other_cool);
        // Mode codes 1 to 5 are auto, cool, dry, fan and heat. Any other code keeps the cool
        // label, and the temperature has no unit.
        switch (Integer.parseInt(temp[1])) {
            case 1:
                modelGear = mContext.getResources().getString(R.string.str_other_auto);
                temperature = temperature + "°C";
                break;
            case 2:
                modelGear = mContext.getResources().getString(R.string.str_other_cool);
                temperature = temperature + "°C";
                break;
            case 3:
                modelGear = mContext.getResources().getString(R.string.str_other_dry);
                temperature = temperature + "%";
                break;
            case 4:
                modelGear = mContext.getResources().getString(R.string.str_other_wind);
                temperature = temperature + "%";
                break;
            case 5:
                modelGear = mContext.getResources().getString(R.string.str_other_heating);
                temperature = temperature + "°C";
                break;
        }
        String AirtemText;
        // The comparison is made on localized text, so "off" is detected through the resource
        // string rather than through temp[3].
        if (mTurnOnOffText.equals(mContext.getString(R.string.str_fan_timer_power_off))) {
            AirtemText = mTurnOnOffText;
        } else {
            AirtemText = mTurnOnOffText + ", " + modelGear + ", " + mFanStyle + ", " + temperature;
        }
        return AirtemText;
    }

    /**
     * Remote mode codes come in pairs that share one icon (2 and 16, 3 and 17, and so on up to 14
     * and 27). Code 9 is the only custom one. Any other code uses the generic IR icon. The
     * argument must parse as an integer.
     */
    private int getPicRes(String irdeviceMode) {
        int drawableRes = R.drawable.log_ir;
        switch (Integer.parseInt(irdeviceMode)) {
            case 2:
            case 16:
                drawableRes = R.drawable.log_tv;
                break;
            case 3:
            case 17:
                drawableRes = R.drawable.log_iptv;
                break;
            case 4:
            case 18:
                drawableRes = R.drawable.log_stb;
                break;
            case 5:
            case 19:
                drawableRes = R.drawable.log_dvd;
                break;
            case 6:
            case 20:
                drawableRes = R.drawable.log_smart_fans;
                break;
            case 7:
            case 21:
                drawableRes = R.drawable.log_pjt;
                break;
            case 8:
            case 22:
                drawableRes = R.drawable.log_dc;
                break;
            case 9:
                drawableRes = R.drawable.log_custom;
                break;
            case 10:
            case 23:
                drawableRes = R.drawable.log_ap;
                break;
            case 11:
            case 24:
                drawableRes = R.drawable.log_audio;
                break;
            case 12:
            case 25:
                drawableRes = R.drawable.log_hw;
                break;
            case 13:
            case 26:
                drawableRes = R.drawable.log_robot;
                break;
            case 14:
            case 27:
                drawableRes = R.drawable.log_light;
                break;
        }
        return drawableRes;
    }

    //判断是否执行成功  100  成功
    public boolean getIsSuccess(int position) {
        Log.d("recordlog", "getIsSuccess: " + position);
        boolean isSuccess = true;
        if (mDeviceType != null) {
            return false;
        }
        for (int j = 0; j < tempList.size(); j++) {
            if (tempSenceList.get(position).getItemID().equals(tempList.get(j).getParentID())) {
                if (100 != tempList.get(j).getStatusCode()) {
                    isSuccess = false;
                    break;
                }
            }
        }
        Log.d("recordlog", "isSuccess: " + isSuccess);
        return isSuccess;
    }

    /**
     * Child rows read from tempchildList, which is rebuilt for this group before it is read.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        getChildrenCount(groupPosition);
        ChildViewHolder childviewHolder;
        View childView;
        if (convertView == null) {
            childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_execute_record_child, parent, false);
            childviewHolder = new ChildViewHolder();
            childviewHolder.device_name = childView.findViewById(R.id.device_name);
            childviewHolder.device_command = childView.findViewById(R.id.device_command);
            childviewHolder.device_status = childView.findViewById(R.id.device_status);
            childviewHolder.topLine = childView.findViewById(R.id.top_line);
            childviewHolder.botLine = childView.findViewById(R.id.bot_line);
            childviewHolder.error_flag = childView.findViewById(R.id.error_flag);
            childView.setTag(childviewHolder);
        } else {
            childView = convertView;
            childviewHolder = (ChildViewHolder) childView.getTag();
        }

        if (childPosition < tempchildList.size()) {
            Log.d("recordlog", "getChildView groupPosition: " + groupPosition + " " + tempSenceList.size());
            // Under the last group the final child closes the timeline. Under a group followed by
            // a new day section, the final child keeps its top line but drops its bottom line.
            if (groupPosition == tempSenceList.size() - 1) {
                Log.d("recordlog", "getChildView: childPosition" + childPosition + " " + tempchildList.size());
                if (childPosition == tempchildList.size() - 1) {
                    childviewHolder.topLine.setVisibility(View.INVISIBLE);
                    childviewHolder.botLine.setVisibility(View.INVISIBLE);
                } else {
                    childviewHolder.topLine.setVisibility(View.VISIBLE);
                    childviewHolder.botLine.setVisibility(View.VISIBLE);
                }
            } else if (tempSenceList.get(groupPosition + 1).isIsTitle()) {
                Log.d("recordlog", "getChildView: childPosition--1:" + childPosition + " " + tempchildList.size());
                if (childPosition == tempchildList.size() - 1) {
                    childviewHolder.topLine.setVisibility(View.VISIBLE);
                    childviewHolder.botLine.setVisibility(View.INVISIBLE);
                } else {
                    childviewHolder.topLine.setVisibility(View.VISIBLE);
                    childviewHolder.botLine.setVisibility(View.VISIBLE);
                }
            } else {
                Log.d("recordlog", "getChildView: childPosition--2:" + childPosition + " " + tempchildList.size());
                childviewHolder.topLine.setVisibility(View.VISIBLE);
                childviewHolder.botLine.setVisibility(View.VISIBLE);
            }
        } else {
            Log.d("recordlog", "getChildView: childPosition--3:" + childPosition + " " + tempchildList.size());
            childviewHolder.topLine.setVisibility(View.VISIBLE);
            childviewHolder.botLine.setVisibility(View.VISIBLE);
        }
        childviewHolder.error_flag.setVisibility(View.INVISIBLE);
        if (childPosition < tempchildList.size()) {
            int error_code = tempchildList.get(childPosition).getStatusCode();
        }

        if (tempchildList.size() > 0 && tempchildList.get(childPosition) != null) {

            Log.d("recordlog", "getStatusCode: " + tempchildList.get(childPosition).getStatusCode());
            Log.d("recordlog", "getDeviceName: " + tempchildList.get(childPosition).getDeviceName());
            Log.d("recordlog", "getDeviceCmd: " + tempchildList.get(childPosition).getDeviceCmd());
            Log.d("recordlog", "getDeviceType: " + tempchildList.get(childPosition).getDeviceType());
            Log.d("recordlog", "setText: " + groupPosition);
            if (tempchildList.get(childPosition).getStatusCode() == 100) {
                childviewHolder.device_status.setTextColor(mContext.getResources().getColor(R.color.tab_color));
            } else {
                childviewHolder.device_status.setTextColor(mContext.getResources().getColor(R.color.tab_indicator));
            }

            // Status 152 replaces the device name with the unknown-device label.
            if (tempchildList.get(childPosition).getStatusCode() == 152) {
                childviewHolder.device_name.setText(mContext.getResources().getString(R.string.unknow_device_name));
            } else
                childviewHolder.device_name.setText(tempchildList.get(childPosition).getDeviceName());

            if (tempchildList.get(childPosition).getDeviceType().equals("remote") ) {
                // The check reads the device mode of the child record itself.
                if (tempchildList.get(childPosition).getDeviceMode() != 0 && tempchildList.get(childPosition).getDeviceMode() == 1) {
                    childviewHolder.device_command.setText(setIRText(tempchildList.get(childPosition).getParameter()));
                } else {
                    String stringText = getCMDString(tempchildList.get(childPosition), tempchildList.get(childPosition).getDeviceCmd());
                    childviewHolder.device_command.setText(stringText);
                }

            } else if (tempchildList.get(childPosition).getDeviceCmd().equals("setMode") || tempchildList.get(childPosition).getDeviceCmd().equals("setAuto")) {
                String stringText = getStringDeviceCmd(tempchildList.get(childPosition).getDeviceCmd());
                childviewHolder.device_command.setText(String.format(stringText, tempchildList.get(childPosition).getParameter()));
            } else if (tempchildList.get(childPosition).getDeviceCmd().equals("setPosition")) {
                String wocurtain_code = "default".equals(tempchildList.get(childPosition).getParameter()) ? " " : tempchildList.get(childPosition).getParameter();
                String[] pa = wocurtain_code.split(";");
                if (pa.length > 0) {
                    String[] w = pa[0].split(",");
                    Log.d("recordlog", "getChildView: --333" + wocurtain_code);
                    if (w.length > 2) {
                        String stringText = getStringDeviceCmd(tempchildList.get(childPosition).getDeviceCmd());
                        childviewHolder.device_command.setText(String.format(stringText, Integer.parseInt(w[2])));
                    } else {
                        String stringText = getStringDeviceCmd(tempchildList.get(childPosition).getDeviceCmd());
                        childviewHolder.device_command.setText(stringText);
                    }
                }
            } else {
                String stringText = getStringDeviceCmd(tempchildList.get(childPosition).getDeviceCmd());
                childviewHolder.device_command.setText(stringText);
            }
            // Statuses 255 and 133 are both shown with the message for code 161.
            if (tempchildList.get(childPosition).getStatusCode() == 255 || tempchildList.get(childPosition).getStatusCode() == 133) {
                String error_code_text = String.format(mContext.getResources().getString(GetQuestJson.getErrorMsg(161), 161));
                Log.d("recordlog ", "getChildView: -----10" +error_code_text);
                childviewHolder.device_status.setText(error_code_text);
            } else {
                String error_code_text = String.format(mContext.getResources().getString(GetQuestJson.getErrorMsg(tempchildList.get(childPosition).getStatusCode())), tempchildList.get(childPosition).getStatusCode());
                Log.d("recordlog ", "getChildView: -----10" +error_code_text);
                childviewHolder.device_status.setText(error_code_text);
            }
        }
        return childView;
    }

    class ViewHolder {

        TextView sceneName;
        TextView time;
        TextView status;
        TextView platform;
        ImageView topLine;
        ImageView botLine;
        ImageView error_flag;
        TextView title;
        ImageView expandArrow;
        LinearLayout actionLayout;
        LinearLayout notTitleLayout;
        TextView deviceName;
        TextView commendDescription;
        TextView actionStatus;
        TextView device_mode;
        ImageView type_ic;
        TextView paramter;
        TextView datetext;

    }

    static class ChildViewHolder {
        TextView device_name;
        TextView device_command;
        TextView device_status;
        ImageView topLine;
        ImageView botLine;
        ImageView error_flag;
    }


    /**
     * Builds the command label for a record. Customize commands show the raw command. Plain
     * commands on non-remote devices use getStringDeviceCmd. Remote commands go through WoUtils,
     * with "SetChannel" keyed by its parameter and "setAll" formatted as IR air-conditioner text.
     */
    public String getCMDString(ExecuteRecordItem recordItem, String TagName) {
        Log.d("recordlog", "getCMDString getCmdType: " + recordItem.getCmdType());
        Log.d("recordlog", "getCMDString deviceCmd: " + recordItem.getDeviceCmd());
        Boolean strResult = isNumeric(recordItem.getDeviceCmd());
        Log.d("recordlog", "getCMDString strResult: " + strResult);
        String s = "";
        if (recordItem.getCmdType().equals(UnionUtils.UNION_CUSTOMIZE_COMMAND)) {
            s = recordItem.getDeviceCmd();
        } else {
            if ((recordItem.getCmdType().equals(UnionUtils.UNION_CMD_TYPE_COMMAND) && !recordItem.getDeviceType().equals("remote"))) {
                s = getStringDeviceCmd(TagName);
            } else {
                if (strResult) {
                    s = WoUtils.getRemoteActionDes(mContext, String.valueOf(recordItem.getDeviceMode()), TagName, recordItem.getDeviceCmd());
                } else {
                    if (recordItem.getDeviceCmd().equals("SetChannel")) {
                        s = WoUtils.getRemoteActionDes(mContext, String.valueOf(recordItem.getDeviceMode()), WoUtils.getCMDTag(Integer.valueOf(recordItem.getDeviceMode()), recordItem.getParameter()), recordItem.getParameter());
                    } else {
                        if (recordItem.getDeviceCmd().equals("setAll")) {
                            s = setIRText(recordItem.getParameter());
                        } else {
                            s = WoUtils.getRemoteActionDes(mContext, String.valueOf(recordItem.getDeviceMode()), WoUtils.getCMDTag(Integer.valueOf(recordItem.getDeviceMode()), recordItem.getDeviceCmd()), recordItem.getDeviceCmd());
                        }
                    }
                }
            }
        }
        Log.d("recordlog", "getCMDString: " + s);
        return s;
    }

    /**
     * True only when every character is an ASCII digit 0 to 9. An empty string returns true, and
     * null throws. Signs and decimal points make it false, so "-1" and "1.5" are not numeric.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            int chr = str.charAt(i);
            if (chr < 48 || chr > 57)
                return false;
        }
        return true;
    }

    /**
     * Maps known command names to localized text. Unknown commands are returned unchanged,
     * "setAllStatus" returns an empty string, and null returns an empty string. Several results
     * are format strings that callers fill with a parameter.
     */
    private String getStringDeviceCmd(String DeviceCmd) {
        Log.d("recordlog", "getStringDeviceCmd: " + DeviceCmd);
        String text_code = "";
        if (DeviceCmd != null) {
            switch (DeviceCmd) {
                case "turnOff":
                    text_code = mContext.getString(R.string.Off);
                    break;
                case "turnOn":
                    text_code = mContext.getString(R.string.text_on);
                    break;
                case "setMode":
                    text_code = mContext.getString(R.string.generate_humidifier_manual_mode);
                    break;
                case "setAuto":
                    text_code = mContext.getString(R.string.generate_humidifier_auto_mode);
                    break;
                case "setAllStatus":
                    break;
                case "setPosition":
                    text_code = mContext.getString(R.string.text_curtain_open_to_percent);
                    Log.d("recordlog", "getStringDeviceCmd: -1" + text_code);
                    break;
                case "off":
                    text_code = mContext.getString(R.string.Off);
                    break;
                case "on":
                    text_code = mContext.getString(R.string.text_on);
                    break;
                case "press":
                    text_code = mContext.getString(R.string.text_press);
                    break;
                default:
                    text_code = DeviceCmd;
                    break;
            }
        }
        return text_code;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    /**
     * Formats the date header. Dates in the current year omit the year, and English locales use
     * the month name, for example "<March> 5 (<Friday>)". Other locales build the date from the
     * year, month and day suffix strings. The English check matches any default locale whose
     * string contains "en".
     */
    public String getDate(Date date) {
        String dateText = "";
        int iYear = 1970;
        Date date1 = new Date();
        date1.setTime(System.currentTimeMillis());
        //从Calendar中获取年
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date1);
         iYear = mCalendar.get(Calendar.YEAR);

        //从Calendar中获取年、月、日、星期
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTime(date);
        int tempCalendYear = tempCalendar.get(Calendar.YEAR);
        int tempMonth = tempCalendar.get(Calendar.MONTH) + 1;
        int tempDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
        int tempWeek = tempCalendar.get(Calendar.DAY_OF_WEEK);

        String tempString = switchMonth(tempMonth);
        String tempWeekString = switchWeek(tempWeek);
        if (iYear == tempCalendYear) {
            // 判断语言是否是英文
            if( Locale.getDefault().toString().contains("en")){
                dateText = tempString+" "+tempDay+" "+"("+tempWeekString+")";
            }else {
                dateText = tempMonth + mContext.getResources().getString(R.string.log_month_text) + tempDay+ mContext.getResources().getString(R.string.log_day_text)  + "(" + tempWeekString + ")";
            }
        } else {
            if( Locale.getDefault().toString().contains("en")){
                dateText = tempString +" "+tempDay+"th, "+tempCalendYear+ "("+tempWeekString+")";
            }else {
                dateText = tempCalendYear+mContext.getResources().getString(R.string.log_year_text) + tempMonth + mContext.getResources().getString(R.string.log_month_text) + tempDay+ mContext.getResources().getString(R.string.log_day_text)+"("+tempWeekString+")";
            }

        }

        Log.d("recordlog", "getDate: "+dateText);
        return dateText;
    }


    private String switchMonth(int month) {
        String tempString = "";
        Log.d("recordlog", "switchMonth: " + month);
        switch (month) {
            case 1:
                tempString = mContext.getResources().getString(R.string.january);
                break;
            case 2:
                tempString = mContext.getResources().getString(R.string.february);
                break;
            case 3:
                tempString = mContext.getResources().getString(R.string.march);
                break;
            case 4:
                tempString = mContext.getResources().getString(R.string.april);
                break;
            case 5:
                tempString = mContext.getResources().getString(R.string.may);
                break;
            case 6:
                tempString = mContext.getResources().getString(R.string.june);
                break;
            case 7:
                tempString = mContext.getResources().getString(R.string.july);
                break;
            case 8:
                tempString = mContext.getResources().getString(R.string.august);
                break;
            case 9:
                tempString = mContext.getResources().getString(R.string.september);
                break;
            case 10:
                tempString = mContext.getResources().getString(R.string.october);
                break;
            case 11:
                tempString = mContext.getResources().getString(R.string.november);
                break;
            case 12:
                tempString = mContext.getResources().getString(R.string.december);
                break;
        }
        return tempString;
    }

    private String switchDay(String day){
        String tempDay = null;
        switch (day){
        }

        return tempDay;
    }
    /**
     * week uses Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday. Any other
     * value returns an empty string.
     */
    private String switchWeek(int week) {
        String tempString = "";
        switch (week) {
            case 1:
                tempString = mContext.getResources().getString(R.string.text_sunday);
                break;
            case 2:
                tempString = mContext.getResources().getString(R.string.text_monday);
                break;
            case 3:
                tempString = mContext.getResources().getString(R.string.text_tuesday);
                break;
            case 4:
                tempString = mContext.getResources().getString(R.string.text_wednesday);
                break;
            case 5:
                tempString = mContext.getResources().getString(R.string.text_thursday);
                break;
            case 6:
                tempString = mContext.getResources().getString(R.string.text_friday);
                break;
            case 7:
                tempString = mContext.getResources().getString(R.string.text_saturday);
                break;
        }
        return tempString;
    }

}
