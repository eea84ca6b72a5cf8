/*
 * Shows a series of two-choice questions, one page per item in a ViewPager, with a row of dots and
 * a moving indicator above it. onCreate binds views, initData reads the SingleElectionButtonBean
 * for the intent's command index, initPager builds one page per item and initIndicator draws the
 * dots whose spacing drives the indicator while pages scroll. Each page's button demands a choice,
 * which is written back into its item; the last page hands the whole item list to the bean's
 * listener and finishes. Back closes the popup only when the bean allows it.
 */
package com.brirevan.widget.phone.popup.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.adapter.Custom5PagerAdapter;
import com.brirevan.widget.phone.popup.bean.SingleElectionButtonBean;
import com.brirevan.widget.phone.popup.bean.SingleElectionButtonItem;
import com.brirevan.widget.phone.toast.ToastUtil;
import com.brirevan.widget.phone.view.NoSlidingViewPager;
import com.brirevan.log.LogUtil;
import com.brirevan.widget.utils.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>单选按钮弹窗样式</p>
 *
 */
public class SingleElectionSingleButtonActivity extends PopupBaseActivity {

    private NoSlidingViewPager viewPager;   //vp
    /**
     * One page per item, built once in initPager in item order.
     */
    private List<View> childs;

    private Custom5PagerAdapter adapter;

    LinearLayout llBg;
    RelativeLayout rlIndicator;
    View          indicator;

    /**
     * Starts empty and is replaced by the bean's list; pages write choices into these same item
     * objects, so the completion listener receives the user's answers.
     */
    List<SingleElectionButtonItem> data = new ArrayList<>();

    private String titleText;

    /**
     * Pixel gap between the left edges of two neighbouring dots; it stays 0 until llBg is first
     * laid out, so the indicator cannot move before then.
     */
    private int distance;

    private TextView tvTitle;

    private SingleElectionButtonBean info;

    /**
     * Values stored through setIsSelect; any other value means the item is still unanswered and
     * its radio group starts cleared.
     */
    private static final int SELECT_NEGATIVE_OPTION = 0;    //反选

    private static final int SELECT_POSITIVE_OPTION = 1;    //正选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popup_single_election_single_button);

        // Assigns the inherited TAG field so log lines carry this class name.
        TAG = "SingleElectionSingleButtonActivity";
        LogUtil.d(TAG, "onCreate!");
        // initView must come first because initData writes the title into tvTitle.
        initView();

        initData();

        // The page count from data decides both the pages and the number of dots.
        initPager(data);
        initIndicator(data.size());
    }

    private void initData() {
        this.mCommandIndex = getIntent().getIntExtra("commandIndex", -1);
        if (this.mCommandIndex == -1) {
            wrongFinish("传入的commandIndex 为 -1，finish！");
            return;
        }
        info = (SingleElectionButtonBean) PopupActivityManager.getInfo(this.mCommandIndex);
        if (info == null) {
            wrongFinish("找到的bean 为 null，finish！");
            return;
        }

        data = info.getData();
        titleText = info.getTitleText();
        tvTitle.setText(titleText);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_single_election_button_title);
        llBg = (LinearLayout) findViewById(R.id.ll_single_election_button_indicator_bg);
        indicator = findViewById(R.id.v_single_election_button_custom_9_selected);
        rlIndicator = (RelativeLayout) findViewById(R.id.rl_single_election_button_indicator);
        viewPager = (NoSlidingViewPager) findViewById(R.id.vp_single_election_button);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                // The indicator slides in step with the scroll. Example: distance 33px, position
                // 1, offset 0.5 gives leftMargin (int) 49.5 = 49.
                layoutParams.leftMargin = (int) (distance * (position + positionOffset));

                indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "滑动结束，index = " + position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG, "onPageScrollStateChanged --> " + state);
            }
        });

    }

    private void initIndicator(int count) {
        // With zero or one item there is nothing to page between, so the indicator row is hidden.
        if (count <= 1) {
            rlIndicator.setVisibility(View.GONE);
            return;
        }
        rlIndicator.setVisibility(View.VISIBLE);
        // Adds count + 1 dots, each 5dp square and 6dp from the previous one except the first.
        for (int i = 0; i < count + 1; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.shape_custom_9_normal);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2Px(this, 5), DimenUtil.dp2Px(this, 5));
            if (i > 0) {
                params.leftMargin = DimenUtil.dp2Px(this, 6);
            }
            view.setLayoutParams(params);
            llBg.addView(view);
        }

        // Dot positions exist only after layout, so distance is measured in a layout listener that
        // removes itself on its first call. Example: 5dp width plus 6dp margin is 11dp, about 33px
        // at density 3.
        llBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                distance = llBg.getChildAt(1).getLeft() - llBg.getChildAt(0).getLeft();
                LogUtil.d(TAG, "indicator bg layout 结束... 两灰点的距离：" + distance);
            }
        });
    }

    /**
     * Builds the page for the item at currentPosition out of size pages, wiring its texts, its
     * next/complete button and its radio state to that item.
     */
    private View getChildView(final SingleElectionButtonItem item, final int currentPosition, int size) {
        View view = View.inflate(this, R.layout.layout_vp_single_election_button, null);
        TextView subTitle = (TextView) view.findViewById(R.id.tv_single_election_button_subtitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_single_election_button_content);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_single_radio);
        final RadioButton rbSelect = (RadioButton) view.findViewById(R.id.rb_single_select);
        final RadioButton rbUnselect = (RadioButton) view.findViewById(R.id.rb_single_unselect);

        final TextView tvNextBtn = (TextView) view.findViewById(R.id.tv_next_btn);
        subTitle.setText(item.getSubTitleText());
        tvContent.setText(item.getContetnText());
        // Empty radio texts keep the labels from the layout.
        if (!TextUtils.isEmpty(item.getRadioSelectText())) {
            rbSelect.setText(item.getRadioSelectText());
        }
        if (!TextUtils.isEmpty(item.getRadioUnSelectText())) {
            rbUnselect.setText(item.getRadioUnSelectText());
        }

        // Without custom text the label depends on position: with size 3, pages 0 and 1 read as
        // next step and page 2 as complete.
        if (!TextUtils.isEmpty(item.getNextBtnText())) {
            tvNextBtn.setText(item.getNextBtnText());
        } else {
            int lastPosition = size - 1;
            if (currentPosition < lastPosition) {
                tvNextBtn.setText(getString(R.string.nex_step));
            } else if (currentPosition == lastPosition) {
                tvNextBtn.setText(getString(R.string.complete));
            }
        }

        tvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither button checked a toast asks for a choice and the page stays.
                if (!rbSelect.isChecked() && !rbUnselect.isChecked()) {
                    ToastUtil.toastNormal("请选择", Toast.LENGTH_SHORT);
                    return;
                }
                if (currentPosition < size - 1) {
                    viewPager.setCurrentItem(currentPosition + 1);
                } else if (currentPosition == (size - 1)) {
                    // The listener gets data, the same list whose items the radio groups updated.
                    if (info.getSingleElectionButtonListener() != null) {
                        info.getSingleElectionButtonListener().clickComplete(SingleElectionSingleButtonActivity.this, data);
                    }
                    finish();
                }
            }
        });

        // 恢复之前的选择状态
        if (item.getIsSelect() == SELECT_POSITIVE_OPTION) {
            radioGroup.check(rbSelect.getId());
        } else if (item.getIsSelect() == SELECT_NEGATIVE_OPTION) {
            radioGroup.check(rbUnselect.getId());
        } else {
            radioGroup.clearCheck();
        }

        // Attached after the saved choice is restored, so only the user's own changes write back
        // to the item.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared group reports -1, which matches neither id and leaves the item's value
                // as it was.
                if (checkedId == R.id.rb_single_select) {
                    item.setIsSelect(SELECT_POSITIVE_OPTION);
                } else if (checkedId == R.id.rb_single_unselect) {
                    item.setIsSelect(SELECT_NEGATIVE_OPTION);
                }
            }
        });

        return view;
    }

    private void initPager(List<SingleElectionButtonItem> datas) {

        childs = new ArrayList<>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            SingleElectionButtonItem item = datas.get(i);
            View view = getChildView(item, i, size);
            childs.add(view);
        }
        // The adapter wraps the prebuilt page views, so each page keeps the state set on it above.
        adapter = new Custom5PagerAdapter(childs);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // When the bean disallows closing on back, the press is only logged and swallowed.
        if (!info.isClosePopOfClickBack()) {
            LogUtil.w(TAG, "点击返回键 不关闭 单选单按钮连续弹窗（快捷设置弹窗）！");
            return;
        }
        super.onBackPressed();
    }
}
