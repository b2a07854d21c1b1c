package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.R;

/** The cloud storage offer under the live view: its offer to buy, and a close. */
public class CloudAdView extends LinearLayout {

    public interface AdClickLitener {
        void onBuyClick(int type);

        void onCloseClick(int type);
    }

    /** 2 offers a free trial, 3 shows the plans. */
    private static final int TYPE_FREE_TRIAL = 2;

    public CloudAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cloud_ad_view, this);
    }

    public void setOnAdClickListener(AdClickLitener listener) {
        ((TextView) findViewById(R.id.cloud_ad_buy)).setOnClickListener(v -> listener.onBuyClick(TYPE_FREE_TRIAL));
        findViewById(R.id.cloud_ad_close).setOnClickListener(v -> {
            setVisibility(GONE);
            listener.onCloseClick(TYPE_FREE_TRIAL);
        });
    }
}
