package com.valvodor.switchbot.newMainUI.ui.Utils;

/**
 * Empty class with no fields or methods.
 */
public class BleScanAndIot {

}
