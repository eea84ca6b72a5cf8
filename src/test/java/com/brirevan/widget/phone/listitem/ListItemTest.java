/*
 * Robolectric tests that build list-item widgets, either from attribute sets or in code, and check
 * what they show: texts, visibility, text size and colour, the background selected by corner type,
 * and the check-box drawable. They also check how clicks, switch changes, text changes and editor
 * actions reach the listeners set on the item. Each test creates its own widgets on the
 * application context, so no widget is shared between tests. Only the locale test changes
 * Robolectric qualifiers part-way through.
 */
package com.brirevan.widget.phone.listitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.choice.BaseChoiceListItem;
import com.brirevan.widget.phone.listitem.choice.MultiHeadLeftChoiceListItem;
import com.brirevan.widget.phone.listitem.choice.MultiHeadRightChoiceListItem;
import com.brirevan.widget.phone.listitem.choice.SingleLeftChoiceListItem;
import com.brirevan.widget.phone.listitem.choice.SingleRightChoiceListItem;
import com.brirevan.widget.phone.listitem.choice.SubtitleLeftChoiceListItem;
import com.brirevan.widget.phone.listitem.choice.SubtitleRightChoiceListItem;
import com.brirevan.widget.phone.listitem.edit.GlobalEditListItem;
import com.brirevan.widget.phone.listitem.edit.NormalEditListItem;
import com.brirevan.widget.phone.listitem.edit.SubtitleEditListItem;
import com.brirevan.widget.phone.listitem.head.MultiHeadListItem;
import com.brirevan.widget.phone.listitem.head.SubtitleHeadListItem;
import com.brirevan.widget.phone.listitem.normal.GlobalNormalListItem;
import com.brirevan.widget.phone.listitem.normal.SingleImageDetailListItem;
import com.brirevan.widget.phone.listitem.normal.SingleNormalDetailListItem;
import com.brirevan.widget.phone.listitem.normal.SingleNormalListItem;
import com.brirevan.widget.phone.listitem.normal.SubtitleNormalListItem;
import com.brirevan.widget.phone.listitem.switchs.BaseSwitchListItem;
import com.brirevan.widget.phone.listitem.switchs.MultiHeadSwitchListItem;
import com.brirevan.widget.phone.listitem.switchs.SingleSwitchListItem;
import com.brirevan.widget.phone.listitem.switchs.SubtitleSwitchListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListItemTest {

    /**
     * Widgets built on this context read resources under the run's current qualifiers, so a later
     * setQualifiers call only affects contexts fetched after it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static AttributeSet attrs(Object... pairs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // The loop steps by two, so pairs[i] is always an id and pairs[i + 1] is its value.
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void everyKindInflatesItsLayoutAndShowsItsTitle() {
        // One attribute set is passed to every constructor below, and each widget reads it on its
        // own.
        AttributeSet a = attrs(R.attr.titleText, "Title");
        // Only the kinds listed in this array get the title check, so a new list-item kind must be
        // added here to be covered.
        BaseListItem[] items = {new SingleNormalListItem(context, a), new SingleNormalDetailListItem(context, a),
                new SubtitleNormalListItem(context, a), new SingleImageDetailListItem(context, a),
                new GlobalNormalListItem(context, a), new NormalEditListItem(context, a),
                new SubtitleEditListItem(context, a), new GlobalEditListItem(context, a),
                new SingleSwitchListItem(context, a), new SubtitleSwitchListItem(context, a),
                new MultiHeadSwitchListItem(context, a), new SubtitleHeadListItem(context, a),
                new MultiHeadListItem(context, a), new SingleLeftChoiceListItem(context, a),
                new SingleRightChoiceListItem(context, a), new SubtitleLeftChoiceListItem(context, a),
                new SubtitleRightChoiceListItem(context, a), new MultiHeadLeftChoiceListItem(context, a),
                new MultiHeadRightChoiceListItem(context, a)};
        for (BaseListItem item : items) {
            assertEquals("Title", item.getTitleText().toString());
            assertEquals(View.VISIBLE, item.getTitle().getVisibility());
            // Switch and choice kinds must also have their control inflated, and the instanceof
            // checks limit that extra assertion to those base types.
            if (item instanceof BaseSwitchListItem) {
                assertNotNull(((BaseSwitchListItem) item).getSwitchButton());
            }
            if (item instanceof BaseChoiceListItem) {
                assertNotNull(((BaseChoiceListItem) item).getChoice());
            }
        }
    }

    @Test
    public void itemsWithoutAttributesTakeTheDefaultTextStyleAndInputType() {
        // The one-argument constructor takes no attribute set, so the size of 17 and the black
        // colour asserted below come from the widget's own defaults.
        SingleNormalListItem item = new SingleNormalListItem(context);
        item.setTitleText("Title");
        assertEquals(17f, item.getTitleTextSize(), 0.01f);
        assertEquals(context.getColor(R.color.color_black), item.getTitleTextColor());
        NormalEditListItem edit = new NormalEditListItem(context, attrs(R.attr.editHint, "Name"));
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so the check holds whatever
        // variation or flags the default input type carries.
        assertEquals(InputType.TYPE_CLASS_TEXT, edit.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void headerAndFooterShowTheirCaptions() {
        HeaderItem header = new HeaderItem(context, attrs(R.attr.header_text, "Section"));
        assertEquals("Section", header.getHeaderTextView().getText().toString());
        FooterItem footer = new FooterItem(context, attrs(R.attr.footer_text, "Note"));
        footer.setFooterText("Other");
        assertEquals("Other", footer.getFooterTextView().getText().toString());
    }

    @Test
    public void rowShowsTextsImagesRedSpotCornersAndClicks() {
        // No content2Text is given, so content2 is expected to stay GONE while content1 shows
        // "Detail". The "all" corner value picks the all-corners selector checked below.
        SingleNormalListItem item = new SingleNormalListItem(context, attrs(R.attr.titleText, "Title",
                R.attr.content1Text, "Detail", R.attr.radiusCornerType, "all", R.attr.isShowRedSpot, "true",
                R.attr.leftImageDrawable, "@drawable/list_icon_arrow"));
        assertEquals(View.VISIBLE, item.getContent1().getVisibility());
        assertEquals(View.GONE, item.getContent2().getVisibility());
        assertEquals(17f, item.getTitleTextSize(), 0.01f);
        assertEquals(context.getColor(R.color.color_black), item.getTitleTextColor());
        // The arrow is expected to be on although no attribute asks for it.
        assertTrue(item.isShowArrowImage());
        assertTrue(item.isShowRedSpot());
        assertEquals(View.VISIBLE, item.getLeftImage().getVisibility());
        assertEquals(View.GONE, item.getRightImage().getVisibility());
        assertEquals(View.GONE, item.getHeadImage().getVisibility());
        // shadowOf on the background gives the resource id it was inflated from, which identifies
        // the selector the corner type chose.
        assertEquals(R.drawable.bg_list_item_corner_all_selector, shadowOf(item.getItem().getBackground()).getCreatedFromResId());

        // Changing the corner type at run time replaces the background with the top-corner
        // selector on the same item view.
        item.setRadiusCornerBackgroundType(BaseListItem.RadiusCornerType.TOP);
        assertEquals(R.drawable.bg_list_item_corner_top_selector, shadowOf(item.getItem().getBackground()).getCreatedFromResId());
        // An empty title hides the title view rather than leaving a blank line.
        item.setTitleText("");
        item.setShowArrowImage(false);
        // Giving a right-image resource makes the right image visible, where it was GONE before.
        item.setRightImageDrawableRes(R.drawable.list_icon_arrow);
        assertEquals(View.GONE, item.getTitle().getVisibility());
        assertFalse(item.isShowArrowImage());
        assertEquals(View.VISIBLE, item.getRightImage().getVisibility());

        // Both listeners add their View argument to one list, so order and identity can be
        // checked. The row click is expected to pass the item itself, and the image click the
        // image view.
        List<View> clicked = new ArrayList<>();
        item.setItemClickListener(clicked::add);
        item.setLeftImageClickListener(clicked::add);
        item.performClick();
        item.getLeftImage().performClick();
        assertEquals(2, clicked.size());
        assertSame(item, clicked.get(0));
        assertSame(item.getLeftImage(), clicked.get(1));
    }

    @Test
    public void headRowShowsAvatarAndTakesClicks() {
        // Setting only the head drawable is enough to make the head image visible.
        MultiHeadListItem item = new MultiHeadListItem(context, attrs(R.attr.headImageDrawable, "@drawable/list_icon_arrow"));
        assertEquals(View.VISIBLE, item.getHeadImage().getVisibility());
        List<View> clicked = new ArrayList<>();
        item.setItemClickListener(clicked::add);
        item.performClick();
        assertEquals(1, clicked.size());
    }

    @Test
    public void globalRowFollowsLocaleAndShowsHint() {
        // For this kind, editHint lands on content1 as its hint.
        GlobalNormalListItem item = new GlobalNormalListItem(context, attrs(R.attr.editHint, "Type here"));
        assertEquals("Type here", item.getContent1().getHint().toString());
        assertEquals(View.VISIBLE, item.getContent1().getVisibility());
        // Under the default qualifiers the title size is 16. A new item built after switching to
        // "zh" reports 17, so the size is read from resources when the item is constructed.
        assertEquals(16f, item.getTitleTextSize(), 0.01f);

        // setQualifiers changes the application configuration, and the context is fetched again so
        // the new item resolves resources under "zh".
        RuntimeEnvironment.setQualifiers("zh");
        Context zh = RuntimeEnvironment.getApplication();
        assertEquals(17f, new GlobalNormalListItem(zh, attrs(R.attr.editHint, "x")).getTitleTextSize(), 0.01f);
    }

    @Test
    public void switchRowReportsAndSetsState() {
        SingleSwitchListItem item = new SingleSwitchListItem(context, attrs(R.attr.titleText, "Switch"));
        List<Boolean> changes = new ArrayList<>();
        // Both setCheck(true) and the later click reach this listener, so it records [true, false]
        // in that order.
        item.setSwitchButtonListener((button, checked) -> changes.add(checked));
        item.setCheck(true);
        assertTrue(item.isChecked());
        // A click on the switch toggles it from checked to unchecked.
        item.getSwitchButton().performClick();
        assertFalse(item.isChecked());
        assertEquals(List.of(true, false), changes);

        // When built without attributes, the subtitle switch row hides its image container.
        SubtitleSwitchListItem noImage = new SubtitleSwitchListItem(context);
        assertEquals(View.GONE, noImage.findViewById(R.id.rl_image_content).getVisibility());
    }

    @Test
    public void choiceRowHandsClickAndCheckBoxToListener() {
        // The "circle" style value selects the radio-button drawable for the check box.
        SingleRightChoiceListItem item = new SingleRightChoiceListItem(context, attrs(R.attr.checkBoxStyle, "circle"));
        CheckBox box = item.getChoice();
        // The check box itself does not take clicks. Toggling happens only in the row listener,
        // which receives the box as its second argument.
        assertFalse(box.isClickable());
        assertEquals(R.drawable.list_radiobutton_style, shadowOf(box.getButtonDrawable()).getCreatedFromResId());
        List<CheckBox> boxes = new ArrayList<>();
        item.setChoiceItemClickListener((view, choice) -> {
            boxes.add(choice);
            // The listener flips the box, so one row click leaves the item reporting checked.
            choice.setChecked(!choice.isChecked());
        });
        item.performClick();
        assertEquals(List.of(box), boxes);
        assertTrue(item.getItemChoiceChecked());

        // Switching style at run time replaces the button drawable on the same box with the hook
        // drawable.
        item.setCheckBoxStyle(BaseChoiceListItem.CheckBoxStyle.HOOK_STYLE);
        assertEquals(R.drawable.list_hook_style, shadowOf(box.getButtonDrawable()).getCreatedFromResId());
    }

    @Test
    public void editRowAppliesAttrsAndHandsOnListeners() {
        // "number" resolves to exactly TYPE_CLASS_NUMBER with no flags, and "20px" to a size of
        // 20.
        NormalEditListItem item = new NormalEditListItem(context, attrs(R.attr.editHint, "Name",
                android.R.attr.inputType, "number", R.attr.editTextSize, "20px"));
        assertEquals("Name", item.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, item.getInputType());
        assertEquals(20f, item.getEditTextSize(), 0.01f);
        // The edit row's title row stays GONE until a title is set, and becomes VISIBLE once one
        // is.
        View titleRow = item.findViewById(R.id.rl_edit_title);
        assertEquals(View.GONE, titleRow.getVisibility());
        item.setTitleText("Title");
        assertEquals(View.VISIBLE, titleRow.getVisibility());

        // The first keystroke before any watcher is set.
        item.getText().append("1");
        List<String> texts = new ArrayList<>();
        // The watcher is added through the item after "1" was appended. It sees only the "2"
        // append, whose afterTextChanged gives "12", so the list holds exactly one entry.
        item.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        item.getText().append("2");
        assertEquals(List.of("12"), texts);

        List<Integer> actions = new ArrayList<>();
        item.setOnEditorActionListener((view, actionId, event) -> actions.add(actionId));
        // Firing the action on the inner edit view reaches the listener set through the item, with
        // the same action id.
        item.getBasicsEdit().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(List.of(EditorInfo.IME_ACTION_DONE), actions);
    }
}
