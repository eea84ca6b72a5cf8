/*
 * Robolectric tests of the dialog factories in DialogUtil. Each test builds dialogs on a fresh
 * plain activity, shows them through DialogUtil.showDialog, and drives them by clicking views
 * found by id or rows built by a list adapter. Every callback appends a short tag to the shared
 * log, and one assertion at the end compares the full order. Before each test the static dialog
 * fields of PopupActivityManager are cleared, because showing and dismissing a page dialog sets
 * and clears them, and static state outlives a single test instance.
 */
package com.brirevan.widget.phone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.common.numberpicker.view.NumberPickerView;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.bean.*;
import com.brirevan.widget.phone.dialog.childrenDialog.LoadingDialog;
import com.brirevan.widget.phone.dialog.childrenDialog.RecordDialog;
import com.brirevan.widget.phone.dialog.childrenDialog.TextDialog;
import com.brirevan.widget.phone.popup.PopupActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import galtafen.galtafen.vivo_if.galtafen.Georgia.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    private Activity activity;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupActivityManager.dialogHasPoppedUp = false;
        PopupActivityManager.dialogBean = null;
    }

    /**
     * Returns the same dialog after showing it, so a factory call can be shown and kept in one
     * expression.
     */
    private Dialog show(Dialog dialog) {
        DialogUtil.showDialog(dialog);
        return dialog;
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass, such as a
     * button.
     */
    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * Asks the adapter for a new row instead of reading a laid-out child, because these lists are
     * never laid out. The row is not attached to the list, so a click on it only reaches listeners
     * that the adapter set on the row or its children, never the item-click listener of the
     * ListView.
     */
    private View row(Dialog d, int listId, int position) {
        ListView lv = d.findViewById(listId);
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * A shared two-button listener that logs "left" or "right", so several dialog kinds use the
     * same tags.
     */
    private DoubleBtnConfirmBean.OnClickListener leftRight() {
        return new DoubleBtnConfirmBean.OnClickListener() {
            public void onLeftClick(Dialog dialog, View view) { log.add("left"); }
            public void onRightClick(Dialog dialog, View view) { log.add("right"); }
        };
    }

    @Test
    public void showAndDismissTellTheManagerOnlyForPageDialogs() {
        // The last argument, false here and true below, decides whether the manager is told. With
        // false, showing sets dialogHasPoppedUp and records the activity's toString as host, and
        // dismissing clears both.
        Dialog dialog = DialogUtil.makeSingleBtnConfirmDialog(activity, new SingleBtnConfirmBean("t", "c", "ok"), false);
        assertFalse(DialogUtil.isDialogShowing(dialog));
        show(dialog);
        assertTrue(DialogUtil.isDialogShowing(dialog));
        assertTrue(PopupActivityManager.dialogHasPoppedUp);
        assertEquals(activity.toString(), PopupActivityManager.dialogBean.getHost());
        DialogUtil.dismissDialog(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(PopupActivityManager.dialogHasPoppedUp);
        assertNull(PopupActivityManager.dialogBean);

        // With true the dialog is shown without touching the manager flag.
        Dialog onPopup = show(DialogUtil.makeSingleBtnConfirmDialog(activity, new SingleBtnConfirmBean("t", "c", "ok"), true));
        assertFalse(PopupActivityManager.dialogHasPoppedUp);
        // Once finish() has been called, dismissDialog leaves the dialog showing.
        activity.finish();
        DialogUtil.dismissDialog(onPopup);
        assertTrue("a finishing page keeps its dialog", onPopup.isShowing());
        // isDialogShowing accepts null and answers false.
        assertFalse(DialogUtil.isDialogShowing(null));
    }

    @Test
    public void confirmDialogsShowTextsAndCallTheirButtons() {
        // The content text gets a clickable span for the agreement. Clicking it passes the
        // agreement's URL string to its callback, which makes that string the first log entry.
        SingleBtnConfirmBean single = new SingleBtnConfirmBean("Title", "Read the Terms", "OK", 0xFF0000FF,
                Collections.singletonList(new AgreementBean("Terms", "https://example.com/t", url -> log.add(url))));
        single.setClickListener((dialog, view) -> log.add("single"));
        Dialog d = show(DialogUtil.makeSingleBtnConfirmWithSpanDialog(activity, single, false));
        assertEquals("Title", text(d, R.id.tv_title));
        assertEquals("OK", text(d, R.id.tv_single));
        TextView content = d.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        click(d, R.id.tv_single);

        DoubleBtnConfirmBean two = new DoubleBtnConfirmBean("T2", "C2", "No", "Yes");
        two.setClickListener(leftRight());
        d = show(DialogUtil.makeDoubleBtnConfirmDialog(activity, two, false));
        assertEquals("C2", text(d, R.id.tv_content));
        assertEquals("No", text(d, R.id.btn_cancel));
        click(d, R.id.btn_cancel);
        click(d, R.id.btn_sure);

        DoubleBtnHintConfirmBean hint = new DoubleBtnHintConfirmBean("T3", "C3", "H3", "No", "Yes");
        // Only the horizontal part of the gravity is compared below, because TextView gravity also
        // carries a vertical part.
        hint.setHintGravity(Gravity.RIGHT);
        hint.setClickListener(leftRight());
        d = show(DialogUtil.makeDoubleBtnHintConfirmDialog(activity, hint, false));
        assertEquals("H3", text(d, R.id.tv_hint));
        assertEquals(Gravity.RIGHT, ((TextView) d.findViewById(R.id.tv_hint)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(d, R.id.btn_sure);
        // Expected order: the span, the single button, left and right of the two-button dialog,
        // then right of the hint dialog.
        assertEquals(Arrays.asList("https://example.com/t", "single", "left", "right", "right"), log);
    }

    @Test
    public void tipDialogsReportTheCheckState() {
        SingleBtnTipConfirmBean single = new SingleBtnTipConfirmBean("T", "C", "Don't remind", "OK");
        single.setClickCheckListener((dialog, view, checked) -> log.add("single:" + checked));
        Dialog d = show(DialogUtil.makeSingleBtnTipConfirmDialog(activity, single, false));
        assertEquals("Don't remind", text(d, R.id.tv_tip));
        // The first click reports the unchecked state. Clicking ll_check toggles the state, so the
        // second button click reports true.
        click(d, R.id.tv_single);
        click(d, R.id.ll_check);
        click(d, R.id.tv_single);

        DoubleBtnTipConfirmBean two = new DoubleBtnTipConfirmBean("T", "C", "tip", "No", "Yes");
        two.setClickCheckListener(new DoubleBtnTipConfirmBean.OnClickCheckListener() {
            public void onLeftClick(Dialog dialog, View view, boolean isCheck) { log.add("left:" + isCheck); }
            public void onRightClick(Dialog dialog, View view, boolean isCheck) { log.add("right:" + isCheck); }
        });
        d = show(DialogUtil.makeDoubleBtnTipConfirmDialog(activity, two, false));
        // The two-button dialog also starts unchecked. The first toggle makes cancel report true,
        // and the second toggle turns it back, so sure reports false.
        click(d, R.id.ll_check);
        click(d, R.id.btn_cancel);
        click(d, R.id.ll_check);
        click(d, R.id.btn_sure);
        assertEquals(Arrays.asList("single:false", "single:true", "left:true", "right:false"), log);
    }

    @Test
    public void buttonListsReportTheTappedButton() {
        // The list dialog makes one row per button text. Clicking tv_single inside row 1 reports
        // position 1.
        ListBtnConfirmBean list = new ListBtnConfirmBean("T", "C", "hint", new CharSequence[]{"A", "B"});
        list.setHintGravity(Gravity.CENTER_HORIZONTAL);
        list.setClickListener((dialog, position, view) -> log.add("list:" + position));
        Dialog d = show(DialogUtil.makeListBtnConfirmDialog(activity, list, false));
        // Masked to the horizontal bits for the same reason as in the hint dialog above.
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) d.findViewById(R.id.tv_hint)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        row(d, R.id.lv_confirm, 1).findViewById(R.id.tv_single).performClick();

        SingleBtnItemsConfirmBean items = new SingleBtnItemsConfirmBean("T", "C", "Confirm", new CharSequence[]{"A", "B"});
        items.setListClickListener(new SingleBtnItemsConfirmBean.OnListClickListener() {
            public void onItemClick(Dialog dialog, int index, View view) { log.add("item:" + index); }
            public void onButtonClick(Dialog dialog, View view) { log.add("confirm"); }
        });
        d = show(DialogUtil.makeSingleBtnItemsConfirmDialog(activity, items, false));
        // Two item texts give three rows, because the last row carries the confirm button.
        assertEquals(3, ((ListView) d.findViewById(R.id.lv_items)).getAdapter().getCount());
        TextView first = row(d, R.id.lv_items, 0).findViewById(R.id.tv_single);
        // Item rows use the normal black popup item color from the resources.
        assertEquals(activity.getColor(R.color.normal_popup_item_black_color), first.getCurrentTextColor());
        first.performClick();
        // Clicking the text in the last row fires onButtonClick, not onItemClick.
        TextView confirm = row(d, R.id.lv_items, 2).findViewById(R.id.tv_single);
        assertEquals("Confirm", confirm.getText().toString());
        confirm.performClick();
        assertEquals(Arrays.asList("list:1", "item:0", "confirm"), log);
    }

    @Test
    public void multipleChoiceDialogsReportTheToggledStates() {
        // Both dialogs below are fed this same array. The last assertion shows it still holds
        // {true, false} afterwards, so toggling works on state kept apart from the bean's array.
        boolean[] status = {true, false};
        // An empty content string hides tv_content.
        SingleBtnMultipleChoiceBean single = new SingleBtnMultipleChoiceBean("T", "", new CharSequence[]{"A", "B"}, status, "OK",
                (dialog, itemStatus, view) -> log.add("single:" + Arrays.toString(itemStatus)));
        Dialog d = show(DialogUtil.makeSingleBtnMultipleChoiceDialog(activity, single, false));
        assertEquals(View.GONE, d.findViewById(R.id.tv_content).getVisibility());
        // Row 1 flips from false to true, so the button reports [true, true].
        row(d, R.id.lv_choice, 1).performClick();
        click(d, R.id.tv_single);

        DoubleBtnMultipleChoiceBean two = new DoubleBtnMultipleChoiceBean("T", "C", new CharSequence[]{"A", "B"}, status, "No", "Yes");
        two.setClickListener(new DoubleBtnMultipleChoiceBean.OnClickListener() {
            public void onLeftClick(Dialog dialog, boolean[] itemStatus, View view) { log.add("left:" + Arrays.toString(itemStatus)); }
            public void onRightClick(Dialog dialog, boolean[] itemStatus, View view) { log.add("right:" + Arrays.toString(itemStatus)); }
        });
        d = show(DialogUtil.makeDoubleBtnMultipleChoiceDialog(activity, two, false));
        assertEquals("C", text(d, R.id.tv_content));
        // The second dialog starts again from the array's values, so row 0 flips from true to
        // false. Cancel and sure then both report [false, false].
        row(d, R.id.lv_choice, 0).performClick();
        click(d, R.id.btn_cancel);
        click(d, R.id.btn_sure);
        assertEquals(Arrays.asList("single:[true, true]", "left:[false, false]", "right:[false, false]"), log);
        assertTrue("the bean's states stay as given", status[0] && !status[1]);
    }

    @Test
    public void multipleChoiceDialogsWithoutStatesShowNoList() {
        Dialog d = show(DialogUtil.makeSingleBtnMultipleChoiceDialog(activity,
                new SingleBtnMultipleChoiceBean("T", "", new CharSequence[]{"A"}, null, "OK", null), false));
        assertNull(((ListView) d.findViewById(R.id.lv_choice)).getAdapter());
        d = show(DialogUtil.makeDoubleBtnMultipleChoiceDialog(activity,
                new DoubleBtnMultipleChoiceBean("T", "", new CharSequence[]{"A"}, null, "No", "Yes"), false));
        assertNull(((ListView) d.findViewById(R.id.lv_choice)).getAdapter());
    }

    @Test
    public void wheelDialogsReportTheScrolledPositions() {
        // The wheel starts at position 0. smoothScrollToValue with true records the move to 2,
        // which sure passes on as position 2.
        DoubleBtnSingleWheelBean one = new DoubleBtnSingleWheelBean("T", new String[]{"a", "b", "c"}, "No", "Yes", 0);
        one.setOnClickListener(new DoubleBtnSingleWheelBean.OnClickListener() {
            public void onLeftClick(Dialog dialog, View view) { log.add("left"); }
            public void onRightClick(Dialog dialog, View view, int position) { log.add("one:" + position); }
        });
        Dialog d = show(DialogUtil.makeDoubleBtnSingleWheelDialog(activity, one, false));
        ((NumberPickerView) d.findViewById(R.id.grade_picker_hour)).smoothScrollToValue(0, 2, true);
        click(d, R.id.btn_sure);

        // Starts at 8:30. The hour wheel's values are zero-padded, so index 8 shows "08".
        TimeSelectBean time = new TimeSelectBean(activity, 8, 30);
        // The wheel listener logs 8:30 before any scroll, once the dialog is made and shown, and
        // logs again when the minute wheel moves to 45.
        time.setWheelChangeListener((cur, next, first, second) -> log.add("change:" + first + ":" + second));
        time.setOnClickListener(new TimeSelectBean.OnClickListener() {
            public void onLeftClick(Dialog dialog, View view) { log.add("left"); }
            public void onRightClick(Dialog dialog, View view, int hour, int minute) { log.add("time:" + hour + ":" + minute); }
        });
        d = show(DialogUtil.makeTimeSelectDialog(activity, time, false));
        NumberPickerView minutes = d.findViewById(R.id.npv_second);
        assertEquals("08", ((NumberPickerView) d.findViewById(R.id.npv_first)).getDisplayedValues()[8]);
        // Cancel then logs left, and sure reports the scrolled time 8:45.
        minutes.smoothScrollToValue(30, 45, true);
        click(d, R.id.btn_cancel);
        click(d, R.id.btn_sure);

        // Three wheels of two entries each start at 0. Only the third is scrolled, to 1, so the
        // concatenated result is "001".
        DoubleBtnThreeWheelBean three = new DoubleBtnThreeWheelBean(new String[]{"a", "b"}, new String[]{"c", "d"}, new String[]{"e", "f"}, "No", "Yes");
        three.setOnClickListener(new DoubleBtnThreeWheelBean.OnClickListener() {
            public void onLeftClick(Dialog dialog, View view) { log.add("left"); }
            public void onRightClick(Dialog dialog, View view, int a, int b, int c) { log.add("three:" + a + b + c); }
        });
        d = show(DialogUtil.makeDoubleBtnThirdWheelDialog(activity, three, false));
        ((NumberPickerView) d.findViewById(R.id.npv_third)).smoothScrollToValue(0, 1, true);
        click(d, R.id.btn_sure);
        assertEquals(Arrays.asList("one:2", "change:8:30", "change:8:45", "left", "time:8:45", "three:001"), log);
    }

    @Test
    public void dateDialogReportsTheMonthFromOne() {
        DateSelectBean bean = new DateSelectBean(activity, new DateSelectBean.OnClickListener() {
            public void onLeftClick(Dialog dialog, View v) { log.add("left"); }
            public void onRightClick(Dialog dialog, View v, int year, int month, int day) { log.add(year + "-" + month + "-" + day); }
        });
        // setCurrentMonth takes a month counted from 1, and sure reports 12 back as 12, with no
        // zero-based Calendar month showing through.
        bean.setCurrentYear(2020);
        bean.setCurrentMonth(12);
        bean.setCurrentDay(25);
        Dialog d = show(DialogUtil.makeDateSelcetDialog(activity, bean, false));
        click(d, R.id.btn_cancel);
        click(d, R.id.btn_sure);
        assertEquals(Arrays.asList("left", "2020-12-25"), log);
    }

    @Test
    public void editDialogHandsOverTheTypedText() {
        // An empty content string hides tv_content. onCreate runs while the dialog is being built,
        // so "create" is logged first.
        EditDialogBean bean = new EditDialogBean("T", "", "No", "Yes");
        bean.setEtHintText("name");
        bean.setOnEditListener(new EditDialogBean.OnEditListener() {
            public void onCreate(EditText etContent, ImageView ivClear, TextView textView) { log.add("create"); }
            public void onLeftClick(Dialog dialog, String str, View view, EditText editText) { log.add("left:" + str); }
            public void onRightClick(Dialog dialog, String str, View view, EditText et) { log.add("right:" + str); }
        });
        Dialog d = show(DialogUtil.makeDoubleBtnEditDialog(activity, bean, false));
        EditText et = d.findViewById(R.id.et_text);
        assertEquals("name", et.getHint().toString());
        assertEquals(View.GONE, d.findViewById(R.id.tv_content).getVisibility());
        // Sure passes the typed "Tom". Then iv_delete clears the field, so cancel passes an empty
        // string.
        et.setText("Tom");
        click(d, R.id.btn_sure);
        click(d, R.id.iv_delete);
        click(d, R.id.btn_cancel);
        assertEquals(Arrays.asList("create", "right:Tom", "left:"), log);
    }

    @Test
    public void loadingTextAndRecordDialogsShowTheirState() {
        LoadingDialog loading = DialogUtil.makeLoadingDialog(activity, new LoadingDialogBean("Wait"), false);
        show(loading);
        assertEquals("Wait", text(loading, R.id.tv_dialog_loading_text));
        // The loading icon's AnimationDrawable is already running once the dialog shows.
        assertTrue(((AnimationDrawable) ((ImageView) loading.findViewById(R.id.iv_dialog_loading_top)).getDrawable()).isRunning());
        // Passing null makes the dialog fall back to its built-in default loading text, checked
        // literally below.
        loading.setText(null);
        assertEquals("正在加载...", text(loading, R.id.tv_dialog_loading_text));

        TextLoadingDialogBean textBean = new TextLoadingDialogBean("Busy");
        textBean.setTextColor(0xFF112233);
        // The text dialog is only made, never shown, so its views are read without showing it.
        TextDialog textDialog = DialogUtil.makeTextDialog(activity, textBean, false);
        TextView tv = textDialog.findViewById(R.id.tv_text_loading);
        assertEquals("Busy", tv.getText().toString());
        assertEquals(0xFF112233, tv.getCurrentTextColor());
        // The left padding is compared in raw pixels.
        assertEquals(30, tv.getPaddingLeft());

        // The last bean string is a format with %d, which setTheRestRecordTime fills with the
        // remaining seconds, so 5 gives "5 s".
        RecordDialog record = DialogUtil.makeRecordDialog(activity, new RecordDialogBean("short", "move", "up", "%d s"), false);
        ImageView icon = record.findViewById(R.id.iv_dialog_record);
        assertEquals("move", text(record, R.id.tv_dialog_record_content));
        // A volume of 23 selects ic_dialog_record_volume_3. The shadow reports which drawable
        // resource the icon's background was created from.
        record.setVolumePicWithValue(23);
        assertEquals(R.drawable.ic_dialog_record_volume_3, shadowOf(icon.getBackground()).getCreatedFromResId());
        // The cancel scene swaps in the third bean text, "up", and the cancel picture.
        record.setCancelScene();
        assertEquals("up", text(record, R.id.tv_dialog_record_content));
        assertEquals(R.drawable.ic_dialog_record_cancel, shadowOf(icon.getBackground()).getCreatedFromResId());
        record.setTheRestRecordTime(5);
        assertEquals("5 s", text(record, R.id.tv_dialog_record_content));
    }

    @Test
    public void centredListsReportItemsAndTheBottomButton() {
        // An empty title hides tv_title. With two items the list gets a third row for the bottom
        // button, so clicking row 2 fires onBottomButtonClick.
        ButtonListBean list = new ButtonListBean("", new CharSequence[]{"A", "B"}, Gravity.CENTER, "Close");
        list.setClickListener(new ButtonListBean.OnClickListener() {
            public void onItemClick(Dialog dialog, int position, View v) { log.add("item:" + position); }
            public void onBottomButtonClick(Dialog dialog, View v) { log.add("bottom"); }
        });
        Dialog d = show(DialogUtil.makeButtonListDialog(activity, list, false));
        assertEquals(View.GONE, d.findViewById(R.id.tv_title).getVisibility());
        row(d, R.id.lv_items, 1).findViewById(R.id.btn_text).performClick();
        row(d, R.id.lv_items, 2).findViewById(R.id.btn_text).performClick();

        d = show(DialogUtil.makeButtonCheckListDialog(activity, new ButtonCheckListBean(new CharSequence[]{"A", "B"}, 0, "Cancel",
                new ButtonCheckListBean.OnClickListener() {
                    public void onItemClick(Dialog dialog, View v, int position) { log.add("check:" + position); }
                    public void onBottomButtonClick(Dialog dialog, View v) { log.add("cancel"); }
                }), false));
        // Item 0 starts checked and shows its iv_check. Clicking row 0 logs nothing, and only the
        // click on row 1 logs check:1.
        assertEquals(View.VISIBLE, row(d, R.id.lv_items, 0).findViewById(R.id.iv_check).getVisibility());
        row(d, R.id.lv_items, 0).performClick();
        row(d, R.id.lv_items, 1).performClick();
        click(d, R.id.tv_single);
        assertEquals(Arrays.asList("item:1", "bottom", "check:1", "cancel"), log);
    }

    @Test
    public void bottomSheetsSpanTheScreenAndReportClicks() {
        BottomConfirmBean confirm = new BottomConfirmBean.Builder().title("Title").desc("Desc").titleTextSize(20)
                .titleTextColor(0xFF00FF00).itemTexts(new CharSequence[]{"A", "B"}).buttonText("Cancel")
                .type(BottomConfirmBean.TYPE_TITLE_DESC).listener(new BottomConfirmBean.OnClickListener() {
                    public void onItemClick(Dialog dialog, View v, int position) { log.add("item:" + position); }
                    public void onBottomBtnClick(Dialog dialog, View v) { log.add("bottom"); }
                }).build();
        Dialog d = show(DialogUtil.makeBottomConfirmDialog(activity, confirm, false));
        // A bottom sheet sits at the bottom of its window and is exactly as wide as the screen
        // width that ScreenUtils reports.
        assertEquals(Gravity.BOTTOM, d.getWindow().getAttributes().gravity);
        assertEquals(ScreenUtils.getScreenWidth(activity), d.getWindow().getAttributes().width);
        TextView title = d.findViewById(R.id.tv_title);
        assertEquals(0xFF00FF00, title.getCurrentTextColor());
        // The title size is given in sp. The expected value multiplies by density, which assumes a
        // font scale of 1, and allows half a pixel of difference.
        assertEquals(20 * activity.getResources().getDisplayMetrics().density, title.getTextSize(), 0.5f);
        row(d, R.id.lv_items, 1).findViewById(R.id.btn_text).performClick();
        click(d, R.id.tv_bottom);

        d = show(DialogUtil.makeBottomCheckListDialog(activity, new BottomCheckListBean(new CharSequence[]{"A", "B"},
                new CharSequence[]{"a", ""}, 0, "Close", new BottomCheckListBean.OnClickListener() {
                    public void onItemClick(Dialog dialog, View v, int position) { log.add("check:" + position); }
                    public void onBottomButtonClick(Dialog dialog, View v) { log.add("close"); }
                }), false));
        // Row 1 still shows its ll_single_title block even though its second text is empty. Item 0
        // starts checked, so clicking row 1 logs check:1.
        View second = row(d, R.id.lv_items, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_single_title).getVisibility());
        second.performClick();
        click(d, R.id.tv_single);

        d = show(DialogUtil.makeBottomEmpowerDialog(activity, new BottomEmpowerBean("Allow", "sub", "content", "tip", "Deny", "Allow",
                new BottomEmpowerBean.BottomEmpowerListener() {
                    public void onClickLeftBtn(Dialog dialog, View view) { log.add("deny"); }
                    public void onClickRightBtn(Dialog dialog, View view) { log.add("allow"); }
                }), false));
        assertEquals("Deny", text(d, R.id.btn_left));
        click(d, R.id.btn_left);
        click(d, R.id.btn_right);

        d = show(DialogUtil.makeBottomCardListDialog(activity, new DialogBottomCardListBean("Share", "Cancel", new String[]{"A", "B"},
                new int[]{R.drawable.up, R.drawable.down}, new DialogBottomCardListBean.OnClickListener() {
                    public void onItemClick(Dialog dialog, View v, int position) { log.add("card:" + position); }
                    public void onBottomClick(Dialog dialog, View v) { log.add("cancel"); }
                }), false));
        RecyclerView cards = d.findViewById(R.id.rcv_bottom_card_list_content);
        cards.measure(0, 0);
        // The RecyclerView is measured unbounded and laid out by hand at 1000 by 500 so that it
        // binds view holders. Without a layout, findViewHolderForAdapterPosition would find no
        // holder.
        cards.layout(0, 0, 1000, 500);
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(d, R.id.tv_bottom_card_list_bottom_text);
        // One combined order across the four sheets: confirm list and bottom, check list and
        // close, deny and allow, card and cancel.
        assertEquals(Arrays.asList("item:1", "bottom", "check:1", "close", "deny", "allow", "card:1", "cancel"), log);
    }
}
