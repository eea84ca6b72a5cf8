/*
 * Types into the search field and uses its delete button. The button shows only while the field
 * holds text, clicking it clears the field, and the custom watcher sees each text change in order.
 */
package com.brirevan.common.widget.titlebarview;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.brirevan.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchEditTextViewTest {

    @Test
    public void deleteButtonFollowsTheTextAndClearsIt() {
        SearchEditTextView view = new SearchEditTextView(RuntimeEnvironment.getApplication());
        final StringBuilder seen = new StringBuilder();
        // Only onTextChanged records anything, wrapping each new text in brackets.
        view.setSearchEditTextWatcher(new SearchEditTextView.SearchEditTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                seen.append('[').append(s).append(']');
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        View delete = view.findViewById(R.id.iv_search_delete);
        assertEquals(View.GONE, delete.getVisibility());
        ((EditText) view.findViewById(R.id.et_search)).setText("ab");
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Clearing is itself a text change, so the watcher records "[]".
        delete.performClick();
        assertEquals("", view.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals("[ab][]", seen.toString());
    }
}
