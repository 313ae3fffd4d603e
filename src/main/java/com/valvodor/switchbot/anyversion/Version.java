/*
 * Holds one release description: a name and note, version codes and download URLs for the app and
 * each device family, and a forceUpgrade value. Objects start from the six-argument constructor.
 * Other codes and URLs stay 0 or null until a setter or a direct field write fills them. It is
 * Parcelable so it can travel in Intents and Bundles, and writeToParcel and the private Parcel
 * constructor must stay in lockstep.
 */
package com.valvodor.switchbot.anyversion;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {
    public String name;
    public String note;
    public String URL;
    /**
     * apkcode is the value VersionDialog passes to Downloads.submit, together with apkURL, when
     * the user accepts an update.
     */
    public int apkcode;
    public int wohandcode;
    public int wobuttoncode;
    public int wolinkcode;
    public int wolinkwificode;
    public int woMeterCode;
    public int woPlugCode;
    public int woCurtainCode;
    public int woFanCode;
    public int woFanWifiCode;
    public int wolinkMiniWificode;
    public int wolinkMinicode;
    public int wolinkPluscode;
    public int wolinkPlusWificode;
    public int woHumiWifiCode;
    /**
     * Any URL may be null. Parcel writeString and readString carry null through, so an unset URL
     * round-trips as null.
     */
    public String apkURL;
    public String wolinkURL;
    public String wolinkPlusURL;
    public String wolinkMiniURL;
    public String woMeterURL;
    public String woFanUrl;
    public String woFanWifiUrl;
    public String wolinkMiniWifiUrl;
    public String wohandURL;
    public String wobuttonURL;
    public String woHumiWifiUrl;
    /**
     * Kept as text rather than a boolean. It is parcelled and printed as a String.
     */
    public String forceUpgrade;

    /**
     * Sets only the base fields. The WoLink and WoLinkPlus groups have their own setters, and
     * every other device code and URL must be assigned directly.
     */
    public Version(String name, String note, String URL, int apkcode, int wohandcode, int wobuttoncode) {
        this.name = name;
        this.note = note;
        this.URL = URL;
        this.apkcode = apkcode;
        this.wohandcode = wohandcode;
        this.wobuttoncode = wobuttoncode;
    }


    /**
     * Fills the WoLink code, URL and Wi-Fi code in one call. There is no WoLink Wi-Fi URL field to
     * go with it.
     */
    public void setWoLinkInfo(int wolinkcode, String wolinkURL, int wolinkwificode) {
        this.wolinkcode = wolinkcode;
        this.wolinkURL = wolinkURL;
        this.wolinkwificode = wolinkwificode;
    }

    /**
     * Same pattern for the WoLinkPlus group, under the method name as written.
     */
    public void setWoLinPluskInfo(int wolinkPluscode, String wolinkPlusURL, int wolinkPlusWificode) {
        this.wolinkPluscode = wolinkPluscode;
        this.wolinkPlusURL = wolinkPlusURL;
        this.wolinkPlusWificode = wolinkPlusWificode;
    }

    @Override
    public String toString() {
        // Prints only part of the state. woMeterCode, woCurtainCode, woFanCode, woFanWifiCode,
        // woHumiWifiCode and the meter, fan, fan Wi-Fi, mini Wi-Fi and humidifier Wi-Fi URLs are
        // left out of this string.
        return "Version{" +
                "name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", URL='" + URL + '\'' +
                ", apkcode=" + apkcode +
                ", wohandcode=" + wohandcode +
                ", wobuttoncode=" + wobuttoncode +
                ", wolinkcode=" + wolinkcode +
                ", wolinkwificode=" + wolinkwificode +
                ", wolinkPluscode=" + wolinkPluscode +
                ", wolinkPlusWificode=" + wolinkPlusWificode +
                ", wolinkMinicode=" + wolinkMinicode +
                ", wolinkMiniWificode=" + wolinkMiniWificode +
                ", woPlugCode=" + woPlugCode +
                ", apkURL='" + apkURL + '\'' +
                ", wolinkURL='" + wolinkURL + '\'' +
                ", wolinkPlusURL='" + wolinkPlusURL + '\'' +
                ", wolinkMiniURL='" + wolinkMiniURL + '\'' +
                ", wohandURL='" + wohandURL + '\'' +
                ", wobuttonURL='" + wobuttonURL + '\'' +
                ", forceUpgrade='" + forceUpgrade + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel is positional: values are read back by order alone, so this sequence must match
        // Version(Parcel) exactly. For example, the ninth entry is apkURL, written after the two
        // WoLink ints. Moving it on one side only would shift every later field.
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeString(this.URL);
        dest.writeInt(this.apkcode);
        dest.writeInt(this.wohandcode);
        dest.writeInt(this.wobuttoncode);
        dest.writeInt(this.wolinkcode);
        dest.writeInt(this.wolinkwificode);
        dest.writeString(this.apkURL);
        dest.writeString(this.wohandURL);
        dest.writeString(this.wobuttonURL);
        dest.writeString(this.wolinkURL);
        dest.writeString(this.forceUpgrade);
        // Device codes follow the first block of strings. A new field must be added in the same
        // slot on both the write side and the read side.
        dest.writeInt(this.woMeterCode);
        dest.writeInt(this.woPlugCode);
        dest.writeInt(this.woCurtainCode);
        dest.writeInt(this.woFanCode);
        dest.writeInt(this.woFanWifiCode);
        dest.writeInt(this.wolinkMiniWificode);
        dest.writeInt(this.wolinkMinicode);
        dest.writeInt(this.wolinkPluscode);
        dest.writeInt(this.wolinkPlusWificode);
        dest.writeInt(this.woHumiWifiCode);
        dest.writeString(this.wolinkPlusURL);
        dest.writeString(this.wolinkMiniURL);
        dest.writeString(this.woMeterURL);
        dest.writeString(this.woFanUrl);
        dest.writeString(this.woFanWifiUrl);
        dest.writeString(this.wolinkMiniWifiUrl);
        dest.writeString(this.woHumiWifiUrl);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Version objects, so it must stay
     * public static final and keep this name.
     */
    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            // Used when a Version array is unparcelled.
            return new Version[size];
        }
    };

    /**
     * Private, so unparcelling goes only through CREATOR. The reads mirror writeToParcel in order,
     * and a mismatch yields wrong field values with no compile error.
     */
    private Version(Parcel in) {
        this.name = in.readString();
        this.note = in.readString();
        this.URL = in.readString();
        this.apkcode = in.readInt();
        this.wohandcode = in.readInt();
        this.wobuttoncode = in.readInt();
        this.wolinkcode = in.readInt();
        this.wolinkwificode = in.readInt();
        this.apkURL = in.readString();
        this.wohandURL = in.readString();
        this.wobuttonURL = in.readString();
        this.wolinkURL = in.readString();
        this.forceUpgrade = in.readString();
        this.woMeterCode = in.readInt();
        this.woPlugCode = in.readInt();
        this.woCurtainCode = in.readInt();
        this.woFanCode = in.readInt();
        this.woFanWifiCode = in.readInt();
        this.wolinkMiniWificode = in.readInt();
        this.wolinkMinicode = in.readInt();
        this.wolinkPluscode = in.readInt();
        this.wolinkPlusWificode = in.readInt();
        this.woHumiWifiCode = in.readInt();
        this.wolinkPlusURL = in.readString();
        this.wolinkMiniURL = in.readString();
        this.woMeterURL = in.readString();
        this.woFanUrl = in.readString();
        this.woFanWifiUrl = in.readString();
        this.wolinkMiniWifiUrl = in.readString();
        this.woHumiWifiUrl = in.readString();
    }
}
