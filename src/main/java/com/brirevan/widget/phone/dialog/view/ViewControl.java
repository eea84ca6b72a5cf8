/*
 * Builds the content views for a set of dialog styles: confirm boxes, hint and tick-box variants,
 * button and check lists, one to three scroll wheels, a date picker, a permission sheet and a card
 * grid. Each public method inflates its own layout, fills the widgets from the bean and wires taps
 * to the bean's listener. The caller's Dialog is never shown or dismissed here; it is only passed
 * through to those listeners so they can act on it. Choices made before confirming, such as a tick
 * state or wheel indices, are kept in small final arrays. The anonymous listeners share these
 * arrays, update them on every change and read them when a button is tapped.
 */
package com.brirevan.widget.phone.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.common.dateselectview.view.DateSelectView;
import com.brirevan.widget.common.numberpicker.interfaces.IValueChangeListener;
import com.brirevan.widget.common.numberpicker.view.NumberPickerView;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.adapter.BottomCardListAdapter;
import com.brirevan.widget.phone.dialog.adapter.BottomCheckListAdapter;
import com.brirevan.widget.phone.dialog.adapter.ButtonCheckListAdapter;
import com.brirevan.widget.phone.dialog.adapter.ButtonListAdapter;
import com.brirevan.widget.phone.dialog.adapter.SimpleButtonListAdapter;
import com.brirevan.widget.phone.dialog.bean.BottomCheckListBean;
import com.brirevan.widget.phone.dialog.bean.BottomConfirmBean;
import com.brirevan.widget.phone.dialog.bean.BottomEmpowerBean;
import com.brirevan.widget.phone.dialog.bean.ButtonCheckListBean;
import com.brirevan.widget.phone.dialog.bean.ButtonListBean;
import com.brirevan.widget.phone.dialog.bean.DateSelectBean;
import com.brirevan.widget.phone.dialog.bean.DialogBottomCardListBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnConfirmBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnDoubleWheelBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnHintConfirmBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnMultipleChoiceBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnSingleWheelBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnThreeWheelBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnTipConfirmBean;
import com.brirevan.widget.phone.dialog.bean.ListBtnConfirmBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnConfirmBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnItemsConfirmBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnMultipleChoiceBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnTipConfirmBean;
import com.brirevan.widget.phone.popup.adapter.ListMultipleChoiceAdapter;
import com.brirevan.widget.phone.view.LimitedSizeRelativeLayout;
import com.brirevan.widget.phone.view.LimitedSizeScrollView;
import com.brirevan.widget.utils.util.AccessibilityUtils;
import com.brirevan.widget.utils.util.DimenUtil;

import java.util.Arrays;
import java.util.Calendar;

/**
 * A stateless holder of static factory methods. Each call builds a new view tree, and no view or
 * listener is kept between calls.
 */
public class ViewControl {
	/**
	 * The log tag used by the debug and warning messages in this class.
	 */
	public static final String TAG = ViewControl.class.getSimpleName();

/**
 * 创建日期 选择 选择器 View
 *
 * @param context
 * @param dateSelectBean
 * @param dialog
 * @return
 */
	public static View makeDateSelectView(Context context, DateSelectBean dateSelectBean, final Dialog dialog) {
		// The bean's date only seeds the wheel through init. The values given to the listener on
		// confirm are read back from the view's calendar, so they follow whatever the user
		// scrolled to.
		int year = dateSelectBean.getCurrentYear();
		int month = dateSelectBean.getCurrentMonth();
		int day = dateSelectBean.getCurrentDay();
		LogUtil.d(TAG, "year and month and day--->>" + year + "," + month + "," + day);
		View root = View.inflate(context, R.layout.dialog_date_select, null);
		final DateSelectView dateSelectView = (DateSelectView) root.findViewById(R.id.date_select_view);
		TextView btnCancel = (TextView) root.findViewById(R.id.btn_cancel);
		TextView btnSure = (TextView) root.findViewById(R.id.btn_sure);
		dateSelectView.init(year, month, day);
		final DateSelectBean.OnClickListener listener = dateSelectBean.getClickListener();
		// Cancel hands over no date, because nothing is read from the wheel on this path.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLeftClick(dialog, v);
				}
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The calendar is read at tap time rather than tracked on each scroll, so a
				// confirm always reports the wheel's state at that moment.
				Calendar gregorianCalendar = dateSelectView.getCalendarData().getGregorianCalendar();
				if (listener != null) {
					int year = gregorianCalendar.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based; the listener takes 1 to 12.
					int month = gregorianCalendar.get(Calendar.MONTH) + 1;
					int day = gregorianCalendar.get(Calendar.DAY_OF_MONTH);
					LogUtil.d(TAG, "year month day---->>" + year + "," + month + "," + day);
					listener.onRightClick(dialog, v, year, month, day);
				}
			}
		});
		return root;
	}

	/**
	 * 创建样式1弹窗
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeSingleBtnConfirmView(Context context, final SingleBtnConfirmBean bean, final Dialog dialog) {

		// The single-button confirm style. The title, plain content text and a single confirm
		// button are filled from the bean.
		View contentView = View.inflate(context, R.layout.layout_single_btn_confirm, null);

		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		// Caps the scrolling content area through setMaxHeight, with 195dp converted by
		// DimenUtil.dp2Px. Most of the confirm-style builders below repeat this cap.
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		//标题
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		//内容1
		TextView tvContent1= (TextView) contentView.findViewById(R.id.tv_content);
		//单按钮
		TextView tvSingle= (TextView) contentView.findViewById(R.id.tv_single);

		tvTitle.setText(bean.getTitle());
		tvContent1.setText(bean.getContentText());
		tvContent1.setGravity(bean.getContentTextGravity());
		tvSingle.setText(bean.getConfirmText());
		// The bean's listener is looked up on each tap, not when the view is built, so a listener
		// set on the bean after this returns is still called.
		tvSingle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bean.getClickListener()!=null){
					bean.getClickListener().onButtonClick(dialog,v);
				}
			}
		});


		return contentView;
	}

	/**
	 * Same as makeSingleBtnConfirmView, but the content comes from getSpanText instead of
	 * getContentText, so styled or clickable spans can be shown.
	 */
	public static View makeSingleBtnConfirmWithSpanView(Context context, final SingleBtnConfirmBean bean, final Dialog dialog) {

		View contentView = View.inflate(context, R.layout.layout_single_btn_confirm, null);

		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));


		//标题
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		//内容1
		TextView tvContent1= (TextView) contentView.findViewById(R.id.tv_content);
		//单按钮
		TextView tvSingle= (TextView) contentView.findViewById(R.id.tv_single);

		tvTitle.setText(bean.getTitle());
		tvContent1.setText(bean.getSpanText());
		tvContent1.setGravity(bean.getContentTextGravity());
		// Without LinkMovementMethod, a TextView does not route taps to ClickableSpans, so links
		// in the span text would not respond.
		tvContent1.setMovementMethod(LinkMovementMethod.getInstance());
		tvSingle.setText(bean.getConfirmText());
		tvSingle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bean.getClickListener()!=null){
					bean.getClickListener().onButtonClick(dialog,v);
				}
			}
		});


		return contentView;
	}

	/**
	 * 创建样式1弹窗
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeDoubleBtnConfirmView(Context context, final DoubleBtnConfirmBean bean, final Dialog dialog) {
		// The two-button confirm style: title, content, and left and right buttons whose texts
		// come from the bean.
		View contentView = View.inflate(context, R.layout.layout_double_btn_confirm, null);

		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		//标题
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		//内容1
		TextView tvContent1= (TextView) contentView.findViewById(R.id.tv_content);
		//取消
		TextView tvCancle= (TextView) contentView.findViewById(R.id.btn_cancel);
		//确定
		TextView tvSure= (TextView) contentView.findViewById(R.id.btn_sure);

		tvTitle.setText(bean.getTitle());
		tvContent1.setText(bean.getContentText());
		tvContent1.setGravity(bean.getContentTextGravity());
		tvCancle.setText(bean.getLeftText());
		tvSure.setText(bean.getRightText());

		// Unlike the single-button builders, the listener is captured once here. Replacing the
		// bean's listener after the view is built has no effect on these buttons.
		final DoubleBtnConfirmBean.OnClickListener listener = bean.getClickListener();
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onLeftClick(dialog,v);
				}
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onRightClick(dialog,v);
				}
			}
		});
		return contentView;
	}

	/**
	 * The span-text variant of makeDoubleBtnConfirmView, with the same capture-once listener and
	 * with link taps enabled on the content.
	 */
	public static View makeDoubleBtnConfirmWithSpanView(Context context, final DoubleBtnConfirmBean bean, final Dialog dialog) {
		View contentView = View.inflate(context, R.layout.layout_double_btn_confirm, null);
		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		//标题
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		//内容1
		TextView tvContent1= (TextView) contentView.findViewById(R.id.tv_content);
		//取消
		TextView tvCancle= (TextView) contentView.findViewById(R.id.btn_cancel);
		//确定
		TextView tvSure= (TextView) contentView.findViewById(R.id.btn_sure);

		tvTitle.setText(bean.getTitle());
		tvContent1.setText(bean.getSpanText());
		tvContent1.setGravity(bean.getContentTextGravity());
		tvContent1.setMovementMethod(LinkMovementMethod.getInstance());

		tvCancle.setText(bean.getLeftText());
		tvSure.setText(bean.getRightText());

		final DoubleBtnConfirmBean.OnClickListener listener = bean.getClickListener();
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onLeftClick(dialog,v);
				}
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onRightClick(dialog,v);
				}
			}
		});
		return contentView;
	}

	/**
	 * 创建ListBtnConfirm View
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeListBtnConfirmView(Context context, final ListBtnConfirmBean bean, final Dialog dialog){
		// Declared final so the list's click callback can hand this root view to the bean's
		// listener.
		final View contentView = View.inflate(context, R.layout.layout_list_btn_confirm, null);
		
		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		TextView tvContent= (TextView) contentView.findViewById(R.id.tv_content);
		TextView tvHint= (TextView) contentView.findViewById(R.id.tv_hint);
		ListView lvButton= (ListView) contentView.findViewById(R.id.lv_confirm);

		tvTitle.setText(bean.getTitle());
		tvContent.setText(bean.getContentText());
		tvContent.setGravity(bean.getContentTextGravity());
		CharSequence hint = bean.getHint();
		// TextUtils.isEmpty is true for both null and zero-length text, and in either case the
		// hint row is removed from the layout with GONE.
		if(TextUtils.isEmpty(hint)){
			tvHint.setVisibility(View.GONE);
		}else{
			tvHint.setText(hint);
			tvHint.setGravity(bean.getHintGravity());
		}
		CharSequence[] buttonTexts = bean.getButtonTexts();
		// An empty array leaves the ListView without an adapter, so the dialog shows no buttons at
		// all and only a warning is logged.
		if(buttonTexts.length==0){
			LogUtil.w(TAG, "传入 items 为空！");
		}else{
			// The position passed on is the index into buttonTexts. The listener receives the
			// dialog's root view rather than the tapped row.
			lvButton.setAdapter(new ButtonListAdapter(context, buttonTexts, new ButtonListAdapter.OnClickListener() {
				@Override
				public void onItemClick(int position, View itemView) {
					if(bean.getClickListener()!=null){
						bean.getClickListener().onButtonClick(dialog,position,contentView);
					}
				}
			}));
		}
		return contentView;
	}


	/**
	 * 创建样式6弹窗（带提示）
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeSingleBtnTipConfirmView(Context context, final SingleBtnTipConfirmBean bean, final Dialog dialog) {
		// A one-element array gives the anonymous listeners a shared, mutable flag, since captured
		// locals must be effectively final. The box always starts unticked.
		final boolean[] isCheck = new boolean[]{false};
		View contentView = View.inflate(context, R.layout.layout_single_btn_tip_confirm, null);

		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		//标题
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		//内容1
		TextView tvContent1= (TextView) contentView.findViewById(R.id.tv_content);
		//提示内容
		TextView tvTip= (TextView) contentView.findViewById(R.id.tv_tip);
		//提示图标
		final ImageView ivCheck= (ImageView) contentView.findViewById(R.id.iv_check);
		//勾选区域
		final LinearLayout llCheck= (LinearLayout) contentView.findViewById(R.id.ll_check);
		//确定
		TextView tvSure= (TextView) contentView.findViewById(R.id.tv_single);

		tvTitle.setText(bean.getTitle());
		tvContent1.setText(bean.getContentText());
		tvContent1.setGravity(bean.getContentTextGravity());
		tvTip.setText(bean.getTipText());
		tvSure.setText(bean.getConfirmText());
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bean.getClickCheckListener()!=null){
					// Reports the tick state at the moment of the tap. If the box was never
					// touched, this is false.
					bean.getClickCheckListener().onButtonClick(dialog, v, isCheck[0]);
				}
			}
		});
		llCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips both the icon and the flag. From false, the first tap shows the
				// selected icon and sets true, and a second tap restores the default icon and
				// false.
				if (isCheck[0]) {
					ivCheck.setImageResource(R.drawable.list_icon_multiplechoice_default);
				} else {
					ivCheck.setImageResource(R.drawable.list_icon_multiplechoice_selected);
				}
				isCheck[0] = !isCheck[0];
			}

		});

		return contentView;
	}

	/**
	 * 创建样式6弹窗（带提示）
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeDoubleBtnHintConfirmView(Context context, final DoubleBtnHintConfirmBean bean, final Dialog dialog) {
		// A two-button confirm with an extra hint line below the content.
		View contentView = View.inflate(context, R.layout.layout_double_btn_hint_confirm, null);
		
		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		//标题
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		//内容1
		TextView tvContent1= (TextView) contentView.findViewById(R.id.tv_content);
		//取消
		TextView tvCancle= (TextView) contentView.findViewById(R.id.btn_cancel);
		//确定
		TextView tvSure= (TextView) contentView.findViewById(R.id.btn_sure);

		tvTitle.setText(bean.getTitle());
		tvContent1.setText(bean.getContentText());
		tvContent1.setGravity(bean.getContentTextGravity());
		// Unlike makeListBtnConfirmView, the hint here is set without an emptiness check, so an
		// empty hint leaves the hint view at the visibility the layout gives it.
		CharSequence hint = bean.getHint();
		TextView tvHint = (TextView) contentView.findViewById(R.id.tv_hint);
		tvHint.setText(hint);
		tvHint.setGravity(bean.getHintGravity());
		tvCancle.setText(bean.getLeftText());
		tvSure.setText(bean.getRightText());

		// The bean hands back the plain double-button listener type, so the hint itself is never
		// reported to the caller.
		final DoubleBtnConfirmBean.OnClickListener listener = bean.getClickListener();
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onLeftClick(dialog,v);
				}
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onRightClick(dialog,v);
				}
			}
		});

		return contentView;
	}

	/**
	 * 创建样式6弹窗（带提示）
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeDoubleBtnTipConfirmView(Context context, final DoubleBtnTipConfirmBean bean, final Dialog dialog) {
		// A two-button confirm with a tick box. Both buttons report whether the box is ticked.
		View contentView = View.inflate(context, R.layout.layout_double_btn_tip_confirm, null);
		
		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		//标题
		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		//内容
		TextView tvContent1= (TextView) contentView.findViewById(R.id.tv_content);
		//提示内容
		TextView tvTip= (TextView) contentView.findViewById(R.id.tv_tip);
		//提示图标
		final ImageView ivCheck= (ImageView) contentView.findViewById(R.id.iv_check);
		//勾选区域
		final LinearLayout llCheck= (LinearLayout) contentView.findViewById(R.id.ll_check);
		//取消
		TextView tvCancle= (TextView) contentView.findViewById(R.id.btn_cancel);
		//确定
		TextView tvSure= (TextView) contentView.findViewById(R.id.btn_sure);

		tvTitle.setText(bean.getTitle());
		tvContent1.setText(bean.getContentText());
		tvContent1.setGravity(bean.getContentTextGravity());
		tvTip.setText(bean.getTipText());
		// Created before the three listeners below so they all share one flag. Cancel and confirm
		// read it, and the tick area flips it.
		final boolean[] isCheck = new boolean[]{false};
		tvCancle.setText(bean.getLeftText());
		tvSure.setText(bean.getRightText());

		final DoubleBtnTipConfirmBean.OnClickCheckListener listener = bean.getClickCheckListener();
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// Even cancel passes the tick state, so the caller can act on it whichever
					// button was pressed.
					listener.onLeftClick(dialog,v,isCheck[0]);
				}
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onRightClick(dialog,v,isCheck[0]);
				}
			}
		});
		llCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCheck[0]) {
					ivCheck.setImageResource(R.drawable.list_icon_multiplechoice_default);
				} else {
					ivCheck.setImageResource(R.drawable.list_icon_multiplechoice_selected);
				}
				isCheck[0] = !isCheck[0];
			}

		});

		return contentView;
	}

	/**
	 * 创建样式3弹窗
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeSingleBtnItemsConfirmView(Context context, final SingleBtnItemsConfirmBean bean,final Dialog dialog) {
		// A list of items with the confirm button drawn as the final row of the same ListView.
		View contentView = View.inflate(context, R.layout.layout_single_btn_items_confirm, null);

		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		TextView tvContent= (TextView) contentView.findViewById(R.id.tv_content);
		ListView lvItems= (ListView) contentView.findViewById(R.id.lv_items);


		tvTitle.setText(bean.getTitle());
		tvContent.setText(bean.getContentText());
		tvContent.setGravity(bean.getContentTextGravity());

		final SingleBtnItemsConfirmBean.OnListClickListener listener = bean.getListClickListener();
		CharSequence[] items = bean.getItemTexts();
		// With null or no items, no adapter is set, so neither the items nor the confirm row
		// appear.
		if (items==null || items.length<=0) {
			LogUtil.w(TAG, "传入 items 为空！");
		} else {
			// Appends the confirm text as an extra row. For items {"A","B"}, newItems becomes
			// {"A","B",confirm}, with length 3.
			final CharSequence[] newItems = Arrays.copyOf(items, items.length+1);
			newItems[newItems.length-1] = bean.getConfirmText();
			// One colour per row. The item rows 0 to length-2 get the black item colour, and the
			// confirm row's slot is left at 0.
			int[] itemsColor = new int[newItems.length];
			Arrays.fill(itemsColor,0,newItems.length-1, context.getResources().getColor(R.color.normal_popup_item_black_color));
			ButtonListAdapter adapter = new ButtonListAdapter(context, newItems, new ButtonListAdapter.OnClickListener() {
				@Override
				public void onItemClick(int position, View itemView) {
					if (listener != null) {
						 // The last index is the confirm row. In the three-row example, position 2
						 // goes to onButtonClick and positions 0 and 1 go to onItemClick.
						 if(position == newItems.length-1){
							listener.onButtonClick(dialog, itemView);
						}else{
							listener.onItemClick(dialog, position, itemView);
						}
					}
				}
			});
			adapter.setItemsColors(itemsColor);
			lvItems.setAdapter(adapter);
		}

		return contentView;
	}

	/**
	 * 创建单按钮多选View
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeSingleBtnMultipleChoiceView(Context context, final SingleBtnMultipleChoiceBean bean, final Dialog dialog) {
		// A multiple-choice list with one bottom button that reports the ticked states. The
		// content line is hidden when empty.
		View contentView = View.inflate(context, R.layout.layout_single_btn_multiple_choice, null);

		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		TextView tvContent= (TextView) contentView.findViewById(R.id.tv_content);
		TextView tvSingle= (TextView) contentView.findViewById(R.id.tv_single);
		ListView lvChoice= (ListView) contentView.findViewById(R.id.lv_choice);


		//标题
		tvTitle.setText(bean.getTitle());

		//提示内容
		CharSequence content = bean.getContent();
		if(TextUtils.isEmpty(content)){
			tvContent.setVisibility(View.GONE);
		}else {
			tvContent.setText(bean.getContent());
			tvContent.setGravity(bean.getContentGravity());
		}

		//按钮点击监听
		final SingleBtnMultipleChoiceBean.OnClickListener listener = bean.getClickListener();
		//列表数据
		CharSequence[] items = bean.getItemTexts();
		final boolean[] itemStatus = bean.getItemstatus();
		// itemsCheck is a separate copy of the starting states. It is handed to the adapter
		// alongside the bean's own array and is the array later given to the listener, so the
		// listener sees whatever the adapter changes in it.
		final boolean[] itemsCheck = itemStatus == null ? null : Arrays.copyOf(itemStatus, itemStatus.length);
		// The list is filled only when items and states are both present and equally long. For
		// example, 3 items with 2 states only logs a warning and leaves the list empty.
		if (items == null || items.length <= 0 || itemStatus==null || items.length!=itemStatus.length) {
			LogUtil.w(TAG, "传入 items 或者 itemStatus为空 ，或者二者不相等！");
		} else {
			ListMultipleChoiceAdapter adapter = new ListMultipleChoiceAdapter(context, items, itemsCheck,
					bean.getItemstatus());
			lvChoice.setAdapter(adapter);
		}

		//按钮文字
		tvSingle.setText(bean.getButtonText());
		// The button is wired even when the list was rejected. If the bean had no state array, the
		// listener then receives null instead of an array.
		tvSingle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onBottomButtonClick(dialog, itemsCheck, v);
				}

			}
		});

		return contentView;
	}

	/**
	 * 创建样式7弹窗
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeDoubleBtnMultipleChoiceView(Context context, final DoubleBtnMultipleChoiceBean bean, final Dialog dialog) {
		// The two-button version of the multiple-choice list. The same copy-and-report flow
		// applies, but here both buttons pass the checked states.
		View contentView = View.inflate(context, R.layout.layout_double_btn_multiple_choice, null);

		LimitedSizeScrollView scrollView = contentView.findViewById(R.id.sv_content);
		scrollView.setMaxHeight(DimenUtil.dp2Px(context, 195));

		TextView tvTitle= (TextView) contentView.findViewById(R.id.tv_title);
		TextView tvContent= (TextView) contentView.findViewById(R.id.tv_content);
		TextView tvCancle= (TextView) contentView.findViewById(R.id.btn_cancel);
		TextView tvSure= (TextView) contentView.findViewById(R.id.btn_sure);
		ListView lvChoice= (ListView) contentView.findViewById(R.id.lv_choice);


		//标题
		tvTitle.setText(bean.getTitle());

		//提示内容
		CharSequence content = bean.getContent();
		if(TextUtils.isEmpty(content)){
			tvContent.setVisibility(View.GONE);
		}else {
			tvContent.setText(bean.getContent());
			tvContent.setGravity(bean.getContentGravity());
		}

		//按钮点击监听
		final DoubleBtnMultipleChoiceBean.OnClickListener listener = bean.getClickListener();
		//列表数据
		CharSequence[] items = bean.getItemTexts();
		final boolean[] itemStatus = bean.getItemstatus();
		// The same rule as the single-button version: a separate copy of the starting states,
		// shared by the adapter and both buttons.
		final boolean[] itemsCheck = itemStatus == null ? null : Arrays.copyOf(itemStatus, itemStatus.length);
		// A missing or mismatched array only logs a warning. The buttons are still wired below and
		// may pass a null array.
		if (items == null || items.length <= 0 || itemStatus==null || items.length!=itemStatus.length) {
			LogUtil.w(TAG, "传入 items 或者 itemStatus为空 ，或者二者不相等！");
		} else {
			ListMultipleChoiceAdapter adapter = new ListMultipleChoiceAdapter(context, items, itemsCheck,
					bean.getItemstatus());
			lvChoice.setAdapter(adapter);
		}

		//按钮监听
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// Cancel also receives the current states, not the starting ones.
					listener.onLeftClick(dialog, itemsCheck, v);
				}

			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onRightClick(dialog, itemsCheck, v);
				}

			}
		});

		return contentView;
	}

	/**
	 * 创建样式8 双 button 单选滚轮弹窗 View
	 *
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeDoubleBtnSingleWheelView(final Context context, DoubleBtnSingleWheelBean bean,
	                                                final Dialog dialog) {
		// A single scroll wheel between two buttons. The title is shown only when it is non-empty.
		View contentView = View.inflate(context, R.layout.layout_double_btn_single_wheel, null);

		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
		TextView btnSure  = (TextView) contentView.findViewById(R.id.btn_sure);

		if(TextUtils.isEmpty(bean.getTitleText())){
			tvTitle.setVisibility(View.GONE);
		}else{
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(bean.getTitleText());
		}
		btnCancel.setText(bean.getLeftText());
		btnSure.setText(bean.getRightText());

		// The starting index must lie within 0 to itemTexts.length-1, and itemTexts must not be
		// empty, because the index is used directly on the array below.
		int currentPosition = bean.getCurrentPosition();

		final DoubleBtnSingleWheelBean.OnClickListener listener = bean.getClickListener();

		final String[] itemTexts = bean.getShowTextStr();

		// 滚动时由监听器更新，点击确定时读取
		final int[] position = new int[]{currentPosition};
		// The wheel works on indices while showing texts. With 3 texts, its values run from 0 to 2
		// and value 1 displays itemTexts[1].
		final NumberPickerView npvHour= (NumberPickerView) contentView.findViewById(R.id.grade_picker_hour);
		npvHour.setDisplayedValues(itemTexts);
		npvHour.setMinValue(0);
		npvHour.setMaxValue(itemTexts.length - 1);
		npvHour.setValue(currentPosition);
		// The content description holds the shown text rather than the index, so accessibility
		// services announce the item itself.
		npvHour.setContentDescription(itemTexts[currentPosition]);
		npvHour.setOnValueChangedListener(new IValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				// newVal is an index into itemTexts, and it is also the value later passed to
				// onRightClick.
				position[0] = newVal;
				LogUtil.d(TAG, "newVal:" + newVal);
				//无障碍
				AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED, itemTexts[newVal]);
				// The description is kept in step with each scroll, so it always names the item
				// now in the middle.
				picker.setContentDescription(itemTexts[newVal]);
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onLeftClick(dialog, v);
				}
			}
		});

		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// position[0] starts at the bean's index, so confirming without scrolling
					// returns the starting index.
					listener.onRightClick(dialog, v, position[0]);
				}
			}
		});

		return contentView;
	}


	/**
	 * 创建 样式9 双 button 双滚轮弹窗
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeDoubleBtnDoubleWheelView(final Context context, DoubleBtnDoubleWheelBean bean, final Dialog dialog) {
		// Two independent wheels. An optional change listener is told every pair of indices as it
		// changes, and it is given both buttons.
		View contentView = View.inflate(context, R.layout.layout_double_btn_double_wheel, null);

		final NumberPickerView npvFirst = contentView.findViewById(R.id.npv_first);
		final NumberPickerView npvSecond = contentView.findViewById(R.id.npv_second);

		final TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);

		final TextView btnSure = (TextView) contentView.findViewById(R.id.btn_sure);

		// Both starting indices must be within their own arrays, and both arrays must be
		// non-empty, for the same reason as in the single-wheel builder.
		int firstPosition = bean.getFirstPosition();
		int secondPosition = bean.getSecondPosition();
		final String[] firstItems = bean.getFirstItems();
		final String[] secondItems = bean.getSecondItems();
		npvFirst.setDisplayedValues(firstItems);
		npvFirst.setMinValue(0);
		npvFirst.setMaxValue(firstItems.length - 1);
		npvFirst.setValue(firstPosition);
		npvFirst.setContentDescription(firstItems[firstPosition]);

		npvSecond.setDisplayedValues(secondItems);
		npvSecond.setMinValue(0);
		npvSecond.setMaxValue(secondItems.length - 1);
		npvSecond.setValue(secondPosition);
		npvSecond.setContentDescription(secondItems[secondPosition]);

		// Shared selection: slot 0 holds the first wheel's index and slot 1 the second's. Both
		// change listeners update it, and confirm reads it.
		final int[] position = new int[]{firstPosition, secondPosition};

		final DoubleBtnDoubleWheelBean.WheelChangeListener wheelChangeListener = bean.getWheelChangeListener();
		// Fired once right away with the starting pair, before any scroll. The listener can
		// therefore adjust the buttons for the initial state as well.
		if(wheelChangeListener!=null){
			wheelChangeListener.onWheelChange(btnCancel, btnSure, position[0], position[1]);
		}
		npvFirst.setOnValueChangedListener(new IValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

				// The slot is written before the change listener runs, so the listener always sees
				// the new pair, for example (2, 0) after the first wheel moves from 1 to 2.
				position[0] = newVal;
				//无障碍
				AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED, firstItems[newVal]);
				picker.setContentDescription(firstItems[newVal]);
				if(wheelChangeListener!=null){
					wheelChangeListener.onWheelChange(btnCancel, btnSure, position[0], position[1]);
				}
			}
		});

		npvSecond.setOnValueChangedListener(new IValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				position[1] = newVal;
				//无障碍
				AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED, secondItems[newVal]);
				picker.setContentDescription(secondItems[newVal]);
				if(wheelChangeListener!=null){
					wheelChangeListener.onWheelChange(btnCancel, btnSure, position[0], position[1]);
				}
			}
		});

		final DoubleBtnDoubleWheelBean.OnClickListener listener = bean.getOnClickListener();
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onLeftClick(dialog, v);
				}
			}
		});

		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// Cancel reports nothing, and confirm reports both indices in the order of the
					// wheels.
					listener.onRightClick(dialog, v, position[0], position[1]);
				}
			}
		});
		return contentView;
	}

	/**
	 * 创建 样式9 双 button 三滚轮弹窗
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeDoubleBtnThreeWheelView(final Context context, DoubleBtnThreeWheelBean bean, final Dialog dialog) {
		// Three independent wheels with no change callback. Confirm returns all three indices at
		// once.
		View contentView = View.inflate(context, R.layout.layout_double_btn_three_wheel, null);

		final NumberPickerView npvFirst = contentView.findViewById(R.id.npv_first);
		final NumberPickerView npvSecond = contentView.findViewById(R.id.npv_second);
		final NumberPickerView npvThird = contentView.findViewById(R.id.npv_third);

		final TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
		final TextView btnSure = (TextView) contentView.findViewById(R.id.btn_sure);

		int firstPosition = bean.getFirstPosition();
		int secondPosition = bean.getSecondPosition();
		int thirdPosition = bean.getThirdPosition();
		final String[] firstItems = bean.getFirstItems();
		final String[] secondItems = bean.getSecondItems();
		final String[] thirdItems = bean.getThirdItems();
		npvFirst.setDisplayedValues(firstItems);
		npvFirst.setMinValue(0);
		npvFirst.setMaxValue(firstItems.length - 1);
		npvFirst.setValue(firstPosition);
		npvFirst.setContentDescription(firstItems[firstPosition]);

		npvSecond.setDisplayedValues(secondItems);
		npvSecond.setMinValue(0);
		npvSecond.setMaxValue(secondItems.length - 1);
		npvSecond.setValue(secondPosition);
		npvSecond.setContentDescription(secondItems[secondPosition]);

		npvThird.setDisplayedValues(thirdItems);
		npvThird.setMinValue(0);
		npvThird.setMaxValue(thirdItems.length - 1);
		npvThird.setValue(thirdPosition);
		npvThird.setContentDescription(thirdItems[thirdPosition]);

		// Slots 0, 1 and 2 follow the first, second and third wheels. Each starts at the bean's
		// index and is updated only by its own wheel's listener.
		final int[] position = new int[]{firstPosition, secondPosition, thirdPosition};

		npvFirst.setOnValueChangedListener(new IValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

				position[0] = newVal;
				//无障碍
				AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED, firstItems[newVal]);
				picker.setContentDescription(firstItems[newVal]);
			}
		});

		npvSecond.setOnValueChangedListener(new IValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				position[1] = newVal;
				//无障碍
				AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED, secondItems[newVal]);
				picker.setContentDescription(secondItems[newVal]);
			}
		});

		npvThird.setOnValueChangedListener(new IValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				position[2] = newVal;
				//无障碍
				AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED, thirdItems[newVal]);
				picker.setContentDescription(thirdItems[newVal]);
			}
		});

		final DoubleBtnThreeWheelBean.OnClickListener listener = bean.getOnClickListener();
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onLeftClick(dialog, v);
				}
			}
		});

		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// The indices are passed in wheel order. Untouched wheels report their
					// starting positions.
					listener.onRightClick(dialog, v, position[0], position[1], position[2]);
				}
			}
		});
		return contentView;
	}

	/**
	 * 创建列表 dialog，标题为空时隐藏标题和分割线
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeButtonListView( Context context, ButtonListBean bean, Dialog dialog){
		// A plain list with a bottom button appended as its last row. An empty title removes both
		// the title and its divider.
		View contentView = View.inflate(context, R.layout.layout_button_list, null);

		ListView lvItems = (ListView) contentView.findViewById(R.id.lv_items);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		View dividerLine = contentView.findViewById(R.id.divider_line);
		if(TextUtils.isEmpty(bean.getTitle())){
			dividerLine.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
		}else {
			tvTitle.setText(bean.getTitle());
		}

		final ButtonListBean.OnClickListener listener = bean.getClickListener();
		// With null or empty items, no adapter is set, so the bottom button row does not appear
		// either.
		if (bean.getItemTexts() != null && bean.getItemTexts().length > 0) {
			// The button text becomes the extra final row. For three items it sits at index 3,
			// which the callback below uses to tell it apart from the items.
			final CharSequence[] newItems = Arrays.copyOf(bean.getItemTexts(), bean.getItemTexts().length+1);
			newItems[newItems.length-1] = bean.getButtonText();
			// Besides the items, the adapter receives the bean's item gravity, whether the title
			// is empty, and false. getBottomConfirmView passes true in that last slot.
			lvItems.setAdapter(new SimpleButtonListAdapter(context, newItems, bean.getItemGravity(), TextUtils.isEmpty(bean.getTitle()), false, new SimpleButtonListAdapter.OnClickListener() {
				@Override
				public void onClick(View view, int position) {
					if (listener != null) {
						if(position == newItems.length-1){
							listener.onBottomButtonClick( dialog, view);
						}else {
							listener.onItemClick( dialog, position, view);
						}
					}
				}
			}));
		}
		return contentView;
	}

	/**
	 * 创建list
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeButtonCheckListView( Context context, ButtonCheckListBean bean, Dialog dialog){
		// A checkable list whose separate bottom button keeps the layout's text slot and uses the
		// black item colour.
		View contentView = View.inflate(context, R.layout.layout_button_check_list, null);

		ListView lvItems = (ListView) contentView.findViewById(R.id.lv_items);
		TextView btnCancel= (TextView) contentView.findViewById(R.id.tv_single);


		btnCancel.setText(bean.getButtonText());
		btnCancel.setTextColor(context.getResources().getColor(R.color.normal_popup_item_black_color));
		final ButtonCheckListBean.OnClickListener listener = bean.getListener();
		// Both the row taps and the bottom button are wired only when there are items. With none,
		// the button shows its text but does nothing when tapped.
		if (bean.getItemTexts() != null && bean.getItemTexts().length > 0) {
			lvItems.setAdapter(new ButtonCheckListAdapter(context, bean.getItemTexts(), bean.getCurrentPosition(), new ButtonCheckListAdapter.OnClickListener() {
				@Override
				public void onItemClick(int position, View itemView) {
					// Here the view comes before the position, the reverse of the order used by
					// ButtonListBean's listener.
					listener.onItemClick(dialog, itemView, position);
				}
			}));
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onBottomButtonClick(dialog, v);
				}
			});
		}
		return contentView;
	}

	/**
	 * 创建list
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View makeBottomCheckListView( Context context, BottomCheckListBean bean, Dialog dialog){
		// Like makeButtonCheckListView, but each row has a title as well as a text, and both
		// arrays go to the adapter.
		View contentView = View.inflate(context, R.layout.layout_bottom_check_list, null);

		ListView lvItems = (ListView) contentView.findViewById(R.id.lv_items);
		TextView btnCancel= (TextView) contentView.findViewById(R.id.tv_single);


		btnCancel.setText(bean.getButtonText());
		btnCancel.setTextColor(context.getResources().getColor(R.color.normal_popup_item_black_color));
		final BottomCheckListBean.OnClickListener listener = bean.getListener();
		// Rows appear only when both arrays exist and there is at least one title. The length of
		// itemTexts is not compared with that of the titles here.
		if (bean.getItemTitle() != null && bean.getItemTexts() != null && bean.getItemTitle().length > 0) {
			lvItems.setAdapter(new BottomCheckListAdapter(context, bean.getItemTitle(), bean.getItemTexts(), bean.getCurrentPosition(), new BottomCheckListAdapter.OnClickListener() {
				@Override
				public void onItemClick(int position, View itemView) {
					listener.onItemClick(dialog, itemView, position);
				}
			}));
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onBottomButtonClick(dialog, v);
				}
			});
		}
		return contentView;
	}

	/**
	 * 创建获取权限view
	 * @param context
	 * @param bottomEmpowerBean
	 * @param dialog
	 * @return
	 */
	public static View makeBottomEmpowerView( Context context, final BottomEmpowerBean bottomEmpowerBean, final Dialog dialog){
		// A permission sheet whose total height and inner scroll height are both derived from the
		// screen size and the title's measured height.
		View contentView = View.inflate(context, R.layout.layout_bottom_empower, null);

		//外层容器
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Multiplying before dividing keeps the fraction. A 2400px-tall screen gives 2400*3/5 =
		// 1440, whereas 3/5 alone would be 0 in integer arithmetic.
		int maxHeight = metrics.heightPixels * 3 / 5;
		LimitedSizeRelativeLayout rlEmpower = (LimitedSizeRelativeLayout) contentView.findViewById(R.id.rl_empower);
		rlEmpower.setMaxHeight(maxHeight);
		//滚动view
		LimitedSizeScrollView lsEmpowerScroll = (LimitedSizeScrollView) contentView.findViewById(R.id.sv_empower_scroll);
		//主标题
		TextView tvEmpowerTitle = (TextView) contentView.findViewById(R.id.tv_empower_title);
		// The title is measured off-screen at the screen width minus 32dp, using the title view's
		// own paint. getTitleText must not be null, since toString is called on it.
		int textHeight = getTotalLineHeight(tvEmpowerTitle, bottomEmpowerBean.getTitleText().toString(), metrics.widthPixels - DimenUtil.dp2Px(context, 32f));
		LogUtil.i("textHeight = " + textHeight);
		// What is left after the title and a fixed 180dp goes to the scroll area. With 1440px
		// total, a 120px title and 180dp at 540px, the scroll area is capped at 780px. Nothing
		// here stops the result from reaching zero or below when the title is tall.
		lsEmpowerScroll.setMaxHeight(maxHeight - textHeight - DimenUtil.dp2Px(context, 180));
		//副标题
		TextView tvEmpowerSubTitle = (TextView) contentView.findViewById(R.id.tv_empower_subtitle);
		//内容
		TextView tvEmpowerContent = (TextView) contentView.findViewById(R.id.tv_empower_content);
		//提示
		TextView tvEmpowerTip = (TextView) contentView.findViewById(R.id.tv_empower_tip);
		//左按钮
		final Button btnLeft = (Button) contentView.findViewById(R.id.btn_left);
		//右按钮
		final Button btnRight = (Button) contentView.findViewById(R.id.btn_right);

		//主标题
		tvEmpowerTitle.setText(bottomEmpowerBean.getTitleText());

		//副标题
		tvEmpowerSubTitle.setText(bottomEmpowerBean.getSubTitleText());

		//内容
		if (TextUtils.isEmpty(bottomEmpowerBean.getContentText())) {
			// An empty content text takes the content view out of the layout, so the remaining
			// views close the gap.
			tvEmpowerContent.setVisibility(View.GONE);
		} else {
			tvEmpowerContent.setVisibility(View.VISIBLE);
			tvEmpowerContent.setText(bottomEmpowerBean.getContentText());
		}

		//提示
		tvEmpowerTip.setText(bottomEmpowerBean.getTipText());

		//左按钮
		if (!TextUtils.isEmpty(bottomEmpowerBean.getLeftBtnText())) {
			// An empty button text keeps whatever text the layout already gives the button.
			btnLeft.setText(bottomEmpowerBean.getLeftBtnText());
		}

		//右按钮
		if (!TextUtils.isEmpty(bottomEmpowerBean.getRightBtnText())) {
			btnRight.setText(bottomEmpowerBean.getRightBtnText());
		}
		//左按钮
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomEmpowerBean.getBottomEmpowerListener() != null) {
					// The listener is looked up from the bean at tap time and receives the button
					// field. That field is the same object as the tapped view v.
					bottomEmpowerBean.getBottomEmpowerListener().onClickLeftBtn(dialog, btnLeft);
				}
			}
		});
		//右按钮
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomEmpowerBean.getBottomEmpowerListener() != null) {
					bottomEmpowerBean.getBottomEmpowerListener().onClickRightBtn(dialog, btnRight);
				}
			}
		});

		return contentView;
	}

	/**
	 * 获取文字的总行数高度
	 * @param textView
	 * @param contents
	 * @param availableWidth
	 * @return
	 */
	private static int getTotalLineHeight(TextView textView, String contents, int availableWidth) {

		// Empty or null text returns 0 at once, so no layout object is built and the caller
		// subtracts nothing for the title.
		if (TextUtils.isEmpty(contents)) {
			return 0;
		}
		// The view's paint carries its text size and typeface, so the measurement matches how the
		// title will be drawn.
		TextPaint textPaint = textView.getPaint();
		// Wraps at availableWidth with a spacing multiplier of 1.0 and no extra spacing, not the
		// TextView's own line-spacing settings. getHeight returns the summed height of the wrapped
		// lines.
		StaticLayout staticLayout = new StaticLayout(contents, textPaint, availableWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		return staticLayout.getHeight();
	}


	/**
	 * 样式1+n弹窗 标题文字居中；描述文字可居中、居左或动态居左居右
	 * @param bean 数据合集
	 * @return view视图
	 */
	public static View getBottomConfirmView(Context context, BottomConfirmBean bean, Dialog dialog) {
		// Final so the bottom button's callback can hand this root view to the listener.
		final View view = View.inflate(context, R.layout.layout_dialog_bottom_confirm, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		ListView lvItems = (ListView) view.findViewById(R.id.lv_items);
		final LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
		TextView btnOK= (TextView) view.findViewById(R.id.tv_bottom);
		View topPlaceView = view.findViewById(R.id.divider_line);

		//显示标题和描述文字
		//type=0：只显示列表选项，不显示标题描述；2：只显示描述，隐藏标题栏；
		if (bean.getType() == BottomConfirmBean.TYPE_TITLE_DESC) {
			// Without a title, the description gets a 12dp top margin in place of the title. The
			// setText below still runs, but on a view that is already GONE.
			if(TextUtils.isEmpty(bean.getTitle())){
				tvTitle.setVisibility(View.GONE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
				layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.margin_12dp);
				tvDesc.setLayoutParams(layoutParams);
			}
			tvTitle.setText(bean.getTitle());
			setDesc(tvDesc, bean);
		} else if (bean.getType() == BottomConfirmBean.TYPE_NO_TITLE_NO_DESC || TextUtils.isEmpty(bean.getDesc())) {
			llTitle.setVisibility(View.GONE);
			topPlaceView.setVisibility(View.GONE);
			// Once the header is removed, the list itself takes the bg_bottom_confirm background.
			lvItems.setBackgroundResource(R.drawable.bg_bottom_confirm);
		} else if(bean.getType()==BottomConfirmBean.TYPE_DESC){
			tvTitle.setVisibility(View.GONE);
			setDesc(tvDesc, bean);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
			layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.margin_12dp);
			tvDesc.setLayoutParams(layoutParams);
			// In description-only mode the description takes the title's colour, 16sp text and 4dp
			// of extra line spacing.
			tvDesc.setLineSpacing(context.getResources().getDimension(R.dimen.dimen_4dp), 1f);
			tvDesc.setTextColor(context.getResources().getColor(R.color.normal_popup_title_color));
			tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}

		// Sizes (dp) and colours given in the bean replace the layout's.
		if (bean.getTitleTextSize() > 0) {
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bean.getTitleTextSize());
		}
		if (bean.getTitleTextColor() != 0) {
			tvTitle.setTextColor(bean.getTitleTextColor());
		}
		// These overrides run after the type branch, so a positive description size here replaces
		// the 16sp set for TYPE_DESC. Sizes given here are in dp, not sp.
		if (bean.getDescTextSize() > 0) {
			tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bean.getDescTextSize());
		}
		if (bean.getDescTextColor() != 0) {
			tvDesc.setTextColor(bean.getDescTextColor());
		}

		//设置底部按钮文案
		btnOK.setText(bean.getButtonText());

		//按钮点击监听
		final BottomConfirmBean.OnClickListener listener = bean.getListener();

		//列表选项
		if (bean.getItemTexts() == null || bean.getItemTexts().length < 0) {
			LogUtil.w("a", "传入 items 为空！");
		} else {
			// Items are always centred. The fourth argument is true only for
			// TYPE_NO_TITLE_NO_DESC, and the fifth is true, unlike in makeButtonListView.
			SimpleButtonListAdapter simpleButtonListAdapter = new SimpleButtonListAdapter(context, bean.getItemTexts(), Gravity.CENTER, bean.getType() == BottomConfirmBean.TYPE_NO_TITLE_NO_DESC, true,
                        new SimpleButtonListAdapter.OnClickListener() {
					@Override
					public void onClick(View itemView, int position) {
						if (listener != null) {
							listener.onItemClick(dialog, itemView, position);
						}
					}
				});
			lvItems.setAdapter(simpleButtonListAdapter);
		}
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The listener receives the dialog's root view rather than the tapped button.
					listener.onBottomBtnClick(dialog, view);
				}
			}
		});
		return view;
	}

	/**
	 * 内容描述文字设置居中、居左、居右，针对居左居右，如果大于一行文字，左右自适应
	 * @param tvDesc
	 * @param bean
	 */
	public static void setDesc(final TextView tvDesc, BottomConfirmBean bean ) {
		// The text is set first, so the posted check below counts lines for this text and not for
		// an earlier one.
		tvDesc.setText(bean.getDesc());
		//0：多行居左，单行居中
		if (bean.getDescGravity() == BottomConfirmBean.GRAVITY_AUTO_CENTER_LEFT) {
			// getLineCount returns 0 until the TextView has been laid out, so the check is posted
			// to run after layout. One line gives CENTER, and three lines give LEFT with vertical
			// centring.
			tvDesc.post(new Runnable() {
				@Override
				public void run() {
                        if (tvDesc.getLineCount() > 1) {
                        tvDesc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else {
                        tvDesc.setGravity(Gravity.CENTER);
                    }
				}
			});
		} else if (bean.getDescGravity() == BottomConfirmBean.GRAVITY_AUTO_CENTER_RIGHT) {
			//1：多行居右
			tvDesc.post(new Runnable() {
				@Override
				public void run() {
                    // Only text spanning more than one line is right-aligned. With a single line,
                    // the gravity set by the layout is left unchanged.
                    if (tvDesc.getLineCount() > 1) {
                        if (tvDesc.getLineCount() > 1) {
                            tvDesc.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        } else {
                            tvDesc.setGravity(Gravity.CENTER);
                        }
                    }
				}
			});
		}
		//否则，按照开发者传入的值为准
		else {
			// Any other value is applied as raw Gravity flags, for example Gravity.LEFT.
			tvDesc.setGravity(bean.getDescGravity());
		}
	}


	/**
	 *  生成带有选项一览的dialog
	 * @param context
	 * @param bean
	 * @param dialog
	 * @return
	 */
	public static View getBottomCardListView(Context context, final DialogBottomCardListBean bean, final Dialog dialog) {
		// A titled grid of icon cards with a tappable text at the bottom.
		View contentView = View.inflate(context, R.layout.layout_dialog_bottom_card_list, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_bottom_card_list_title);
		RecyclerView rcvList = (RecyclerView) contentView.findViewById(R.id.rcv_bottom_card_list_content);
		TextView tvBottomText = (TextView) contentView.findViewById(R.id.tv_bottom_card_list_bottom_text);
		tvTitle.setText(bean.getTitleText());
		tvBottomText.setText(bean.getBottomText());
		// The adapter gets the labels and icon resources as two separate arrays from the bean.
		final BottomCardListAdapter adapter = new BottomCardListAdapter(context, bean.getContentString(), bean.getContentIconRes());
		rcvList.setAdapter(adapter);
		// A fixed grid of 5 columns, so 7 cards fill one row of 5 and a second row of 2.
		rcvList.setLayoutManager(new GridLayoutManager(context, 5));
		// Taps on the bottom text and on the cards are enabled only if a listener exists when the
		// view is built. Each tap then fetches the listener from the bean again.
		if (bean != null&&bean.getOnClickListener() != null) {
			tvBottomText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bean.getOnClickListener().onBottomClick(dialog,v);
				}
			});

			adapter.setOnItemClickListener(new BottomCardListAdapter.OnItemClickListener(){

				@Override
				public void onItemClick(View v, int position) {
					bean.getOnClickListener().onItemClick(dialog, v, position);
				}
			});
		}
		return contentView;
	}


}
