/*
 * Link movement method that fires a ClickableSpan only for a quick tap. A press on a span selects
 * its text and records the time, and a release over a span within 500 ms calls that span's
 * onClick. Touches outside any span clear the selection and go to the standard LinkMovementMethod,
 * as do all other actions.
 */
package com.draneria.newapp.weight;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只有按下后短时间内抬起才触发链接点击，长按不触发
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    /**
     * Milliseconds allowed between press and release: a press at 1000 and a release at 1400 fires
     * the link, while a release at 1600 does not.
     */
    private static final long CLICK_DELAY = 500;
    /**
     * Time of the last press on a span; it is kept per instance, and getInstance shares one
     * instance.
     */
    private long lastClickTime;
    private static LinkMovementClickMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing the padding and adding
            // the scroll offset, so hits stay correct when the text is scrolled.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    //按下到抬起的时间足够短才算点击
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        //只响应第一个span
                        ClickableSpan link = links[0];
                        link.onClick(widget);//调用点击事件
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    //设置选中状态
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Consumes the event even when a slow release fires nothing, so the parent method
                // never treats it as a click.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null)
            sInstance = new LinkMovementClickMethod();
        return sInstance;
    }
}
