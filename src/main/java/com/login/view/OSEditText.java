/*
 * Builds a fixed-size input row: a horizontal layout holding an EditText, an optional left icon
 * drawn inside it and an optional square clear button on the right. init must run after a width is
 * set, because it creates the EditText and every size follows from that width. Until then, the
 * setters that touch the EditText do nothing and getTextView returns an empty string. A text
 * watcher shows the clear button only while there is text, narrowing the field to make room,
 * unless the button is set to stay visible. onDestoryByOs drops the inner views, after which those
 * setters again do nothing.
 */
package com.login.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.login.view.size.OsFloat;
import com.task.util.OSViewConstant;
import com.task.util.OsLocalUtils;
import com.task.util.OsResource;

public class OSEditText extends LinearLayout{

    private EditText et;
    private OSImageView right;
    /**
     * Width in pixels; init derives the height from it, so a width of 0 leaves the whole row
     * invisible.
     */
    private int width;
    private int height;
    /**
     * Kept so the hint can be restored when the field loses focus; it stays null until setHint
     * runs after init.
     */
    private String hintText;
    private boolean isInit=false;
    LinearLayout.LayoutParams ll;
    boolean allowDismiss=false;
    /**
     * Keeps the right button visible whether or not there is text. Both init and the text watcher
     * read it, so it must be set before init to apply at once.
     */
    private boolean allowRightShowAllay=false;

    public OSEditText(Context context) {
        super(context);
    }

    public OSEditText(Context context,int width) {
        super(context);
        this.width=width;
    }

    public OSEditText setWidth(int width){
        this.width=width;
        return this;
    }

    /**
     * Returns the same layout params it applied to this view. ratio sets the height from the
     * width: width 914 and ratio 0.15 give height 137, so the right button is 137×137 and the
     * EditText is 777 wide while the button shows.
     */
    public LayoutParams init(float ratio, String icon, String drawableRight, String drawbleRightClick){
        if(this.width==0){
            OsLocalUtils.logPrint("未设置OsEditText的width,导致控件不可见");
        }
        isInit=true;
        this.height= (int) (this.width*ratio);
        setOrientation(LinearLayout.HORIZONTAL);
        ll = new LinearLayout.LayoutParams(this.width, this.height);
        setLayoutParams(ll);
        et=new EditText(getContext());
        et.setSingleLine(true);
        // Both right-button drawable names must be non-empty for the button to exist; otherwise
        // the EditText takes the full width.
        if(drawableRight==null||drawableRight.equals("")||drawbleRightClick==null||drawbleRightClick.equals("")){
            et.setLayoutParams(new LayoutParams(this.width, this.height));
        }else{
            et.setLayoutParams(new LayoutParams(this.width-this.height, this.height));
        }
        et.setBackgroundColor(Color.TRANSPARENT);
        addView(et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In this mode the button is only ever shown, never hidden again, and the field
                // keeps the reduced width.
                if(allowRightShowAllay){//右侧图片常显示
                    if(right!=null&&right.getVisibility()==View.GONE){
                        right.setVisibility(View.VISIBLE);
                        et.setLayoutParams(new LayoutParams(width-height, height));
                    }
                }else{
                    try{
                        // Empty text hides the button and gives the EditText its full width back;
                        // non-empty text shows the button and narrows the field by one height. The
                        // visibility checks stop the layout params from being reset on every
                        // keystroke.
                        if(editable==null||editable.toString().equals("")){
                            if(right!=null){
                                try{
                                    if(right.getVisibility()!=View.GONE){
                                        right.setVisibility(View.GONE);
                                        et.setLayoutParams(new LayoutParams(width, height));
                                    }
                                }catch (Exception e){
                                }
                            }
                        }else{
                            if(right!=null){
                                try{
                                    if(right.getVisibility()!=View.VISIBLE){
                                        right.setVisibility(View.VISIBLE);
                                        et.setLayoutParams(new LayoutParams(width-height, height));
                                    }
                                }catch (Exception e){

                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }
            }
        });
        et.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try{
                    // Returning false below leaves the Enter key to the EditText itself; the
                    // keyboard is hidden only when setDismissSoftInfo(true) was called.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        //隐藏键盘
                        if(allowDismiss){
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                                    hideSoftInputFromWindow(v.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                    }
                }catch (Exception e){

                }
                return false;
            }
        });
        et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try{
                    if(hasFocus){
                        et.setHint("");
                    }else{
                        et.setHint(hintText);
                    }
                }catch (Exception e){

                }

            }
        });
        boolean allowLeftIcon=false;
        if(icon==null||icon.equals("")){

        }else{
            allowLeftIcon=true;
            // The left icon is scaled to a height×height square and drawn inside the EditText, so
            // it shares the EditText's width rather than taking its own slot.
            Drawable drawable= getResources().getDrawable(OsLocalUtils.findDrawableIdByName(getContext(),icon));
            drawable.setBounds(0,0,this.height,this.height);
            et.setCompoundDrawables(drawable,null,null,null);
            et.setCompoundDrawablePadding(0);
        }
        boolean allowRightIcon=false;
        if(drawableRight==null||drawableRight.equals("")||drawbleRightClick==null||drawbleRightClick.equals("")){

        }else{
            allowRightIcon=true;
            right=new OSImageView(getContext(),this.height);
            right.init(OsFloat.imageSquare);
            right.setBackgroundByOs(drawableRight, drawbleRightClick);
            // The button starts hidden and the text watcher reveals it once text is entered. Its
            // default click clears the text, and setRightClick replaces that listener.
            right.setVisibility(GONE);
            addView(right);
            right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    et.setText("");
                }
            });
        }

        // The left padding scales to 78/914 of the width and is used only when there is no left
        // icon: width 914 gives 78 pixels, width 457 gives 39.
        int edittextPaddingLeft= (int) (this.width*78/914f);
        // A non-positive size from getEdittextSize leaves the EditText's default text size.
        int textSize=OSViewConstant.getEdittextSize(this.height);
        if(textSize>0){
            et.getPaint().setTextSize(textSize);
        }

        // Only the left icon matters here: with it, the text starts right after the icon; without
        // it, after the scaled padding. The right padding is 2 pixels in every case.
        if(allowLeftIcon){
            if(allowRightIcon){
                et.setPadding(0,0,2,0);
            }else{
                et.setPadding(0,0,2,0);
            }
        }else{
            if(allowRightIcon){
                et.setPadding(edittextPaddingLeft,0,2,0);
            }else{
                et.setPadding(edittextPaddingLeft,0,2,0);
            }
        }
        et.setTextColor(Color.argb(225, 127,153,245));
        // Applies the always-visible mode at build time, because the watcher runs only once the
        // text changes.
        if(allowRightShowAllay){
            if(right!=null&&right.getVisibility()==View.GONE){
                right.setVisibility(View.VISIBLE);
                et.setLayoutParams(new LayoutParams(width-height, height));
            }
        }
        return ll;
    }

    /**
     * A null or empty name falls back to the default edit-text background.
     */
    public void setBackgroundByOs(String res){
        if(res!=null&&!res.equals("")) {
            setBackgroundDrawable(OSViewConstant.getBitmapDrawable(getContext(),OsLocalUtils.findDrawableIdByName(getContext(),res)));
        }else{
            setBackgroundDrawable(OSViewConstant.getBitmapDrawable(getContext(),OsLocalUtils.findDrawableIdByName(getContext(),OsResource.OS_DRAWABLE_EDITTEXT_BG)));
        }
    }

    public void setDismissSoftInfo(boolean allow){
        this.allowDismiss=allow;
    }

    public int getWidtByOs(){
        return width;
    }

    public int getHeightByOs(){
        return height;
    }

    public String getTextView(){
        if(et!=null){
            if(et.getText()!=null&&et.getText().toString()!=null){
                return et.getText().toString();
            }else{
                return "";
            }

        }else{
            return "";
        }
    }

    public void setTextView(String text){
        if(et!=null){
            et.setText(text);
        }
    }

    /**
     * Ignored before init; after init, the value is also kept for restoring on focus loss.
     */
    public void setHint(String hintText){
        if(et!=null){
            this.hintText=hintText;
            et.setHint(hintText);
        }
    }

    public void setTextColor(int colorId){
        if(et!=null){
            et.setTextColor(colorId);
        }
    }

    public void setSignLine(boolean allow){
        if(et!=null){
            et.setSingleLine(allow);
        }
    }

    public void setEnableByOs(boolean allow){
        if(et!=null){
            et.setEnabled(allow);
        }
    }

    public void setHintTextColor(int colorId){
        if(et!=null){
            et.setHintTextColor(colorId);
        }
    }

    public void setAllowRightShowAllay(boolean allowRightShowAllay){
        this.allowRightShowAllay=allowRightShowAllay;
    }

    public void setRightClick(View.OnClickListener listener){
        // Before init the listener is logged and ignored; without a right button it is ignored.
        if(!isInit){
            OsLocalUtils.logPrint("OsEditText控件请先调用init()然后在调用setRightClick方法");
        }else if(right!=null){
            right.setOnClickListener(listener);
        }
    }

    /**
     * Stops the field from taking focus by key or touch, so the keyboard cannot open on it.
     */
    public void setDisFource(){
        if(et!=null){
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
        }
    }

    public void isPassword(){
        if(et!=null){
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public void isPhone(){
        if(et!=null){
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * After this, getTextView returns "" and the setters do nothing because et is null; exceptions
     * during cleanup are swallowed.
     */
    public void onDestoryByOs(){
        try{
            et=null;
            right=null;
            ll=null;
            this.destroyDrawingCache();
        }catch (Exception e){

        }

    }
}
