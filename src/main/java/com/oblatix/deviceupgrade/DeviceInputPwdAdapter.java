/*
 * Binds devices to reusable rows. Each row's Holder is also the TextWatcher of its password field,
 * so typing writes straight into the device the row currently shows. The password is stored on the
 * device object, so it survives scrolling: getView refills the field from the device each time a
 * row is bound.
 */
package com.oblatix.deviceupgrade;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatix.device.R;
import com.videogo.pre.model.device.EZDeviceInfoExt;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per device: its name and serial, and a password field whose text becomes the
 * device's upgrade password; a device whose entry failed shows its error code.
 */
public class DeviceInputPwdAdapter extends BaseAdapter {

    private final Context mContext;
    private List<EZDeviceInfoExt> mList = new ArrayList<>();
    private boolean mKeyboardShow;

    public DeviceInputPwdAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<EZDeviceInfoExt> list) {
        mList = list;
    }

    /** While the keyboard is up, the password fields show their cursor. */
    public void setKeyboardStatus(boolean show) {
        mKeyboardShow = show;
        // Rebinds the visible rows so getView applies the new cursor state.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public EZDeviceInfoExt getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_input_pwd_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        EZDeviceInfoExt device = getItem(position);
        // The device is detached before setText below fires afterTextChanged. This keeps binding
        // from rewriting a password, both on the device this recycled row showed before and on the
        // new one.
        holder.device = null;
        holder.name.setText(mContext.getString(R.string.device_input_pwd_item, device.getDeviceInfo().getName(), device.getDeviceSerial()));
        int errorCode = device.getDeviceInfoEx().getUpgradeErrorCode();
        // An error code of 0 hides the line; any other value shows it.
        holder.error.setVisibility(errorCode == 0 ? View.GONE : View.VISIBLE);
        holder.error.setText(mContext.getString(R.string.device_input_pwd_error, errorCode));
        holder.password.setText(device.getDeviceInfoEx().getUpgradeInputPwd());
        holder.password.setCursorVisible(mKeyboardShow);
        // The device is reattached only once the field holds its stored password, so edits from
        // now on go to it.
        holder.device = device;
        return convertView;
    }

    private static class Holder implements TextWatcher {
        final TextView name;
        final TextView error;
        final EditText password;
        /**
         * This is null while the row is being bound, and afterTextChanged writes only when it is
         * set.
         */
        EZDeviceInfoExt device;

        Holder(View view) {
            name = view.findViewById(R.id.device_name);
            error = view.findViewById(R.id.device_error);
            password = view.findViewById(R.id.device_password);
            password.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (device != null) {
                device.getDeviceInfoEx().setUpgradeInputPwd(s.toString());
            }
        }
    }
}
