/*
 * Records a voice sample and lets the user pick two pitch-shift levels per device, one on each
 * seek bar. Holding the record button calls the presenter's startRecord and stopRecord, and the
 * presenter reports back through updateRecordDialog and recordSuccess. Each bar's level is kept in
 * a map inside VideoGoSDKCacheData, keyed by device serial. initData loads the maps, and each bar
 * saves its value when dragging ends. The seek bars and listen buttons only take effect once the
 * recorded file exists.
 */
package com.oblatix.devicemgt.devicemedia.voicetalk

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblatix.device.R
import com.oblatix.ui.widget.EzTitleBar
import com.oblatix.videogosdk.cache.VideoGoSDKCacheData
import com.videogo.ui.BaseActivity
import com.videogo.util.LocalInfo
import com.videogo.util.Utils
import java.io.File
import java.util.HashMap

@Route(path = "/devicemedia/PitchShifterActivity", extras = 5)
class PitchShifterActivity : BaseActivity<PitchShifterContract.Presenter>(), PitchShifterContract.View {

    @BindView(R.id.titleBar)
    lateinit var titleBar: EzTitleBar

    @BindView(R.id.voiceSeekBarGirl)
    lateinit var voiceSeekBarGirl: SeekBar

    @BindView(R.id.voiceSeekBarMan)
    lateinit var voiceSeekBarMan: SeekBar

    @BindView(R.id.voiceManLevel)
    lateinit var voiceManLevel: TextView

    @BindView(R.id.voiceGirlLevel)
    lateinit var voiceGirlLevel: TextView

    @BindView(R.id.recordBtn)
    lateinit var recordBtn: LinearLayout

    @BindView(R.id.tryListenMan)
    lateinit var tryListenMan: TextView

    @BindView(R.id.tryListenGirl)
    lateinit var tryListenGirl: TextView

    @BindView(R.id.recordDialog)
    lateinit var recordDialog: LinearLayout

    @BindView(R.id.recordCountDown)
    lateinit var recordCountDown: TextView

    @BindView(R.id.recordVolume)
    lateinit var recordVolume: ImageView

    @BindView(R.id.recordIcon)
    lateinit var recordIcon: ImageView

    private var deviceSerial: String? = null

    /**
     * Whether this file exists is the only test of whether a sample has been recorded. The name
     * ends with the last four characters of the user id, or the whole id if it is shorter.
     */
    private val voiceFile = File(LocalInfo.getAppFolder() + "/recordvoice/pitch_shifter_${LocalInfo.getInstance().getUserId().takeLast(4)}")
    /**
     * Indexed directly by the volume value in updateRecordDialog, so that value must be 0 to 4.
     */
    private val voiceImg : IntArray = intArrayOf(
            R.drawable.icn_recording01,
            R.drawable.icn_recording02,
            R.drawable.icn_recording03,
            R.drawable.icn_recording04,
            R.drawable.icn_recording05
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PitchShifterPresenter(this)
        setContentView(R.layout.activity_pitch_shifter)
        ButterKnife.bind(this)
        // initView must run after ButterKnife.bind because it uses the lateinit views. initData
        // runs after initView, so the progress it sets already fires the listeners that place the
        // level labels.
        initView()
        initData()
    }

    /**
     * Sets both listen buttons' backgrounds from whether the file exists: the enabled drawable if
     * it does, the disabled one otherwise.
     */
    override fun recordSuccess() {
        if (voiceFile.exists()) {
            tryListenMan.setBackgroundResource(R.drawable.listen_btn_bg)
            tryListenGirl.setBackgroundResource(R.drawable.listen_btn_bg)
        } else {
            tryListenMan.setBackgroundResource(R.drawable.listen_btn_bg_dis)
            tryListenGirl.setBackgroundResource(R.drawable.listen_btn_bg_dis)
        }
    }

    /**
     * A negative countDown or volume leaves that part unchanged, so a caller can update just one
     * of them. Hiding the dialog ignores both values.
     */
    override fun updateRecordDialog(show: Boolean, countDown: Int, volume: Int) {
        if (show) {
            recordDialog.visibility = View.VISIBLE
            if (volume >= 0) {
                recordVolume.setImageResource(voiceImg[volume])
            }
            if (countDown >= 0) {
                recordCountDown.text = getString(R.string.record_time_clock, countDown)
            }
        } else {
            recordDialog.visibility = View.GONE
        }
    }

    private fun initView() {
        titleBar.setTitle(R.string.pitch_shifter)
        titleBar.addBackButton {
            finish()
        }
        voiceSeekBarMan.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // post defers the label placement until after the current layout pass, when the
                // bar and label widths are measured. initData sets progress before the first
                // layout.
                voiceSeekBarMan.post {
                    updateSeekBarOffset(voiceSeekBarMan, voiceManLevel)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Unchecked cast. It relies on initData having replaced an unreadable cache entry
                // with an empty map.
                val manMap = VideoGoSDKCacheData.PITCH_SHIFTER_MAN.get() as HashMap<String, Int>
                // With no recording the drag is undone: the bar returns to the saved level, or to
                // 7 when this device has none (the default -7 negated), and nothing is saved.
                if (!voiceFile.exists()) {
                    // Man levels are stored negated
                    seekBar?.progress = (manMap[deviceSerial] ?: -7) * -1
                    showToast(R.string.voice_not_record_hint)
                    return
                }
                // Nothing is saved when the activity was opened without a device serial.
                deviceSerial?.run {
                    manMap[this] = voiceSeekBarMan.progress * -1
                    VideoGoSDKCacheData.PITCH_SHIFTER_MAN.set(manMap)
                }
            }
        })

        voiceSeekBarGirl.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                voiceSeekBarGirl.post {
                    updateSeekBarOffset(voiceSeekBarGirl, voiceGirlLevel)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val girlMap = VideoGoSDKCacheData.PITCH_SHIFTER_GIRL.get() as HashMap<String, Int>
                if (!voiceFile.exists()) {
                    // Same undo as the other bar, but these levels are stored unnegated, with a
                    // default of 7.
                    seekBar?.progress = girlMap[deviceSerial] ?: 7
                    showToast(R.string.voice_not_record_hint)
                    return
                }
                deviceSerial?.run {
                    girlMap[this] = voiceSeekBarGirl.progress
                    VideoGoSDKCacheData.PITCH_SHIFTER_GIRL.set(girlMap)
                }
            }
        })

        // Returning true consumes ACTION_DOWN so that later UP and CANCEL events reach this
        // listener. CANCEL also calls stopRecord, so an interrupted press still stops recording.
        recordBtn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    recordIcon.setImageResource(R.drawable.icn_recording_sel)
                    presenter.startRecord()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    recordIcon.setImageResource(R.drawable.icn_recording)
                    presenter.stopRecord()
                }
            }
            return@setOnTouchListener true
        }
        tryListenMan.setOnClickListener {
            if (!voiceFile.exists()) {
                showToast(R.string.voice_not_record_hint)
                return@setOnClickListener
            }
            // Negated into the stored form before it is passed on, matching what
            // onStopTrackingTouch saves for this bar.
            presenter.startPlay(voiceSeekBarMan.progress * -1)
        }
        tryListenGirl.setOnClickListener {
            if (!voiceFile.exists()) {
                showToast(R.string.voice_not_record_hint)
                return@setOnClickListener
            }
            presenter.startPlay(voiceSeekBarGirl.progress)
        }
    }

    private fun initData() {
        // May be null, in which case the map lookups below fall back to their defaults.
        deviceSerial = getIntent().getStringExtra("com.oblatix.tv.EXTRA_DEVICE_ID")
        // Any failure while reading or casting the cache entry resets it to an empty map and sets
        // the bar to 7.
        try {
            voiceSeekBarMan.progress = ((VideoGoSDKCacheData.PITCH_SHIFTER_MAN.get() as HashMap<String, Int>)[deviceSerial] ?: -7) * -1
        } catch (e : Throwable) {
            e.printStackTrace()
            VideoGoSDKCacheData.PITCH_SHIFTER_MAN.set(HashMap<String, Int>())
            voiceSeekBarMan.progress = 7
        }

        try {
            voiceSeekBarGirl.progress = (VideoGoSDKCacheData.PITCH_SHIFTER_GIRL.get() as HashMap<String, Int>)[deviceSerial] ?: 7
        } catch (e : Throwable) {
            e.printStackTrace()
            VideoGoSDKCacheData.PITCH_SHIFTER_GIRL.set(HashMap<String, Int>())
            voiceSeekBarGirl.progress = 7
        }
    }

    private fun updateSeekBarOffset(seekBar : SeekBar, level : TextView) {
        // Example: a 300 px bar, 20 dp = 40 px, 30 dp = 60 px, max 14, progress 7 and a 20 px
        // label give thumbWidth 260 and progressWidth 130. leftMargin is then 60 + 130 − 10 = 180,
        // which centres the label over the thumb.
        val thumbWidth = seekBar.width - Utils.dip2px(this@PitchShifterActivity, 20f)
        val progressWidth = seekBar.progress * thumbWidth / seekBar.max
        val textOffset : Int = level.width / 2
        val leftMargin = Utils.dip2px(this@PitchShifterActivity, 30f) + progressWidth - textOffset
        level.text = seekBar.progress.toString()
        (level.layoutParams as RelativeLayout.LayoutParams).leftMargin = leftMargin
    }
}
