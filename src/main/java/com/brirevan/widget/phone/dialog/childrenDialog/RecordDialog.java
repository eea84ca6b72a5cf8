/*
 * Shows a recording-status dialog with a hint line and a center image. The hint's text, background
 * and color change with the state, and the image shows a volume level from 1 to 7 or a cancel or
 * too-short icon. initData stores the RecordDialogBean before laying out, because every text
 * method reads its strings from it. Setup starts with the bean's getMoveCancel text and volume
 * level 1. Callers then switch states through the text, picture and scene methods, and each one
 * overwrites what the previous call set.
 */
package com.brirevan.widget.phone.dialog.childrenDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.BaseDialog;
import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.dialog.bean.RecordDialogBean;

public class RecordDialog extends BaseDialog {

    private TextView mTvContent; //录音提示文字信息

    private ImageView mIvCenter; //中间的音量/状态图标

    private RecordDialogBean dialogBean;

    public RecordDialog(Context context, RecordDialogBean bean, boolean startFromPopupActivity) {
        super(context, bean, startFromPopupActivity);
    }

    public RecordDialog(Context context, int theme, RecordDialogBean dialogBean, boolean startFromPopupActivity) {
        super(context, dialogBean, theme, startFromPopupActivity);
    }

    protected RecordDialog(Context context, RecordDialogBean bean, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean startFromPopupActivity) {
        super(context, bean, cancelable, cancelListener, startFromPopupActivity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initData(BaseDialogBean dialogBean) {
        this.dialogBean = (RecordDialogBean) dialogBean;
        TAG = "RecordDialog";
        //设置界面布局文件
        setContentView(R.layout.layout_dialog_record);
        initView();
    }

    @Override
    public void startAnim() {

    }

    private void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_dialog_record_content);
        mIvCenter = (ImageView) findViewById(R.id.iv_dialog_record);
        // Initial state. It relies on dialogBean having been assigned earlier in initData.
        resetText();
        setVolumePic(1);
    }

    /**
     * Clears any background, such as the red one from setAbnormalText, and restores the
     * color_white_ccffffff color before showing the getMoveCancel text.
     */
    public void resetText() {
        mTvContent.setBackgroundDrawable(null);
        Resources res = getContext().getResources();
        mTvContent.setTextColor(res.getColor(R.color.color_white_ccffffff));
        mTvContent.setText(dialogBean.getMoveCancel());
    }

    /**
     * Same look as resetText with different text, so it can follow setAbnormalText without leaving
     * the red background behind.
     */
    public void setTooShortText() {
        mTvContent.setBackgroundDrawable(null);
        Resources res = getContext().getResources();
        mTvContent.setTextColor(res.getColor(R.color.color_white_ccffffff));
        mTvContent.setText(dialogBean.getTimeShort());
    }

    /**
     * The only state with a background: the red rounded drawable with plain white text. Every
     * other text method removes this background again.
     */
    public void setAbnormalText() {
        mTvContent.setBackgroundResource(R.drawable.bg_dialog_round_corner_red);
        Resources res = getContext().getResources();
        mTvContent.setTextColor(res.getColor(R.color.color_white));
        mTvContent.setText(dialogBean.getUpCancel());
    }

    /**
     * getStillSeconds is used as a String.format pattern with nowRecordTime as its only argument.
     * For example, a pattern with one %d and the value 5 shows 5 in its place, while a pattern
     * with no specifier is shown unchanged.
     */
    public void setTheRestRecordTime(int nowRecordTime) {
        mTvContent.setBackgroundDrawable(null);
        Resources res = getContext().getResources();
        mTvContent.setTextColor(res.getColor(R.color.color_white_ccffffff));
        mTvContent.setText(String.format(dialogBean.getStillSeconds(), nowRecordTime));
    }

    /**
     * Sets the image's background, not its source. Values 2 to 7 pick their own level, and every
     * other value, including 1, 0, 8 and negatives, shows level 1.
     */
    public void setVolumePic(int volume) {
        switch (volume) {
            case 2:
                mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_volume_2);
                break;
            case 3:
                mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_volume_3);
                break;
            case 4:
                mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_volume_4);
                break;
            case 5:
                mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_volume_5);
                break;
            case 6:
                mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_volume_6);
                break;
            case 7:
                mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_volume_7);
                break;
            default:
                mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_volume_1);
                break;
        }
    }

    /**
     * Maps a raw value to a level by upper bounds. Below 15 gives 1 and 15 to 21 gives 2. Then
     * 22–23, 24–25, 26–27 and 28–29 give 3 to 6, and 30 or more gives 7. For example, 23 fails <
     * 22 but passes < 24, so it shows level 3.
     */
    public void setVolumePicWithValue(int value) {
        if (value < 15) {
            setVolumePic(1);
        } else if (value < 22) {
            setVolumePic(2);
        } else if (value < 24) {
            setVolumePic(3);
        } else if (value < 26) {
            setVolumePic(4);
        } else if (value < 28) {
            setVolumePic(5);
        } else if (value < 30) {
            setVolumePic(6);
        } else {
            setVolumePic(7);
        }
    }

    public void setCancelPic() {
        mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_cancel);
    }

    public void setTooShortPic() {
        mIvCenter.setBackgroundResource(R.drawable.ic_dialog_record_too_short);
    }

    /**
     * Scene methods set the text and the image together. A later volume update replaces only the
     * image, so resetText is needed to bring back the normal text.
     */
    public void setTooShortScene() {
        setTooShortText();
        setTooShortPic();
    }

    public void setCancelScene() {
        setAbnormalText();
        setCancelPic();
    }

}
