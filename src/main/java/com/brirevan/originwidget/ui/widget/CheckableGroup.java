/*
 * Makes the RadioLinearLayout children act as one radio set. When a child reports that it became
 * checked, the group unchecks the child whose id it last recorded and records the new one. A
 * hierarchy listener installed in init wires each added RadioLinearLayout to the group's check and
 * click listeners, and gives it a generated id if it has none, because the group finds children
 * only by id. addView also handles any Checkable that arrives already checked and makes it the
 * recorded one. Outside code hears about check changes through OnCheckedChangeListener and about
 * item clicks through setOnItemClickListener.
 */
package com.brirevan.originwidget.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class CheckableGroup extends LinearLayout {
    /**
     * Id of the child last recorded as checked, or -1 when none. Unchecking the previous child
     * always looks it up by this id.
     */
    private int mCheckedChildID = -1;
    private OnCheckedChangeListener mListener;
    private View.OnClickListener mClickListener;

    /**
     * Installed on each RadioLinearLayout child. It acts only when a child other than the recorded
     * one becomes checked, and it ignores unchecks, including the one it triggers itself on the
     * old child.
     */
    private RadioLinearLayout.OnCheckedChangeListener mChildOnCheckedChangeListener =
            new RadioLinearLayout.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioLinearLayout group, boolean isChecked) {
                    int id = group.getId();

                    if (isChecked && mCheckedChildID != id) {
                        // The old child is unchecked before the id is replaced. Its own callback
                        // then arrives with isChecked false and is ignored.
                        if (mCheckedChildID != -1) {
                            setCheckedStateForView(mCheckedChildID, false);
                        }

                        mCheckedChildID = id;
                        if (mListener != null) {
                            mListener.onCheckedChanged(group, id);
                        }
                    }
                }
            };

    /**
     * Set as each RadioLinearLayout's click listener. RadioLinearLayout calls it before checking
     * itself, so the item click listener runs before the check change is reported.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        }
    };

    public CheckableGroup(Context context) {
        super(context);
        init();
    }

    public CheckableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckableGroup(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public CheckableGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Covers any Checkable that is already checked when added, before the hierarchy listener
        // runs inside super.addView.
        if (child instanceof Checkable) {
            Checkable button = (Checkable) child;
            if (button.isChecked()) {
                if (mCheckedChildID != -1) {
                    setCheckedStateForView(mCheckedChildID, false);
                }
                // A child without an ID gets one here, as onChildViewAdded would give it later
                // inside super.addView, so the group can find it to uncheck it.
                if (child.getId() == View.NO_ID) {
                    child.setId(ViewCompat.generateViewId());
                }
                mCheckedChildID = child.getId();
                setCheckedStateForView(mCheckedChildID, true);
                // The listener is told directly here, because the child's own check callback is
                // attached only later, inside super.addView.
                if (mListener != null) {
                    mListener.onCheckedChanged(button, mCheckedChildID);
                }
            }
        }

        super.addView(child, index, params);
    }

    /**
     * Checks the child with this id unless it is already the recorded one. For a RadioLinearLayout
     * the change then flows through mChildOnCheckedChangeListener, which unchecks the previous
     * child and records the id. An unknown id or a non-Checkable view changes nothing.
     */
    public void setCheckedItemID(int ID) {
        final View checkedView = findViewById(ID);
        if (checkedView != null && checkedView instanceof Checkable) {
            if (mCheckedChildID != ID) {
                ((Checkable) checkedView).setChecked(true);
            }
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Reports the current checked child to the new listener at once, so a listener set after the
     * initial check still learns it.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        if (mCheckedChildID != -1 && mListener != null) {
            mListener.onCheckedChanged((Checkable) findViewById(mCheckedChildID), mCheckedChildID);
        }
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return mListener;
    }

    private void init() {
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (parent == CheckableGroup.this && child instanceof RadioLinearLayout) {
                    if (child.getId() == View.NO_ID) {
                        // Generate an unused ID for the child

                        child.setId(ViewCompat.generateViewId());
                    }
                    RadioLinearLayout button = (RadioLinearLayout) child;
                    // RadioLinearLayout stores this as a delegate instead of replacing its own
                    // click handling, so the child still checks itself when clicked.
                    button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
                    button.setOnClickListener(onClickListener);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Detaching the check listener stops a removed child from unchecking the group's
                // record or replacing it.
                if (parent == CheckableGroup.this && child instanceof RadioLinearLayout) {
                    ((RadioLinearLayout) child).setOnCheckedChangeListener(null);
                }
            }
        });
    }

    /**
     * Does nothing when the id is not found under this group or the view is not Checkable.
     */
    private void setCheckedStateForView(int viewID, boolean checked) {
        View checkedView = findViewById(viewID);
        if (checkedView != null && checkedView instanceof Checkable) {
            ((Checkable) checkedView).setChecked(checked);
        }
    }

    /**
     * checkedId is the view id of the child that is now checked.
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(Checkable group, int checkedId);
    }
}
