/*
 * Search box for a title bar that inflates an EditText with a clear button. It forwards every text
 * change to an optional SearchEditTextWatcher and shows the clear button only while there is text.
 * The constructor chain runs initView, initEvent and showKeyboard in that order, because the
 * listeners and the keyboard request need the views that initView finds. Callers read the current
 * text through getText and receive edits by registering a watcher. Only one watcher is held, so
 * setting another replaces it.
 */
package com.brirevan.common.widget.titlebarview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.common.R;
import com.brirevan.log.LogUtil;

public class SearchEditTextView extends RelativeLayout {
    private Context context;
    private EditText etSearch;
    private ImageView ivDeleteText;

    /**
     * Single optional receiver of text changes; while it is null, changes are only handled inside
     * this view.
     */
    private SearchEditTextWatcher listener;

    public SearchEditTextView(Context context) {
        this(context, null);
    }
    public SearchEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SearchEditTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // Stored before initView because inflation and showKeyboard both use it.
        this.context = context;
        initView();
        initEvent();
        // Requests the soft keyboard for etSearch as soon as the view is built; flag 0 passes no
        // extra options.
        showKeyboard();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.titlebar_layout_search_text, this);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivDeleteText = (ImageView) findViewById(R.id.iv_search_delete);
    }

    private void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(listener != null){
                    listener.beforeTextChanged(s, start, count ,after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.i("onTextChanged = " + s);
                // Empty text hides the clear button and any character shows it; for example, the
                // clear button's setText("") lands here and hides the button itself.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDeleteText.setVisibility(GONE);
                } else {
                    ivDeleteText.setVisibility(VISIBLE);
                }

                // The internal visibility update runs before the watcher sees the change.
                if(listener != null){
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(listener != null){
                    listener.afterTextChanged(s);
                }
            }
        });

        ivDeleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("delete all text string");
                // Setting an empty string fires the TextWatcher above, which hides this button and
                // notifies the listener.
                etSearch.setText("");
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil.i("actionId = " + actionId + "---event = " + event);
                // Done returns false, leaving the action unconsumed for the default handling.
                // Search or unspecified actions that come with a key event, such as a hardware
                // enter key, are consumed instead.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return false;
                } else if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    // The trimmed query is only logged here; returning true keeps the editor from
                    // running its default action.
                    String msg = etSearch.getText().toString().trim();
                    LogUtil.i(msg);
                    etSearch.setFocusable(true);
                    return true;
                }

                // Any other action, or a search action without a key event, falls through
                // unconsumed.
                return false;
            }
        });
    }

    private void showKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(etSearch, 0);
    }

    public void setSearchEditTextWatcher(SearchEditTextWatcher searchEditTextWatcher){
        this.listener = searchEditTextWatcher;
    }

    public Editable getText(){
        return etSearch.getText();
    }

    /**
     * Package-private and mirrors TextWatcher's three callbacks, so only classes in this package
     * can implement it.
     */
    interface SearchEditTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

}
