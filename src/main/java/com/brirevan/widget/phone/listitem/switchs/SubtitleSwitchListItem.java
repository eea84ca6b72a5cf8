/*
 * Multi-line switch row that also manages an image container. After the base binding finds the
 * switch, addBindView finds rl_image_content. addBindData first runs setOneViewShow on the left
 * and head images, then hides the container when neither image is shown. addBindData relies on the
 * container already being bound by addBindView.
 */
package com.brirevan.widget.phone.listitem.switchs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevan.widget.phone.R;

/**
 * 多行文字开关列表
 *
 * @desc 多行文字开关列表
 */
public class SubtitleSwitchListItem extends BaseSwitchListItem {

    protected ConstraintLayout rlImageContent;

    public SubtitleSwitchListItem(Context context) {
        super(context);
    }

    public SubtitleSwitchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleSwitchListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInflateView(Context context) {
        view = inflate(getContext(), R.layout.item_subtitle_switch_list, this);
    }

    @Override
    protected void addBindView(Context context) {
        // Runs the base lookup first, so switchButton is still found for this subclass.
        super.addBindView(context);
        rlImageContent = view.findViewById(R.id.rl_image_content);
    }

    @Override
    protected void addBindData() {
        setOneViewShow(leftImage, headImage);
        // Called after setOneViewShow so the visibility check sees the images' state as that call
        // left it.
        setRlImageContentShow();
        super.addBindData();
    }

    private void setRlImageContentShow() {
        if (headImage == null && leftImage == null) {
            rlImageContent.setVisibility(View.GONE);
        } else {
            // Reached when at least one image view exists. For example, head hidden and left shown
            // leaves the container VISIBLE, while both hidden gives GONE.
            if (!checkViewShow(headImage) && !checkViewShow(leftImage)) {
                rlImageContent.setVisibility(View.GONE);
            } else {
                rlImageContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray ta) {
        return ta;
    }
}
