/*
 * EditText that shows a clear icon at its right edge while it holds text, and empties itself when
 * that icon is tapped. The constructor fixes the display rule and side as local strings and picks
 * the starting icon from them. It then installs a touch listener that detects taps on the icon and
 * a text watcher that shows or hides the icon after each change. The showClearIcon flag, shared by
 * both listeners, turns off tap clearing and icon updates when false.
 */
package cn.nortaro.cnt.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.nortaro.cnt.R;

/**
 * 带有清除icon的EditText
 */
public class XEditText extends EditText {

    /**
     * When false, taps no longer clear the text and changes stop updating the icon; an icon
     * already shown stays visible.
     */
    private boolean showClearIcon = true;

    public XEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setBackgroundResource(android.R.drawable.edit_text);
        }

        final String when = "editing";
        final String where = "right";

        final Drawable clearIcon = getResources().getDrawable(R.drawable.ic_action_cancel);
        // Compound drawables need bounds before setCompoundDrawables, which does not size them
        // itself.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        Drawable cancelDrawable;

        // The field starts empty, so under the editing rule the starting icon is null and none
        // appears until text is typed.
        final String text = "";

        if (when.equals("never")) {
            cancelDrawable = null;
        } else if (when.equals("always")) {
            cancelDrawable = clearIcon;
        } else if (when.equals("editing")) {
            cancelDrawable = text.equals("") ? null : clearIcon;
        } else if (when.equals("unlessEditing")) {
            cancelDrawable = text.equals("") ? clearIcon : null;
        } else {
            cancelDrawable = null;
        }

        setCompoundDrawables(null, null, where.equals("right") ? cancelDrawable : null, null);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (showClearIcon) {
                    // Index 2 is the right compound drawable and 0 the left; with no icon in that
                    // slot there is nothing to tap.
                    if (getCompoundDrawables()[where.equals("left") ? 0 : 2] != null) {
                        // Acting only on ACTION_UP clears the text once per tap rather than on
                        // every move event.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // The hit zone spans the icon width inside the padding; for example,
                            // width 400, right padding 16 and a 48-wide icon accept x greater than
                            // 336.
                            if ((where.equals("left") && event.getX() < getPaddingLeft() + clearIcon.getIntrinsicWidth()) ||
                                    (where.equals("right") && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) {

                                XEditText.this.setText("");
                            }
                        }
                    }
                }

                // Returning false lets EditText still process the touch, so focus and cursor
                // placement keep working.
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A disabled field keeps whatever icon it already had.
                if (isEnabled() && showClearIcon) {

                    String text = XEditText.this.getText().toString();
                    Drawable cancelDrawable;

                    if (when.equals("never")) {
                        cancelDrawable = null;
                    } else if (when.equals("always")) {
                        cancelDrawable = clearIcon;
                    } else if (when.equals("editing")) {
                        // Typing the first character shows the icon; deleting the last one hides
                        // it again.
                        cancelDrawable = text.equals("") ? null : clearIcon;
                    } else if (when.equals("unlessEditing")) {
                        cancelDrawable = text.equals("") ? clearIcon : null;
                    } else {
                        cancelDrawable = null;
                    }
                    XEditText.this.setCompoundDrawables(null, null, where.equals("right") ? cancelDrawable : null, null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public boolean isShowClearIcon() {
        return showClearIcon;
    }

    public void setShowClearIcon(boolean showClearIcon) {
        this.showClearIcon = showClearIcon;
    }
}
