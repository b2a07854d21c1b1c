package com.oblatix.realplay;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.camera.EZCameraInfoExt;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the live view's gallery, one per camera and endless when there are several (the
 * position wraps round the list). A page lies over the video and tells the selected camera's
 * state: loading with its progress, failure, sleep, encryption, privacy, stopped, power saving,
 * its alarm count and a snapshot's message; it clears once the video plays.
 */
public class MultiRealPlayAdapter extends BaseAdapter {

    private final Context context;
    private List<EZCameraInfoExt> itemList = new ArrayList<>();

    public MultiRealPlayAdapter(Context context) {
        this.context = context;
    }

    public void setItemList(List<EZCameraInfoExt> itemList) {
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size() > 1 ? Integer.MAX_VALUE : itemList.size();
    }

    /** The camera index of a gallery position. */
    public int checkPosition(int position) {
        return itemList.isEmpty() ? 0 : position % itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(checkPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return checkPosition(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View page = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_multi_realplay_page, parent, false);
        ((TextView) page.findViewById(R.id.page_name)).setText(((EZCameraInfoExt) getItem(position)).getCameraName());
        return page;
    }

    private void show(View page, String status, int battery) {
        if (page == null) {
            return;
        }
        TextView statusView = page.findViewById(R.id.page_status);
        statusView.setText(status);
        statusView.setVisibility(status == null ? View.GONE : View.VISIBLE);
        page.setBackgroundColor(status == null ? Color.TRANSPARENT : Color.argb(200, 0, 0, 0));
        page.findViewById(R.id.page_password_layout).setVisibility(View.GONE);
        ImageView batteryView = page.findViewById(R.id.page_battery);
        batteryView.setVisibility(battery < 0 ? View.GONE : View.VISIBLE);
        if (battery >= 0) {
            batteryView.setImageResource(battery);
        }
    }

    /** A failure's message; the code 8 (device offline) adds the hint to check the network when asked. */
    public void setLoadingFail(View page, String msg, int errorType, int battery, boolean showNetworkHint) {
        show(page, errorType == 8 && showNetworkHint ? msg + "\n" + context.getString(R.string.realplay_check_network) : msg, battery);
    }

    public void setDeviceSleepMode(View page, int battery) {
        show(page, context.getString(R.string.realplay_device_sleep), battery);
    }

    /** The encrypted overlay: the selected window plays with the video password typed on it. */
    public void setEncrypt(View page, int battery) {
        show(page, context.getString(R.string.realplay_encrypt), battery);
        if (page != null) {
            EditText password = page.findViewById(R.id.page_password);
            page.findViewById(R.id.page_password_layout).setVisibility(View.VISIBLE);
            page.findViewById(R.id.page_password_play).setOnClickListener(v ->
                    ((MultiRealPlayActivity) context).getOpControl().getmRealPlayerControl().startRealPlay(password.getText().toString()));
        }
    }

    public void setStartloading(View page, int battery) {
        show(page, context.getString(R.string.realplay_loading), battery);
    }

    public void setPrivacy(View page, int battery) {
        show(page, context.getString(R.string.realplay_privacy), battery);
    }

    public void setStopLoading(View page, int battery) {
        show(page, context.getString(R.string.realplay_stopped), battery);
    }

    public void setLoadingSuccess(View page, int battery) {
        show(page, null, battery);
    }

    public void setLoadingSuccess(View page) {
        show(page, null, -1);
    }

    public void updateLoadingProgress(View page, int progress, int battery) {
        show(page, context.getString(R.string.realplay_loading_progress, progress), battery);
    }

    /** Play stopped to save the battery (type 1 asleep, else out of time). */
    public void overTimeStop(View page, int type) {
        show(page, context.getString(type == 1 ? R.string.realplay_device_sleep : R.string.realplay_power_save_stop), -1);
    }

    public void setPlayStopCountDown(View page, int countDown, int playStatus) {
        if (page != null) {
            TextView power = page.findViewById(R.id.page_power);
            power.setText(context.getString(R.string.realplay_power_save_countdown, countDown));
            power.setVisibility(View.VISIBLE);
        }
    }

    public void dismissPowerSaveLayout(View page, int playStatus) {
        if (page != null) {
            page.findViewById(R.id.page_power).setVisibility(View.GONE);
        }
    }

    /** The active defence's seconds left; light defence (support 2) shows as light and sound. */
    public void setAlarmCount(View page, long alarmCount, int supportActiveDefense) {
        if (page != null) {
            TextView alarm = page.findViewById(R.id.page_alarm);
            alarm.setText(context.getString(supportActiveDefense == 2 ? R.string.realplay_alarm_light_count : R.string.realplay_alarm_count, alarmCount));
            alarm.setVisibility(alarmCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void updateRealplayCapture(View page, int visibility, String msg, boolean isNeedPlayVoice, int battery) {
        if (page != null) {
            TextView capture = page.findViewById(R.id.page_capture);
            capture.setText(msg);
            capture.setVisibility(visibility);
        }
    }
}
