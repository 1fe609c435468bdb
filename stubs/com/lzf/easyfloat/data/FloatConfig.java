package com.lzf.easyfloat.data;

import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import popup.PopupBuilderHolder;
import popup.PopupController;

/**
 * Replacement for EasyFloat's window settings (EasyFloat isn't served): what one floating window
 * shows, how it is laid out, its tag, its state and its callbacks. Whether it is shown is read both
 * as {@code isShow} and as {@code isShow()}, so it is a getter here.
 */
public class FloatConfig {
    public Integer layoutId;
    public View layoutView;
    public String floatTag;
    public boolean dragEnable = true;
    public boolean anim;
    public boolean hasEditText;
    public ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    public boolean widthMatch;
    public boolean heightMatch;
    public boolean immersionStatusBar;
    public OnInvokeView invokeView;
    public PopupController callbacks;
    public PopupBuilderHolder floatCallbacks;
    /** The window's show and hide animator (a popup.PopupAnimatorFactory, typed loosely so these settings build before it does). */
    public Object floatAnimator;
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
