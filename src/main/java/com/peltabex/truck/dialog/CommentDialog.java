/*
 * A configurable confirm dialog is built through its Builder: title, message, an optional text
 * input, and cancel and confirm buttons with their own text, colour and visibility. build() passes
 * the Builder to the constructor, which copies every setting and inflates the layout in initView,
 * so changing the Builder afterward does not affect a built dialog. On confirm, the input's text
 * is saved into contentEtString before OnButtonClickListener.onSure runs, so the listener can read
 * it through getContentEtString. The dialog closes after that. isNoCancel hides the cancel button
 * and makes the back key also post an exitApp EventBean on the default EventBus.
 */
package com.peltabex.truck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.util.CommentUtil;

import org.greenrobot.eventbus.EventBus;

public class CommentDialog extends Dialog {
    private Context context;
    private EditText contentEt;
    private OnButtonClickListener listener;
    private String cancelString;
    private String sureString;
    private int cancelColor;

    /**
     * Returns the input view assigned in initView, so it is non-null once the constructor returns.
     */
    public EditText getContentEt() {
        return contentEt;
    }

    private int sureColor;
    private String titleString;
    private String contentString;
    /**
     * Starts as the Builder's preset input text. On confirm it becomes the input's text, or an
     * empty string when the input is empty.
     */
    private String contentEtString;
    private int cancelVisible;
    private int sureVisible;
    private boolean isNumber;
    private int contentTvVisible;
    private int contentEtVisible;
    private boolean isNoCancel;

    /**
     * Copies each Builder value into its own field before initView reads them. A null builder
     * would throw here.
     */
    public CommentDialog(Builder builder, Context context) {
        super(context);
        this.context=context;
        this.cancelString=builder.cancelString;
        this.sureString=builder.sureString;
        this.cancelColor=builder.cancelColor;
        this.sureColor=builder.sureColor;
        this.titleString=builder.titleString;
        this.contentString=builder.contentString;
        this.contentEtString=builder.contentEtString;
        this.cancelVisible=builder.cancelVisible;
        this.sureVisible=builder.sureVisible;
        this.listener=builder.listener;
        this.isNumber=builder.isNumber;
        this.contentEtVisible=builder.contentEtVisible;
        this.contentTvVisible=builder.contentTvVisible;
        this.isNoCancel=builder.isNoCancel;
        initView();
    }

    /**
     * Reflects the input only after confirm has run; before that it is still the preset text.
     */
    public String getContentEtString() {
        return contentEtString;
    }

    private void initView(){
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view= LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout,null);
        TextView titleTv=view.findViewById(R.id.title_tv);
        TextView contentTv=view.findViewById(R.id.content_tv);
        TextView cancelTv=view.findViewById(R.id.cancel_tv);
        TextView sureTv=view.findViewById(R.id.sure_tv);
        contentEt=view.findViewById(R.id.content_et);

        titleTv.setText(titleString);
        contentTv.setText(contentString);
        cancelTv.setText(cancelString);
        cancelTv.setTextColor(cancelColor);
        sureTv.setTextColor(sureColor);
        sureTv.setText(sureString);
        // Visibility values are View constants such as VISIBLE or GONE. The cancel value set here
        // is overwritten further down by the isNoCancel branch.
        cancelTv.setVisibility(cancelVisible);
        sureTv.setVisibility(sureVisible);
        contentTv.setVisibility(contentTvVisible);
        contentEt.setVisibility(contentEtVisible);
        contentEt.setText(contentEtString);
        // Limits typing to the digits 0 to 9, so neither a sign nor a decimal point can be
        // entered.
        if (isNumber){
            contentEt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Saves the text first, then notifies, then closes, so onSure always sees the input as it
        // was at the moment of the tap.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommentUtil.isEmpty(contentEt)){
                    contentEtString=CommentUtil.getText(contentEt);
                }else {
                    contentEtString= "";
                }

                if (listener!=null){
                    listener.onSure();
                }
                dismiss();
            }
        });

        // This decides the cancel button's final visibility. Whatever setCancelVisible chose is
        // replaced: true forces GONE and false forces VISIBLE.
        if (isNoCancel){
            cancelTv.setVisibility(View.GONE);
        }else {
            cancelTv.setVisibility(View.VISIBLE);
        }

        // Outside taps do nothing, but the back key still reaches onBackPressed.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);

    }

    @Override
    public void onBackPressed() {
        // The default Dialog handling runs first in both branches. The exitApp event is posted
        // afterward.
        super.onBackPressed();

        // A dialog that cannot be cancelled asks the app to exit on back
        if (isNoCancel){
            EventBus.getDefault().post(new EventBean<String>("exitApp","exitApp"));
        }else {
            dismiss();
        }
    }

    /**
     * Collects settings with defaults: cancel and confirm labels, a grey cancel colour, an accent
     * confirm colour, a placeholder title and message, the message shown and the input hidden.
     * Every setter returns this for chaining.
     */
    public static class Builder{
        private Context context;
        private String cancelString="取消";
        private String sureString="确定";
        private int cancelColor= Color.parseColor("#666666");
        private int sureColor= Color.parseColor("#fe583b");
        private String titleString="标题";
        private String contentString="内容";
        private String contentEtString="";
        private int cancelVisible=View.VISIBLE;
        private int sureVisible=View.VISIBLE;
        private boolean isNumber=false;
        private int contentEtVisible=View.GONE;
        private int contentTvVisible=View.VISIBLE;
        private boolean isNoCancel=false;
        private OnButtonClickListener listener;


        /**
         * The listener may be null, since the dialog checks it before calling onSure.
         */
        public Builder(Context context,OnButtonClickListener listener) {
            this.context = context;
            this.listener=listener;
        }
        public Builder isNoCancel(boolean isNoCancel){
            this.isNoCancel=isNoCancel;
            return this;
        }
        public Builder setCancelText(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }
        public Builder setSureText(String sureString){
            this.sureString=sureString;
            return this;
        }
        public Builder setCancelTextColor(int cancelColor){
            this.cancelColor=cancelColor;
            return this;
        }
        public Builder setSureTextColor(int sureColor){
            this.sureColor=sureColor;
            return this;
        }
        public Builder setTitleText(String titleString){
            this.titleString=titleString;
            return this;
        }
        public Builder setContentText(String contentString){
            this.contentString=contentString;
            return this;
        }
        public Builder setContentEtText(String contentEtString){
            this.contentEtString=contentEtString;
            return this;
        }
        /**
         * Has no lasting effect on the cancel button, because isNoCancel decides its visibility at
         * the end of initView.
         */
        public Builder setCancelVisible(int Visible){
            this.cancelVisible=Visible;
            return this;
        }
        public Builder setSureVisible(int Visible){
            this.sureVisible=Visible;
            return this;
        }
        /**
         * When true, the input accepts only the digits 0 to 9.
         */
        public Builder isNumber(boolean isNumber){
            this.isNumber=isNumber;
            return this;
        }
        /**
         * The input starts hidden. Pass View.VISIBLE to collect text that onSure can read through
         * getContentEtString.
         */
        public Builder setContentEtVisible(int Visible){
            this.contentEtVisible=Visible;
            return this;
        }
        public Builder setContentTvVisible(int Visible){
            this.contentTvVisible=Visible;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current values, so one Builder can
         * produce several dialogs.
         */
        public CommentDialog build(){
            return new CommentDialog(this,context);
        }

    }

    /**
     * Invoked only from the confirm button, after contentEtString is updated and before the dialog
     * closes.
     */
    public interface  OnButtonClickListener{
        void onSure();
    }
}
