/*
 * Queries and toggles the device Bluetooth adapter. isBluetoothEnabled returns false when there is
 * no adapter. getBluetoothState throws in that case, and isBluetoothOpen and setBluetooth pass
 * that exception on. setBluetooth reads the current state before it calls enable or disable.
 */
package com.pi.general;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public class BluetoothUtils {

    public static boolean isBluetoothEnabled(@NonNull Context context) {
        // From API 18 the adapter comes from the BluetoothManager system service, and earlier
        // versions use the default adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter bluetoothAdapter = btManager.getAdapter();

            return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        }
    }

    /**
     * 返回设备蓝牙当前状态。取值有且仅有：仅关闭、开启中、关闭中、仅开启<br/>
     * BluetoothAdapter.STATE_ON;<br/>
     * BluetoothAdapter.STATE_OFF;<br/>
     * BluetoothAdapter.STATE_TURNING_ON;<br/>
     * BluetoothAdapter.STATE_TURNING_OFF;
     *
     * @throws Exception 没有找到蓝牙设备
     */
    public static int getBluetoothState() throws Exception {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            throw new Exception("Bluetooth device not found!");
        }
        return bluetoothAdapter.getState();
    }

    /**
     * 判断设备蓝牙是否已开启，处于开启或开启中状态均返回true
     *
     * @throws Exception 没有找到蓝牙设备
     */
    public static boolean isBluetoothOpen() throws Exception {
        int state = getBluetoothState();
        // A radio that is still turning on counts as open, and one that is turning off counts as
        // closed.
        return state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_TURNING_ON;
    }

    public static void setBluetooth(boolean enable) throws Exception {
        // Acts only when the open state differs from the request. So setBluetooth(true) during
        // STATE_TURNING_ON does nothing, and neither does setBluetooth(false) during
        // STATE_TURNING_OFF.
        if (isBluetoothOpen() != enable) {
            if (enable) {
                BluetoothAdapter.getDefaultAdapter().enable();
            } else {
                BluetoothAdapter.getDefaultAdapter().disable();
            }
        }
    }
}
