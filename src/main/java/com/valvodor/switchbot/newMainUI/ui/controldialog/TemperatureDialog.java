package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valvodor.switchbot.R;

/**
 * Dialog built by its Builder for choosing between Celsius and Fahrenheit.
 */
public class TemperatureDialog  extends Dialog {


    public TemperatureDialog(Context context) {
        super(context);
    }

    public TemperatureDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects texts, buttons and the unit selection, then assembles the dialog in create.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message, positiveButtonText, negativeButtonText;
        private String[] arr;
        private int index = 0;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;
        private ViewClickeListen listen;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * Index 0 preselects Celsius; any other value preselects Fahrenheit.
         */
        public void setpostion(int index){
             this.index = index;
        }

        public void setViewClickeListen(ViewClickeListen listen){
            this.listen = listen;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The cast fails with ClassCastException if the resource text is styled and not a
            // plain String.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setArry(String[] arr) {
            this.arr = arr;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
    public Builder setClickListen(ViewClickeListen ren) {
        this.listen = ren;
        return this;
    }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom Dialog
         */
        public TemperatureDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the Dialog with the custom Theme
            final TemperatureDialog dialog = new TemperatureDialog(context,
                    R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            // The layout is added here and set again as content at the end; both calls use the
            // same view.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Log.d("TemperatureDialog", "create: " + index);
            if (index == 0) {
                //摄氏度
                RadioGroup groupRG = layout.findViewById(R.id.groupBroadcast);
                // radio_button2 is Celsius and radio_button1 Fahrenheit, matching onSelect(true)
                // for Celsius below.
                groupRG.check(R.id.radio_button2);
            }else{
                RadioGroup groupRG = layout.findViewById(R.id.groupBroadcast);
                groupRG.check(R.id.radio_button1);
            }
            // set the Dialog title
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((RadioGroup) layout.findViewById(R.id.groupBroadcast))
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.radio_button1) {
                                listen.onSelect(false);
                            } else if (checkedId == R.id.radio_button2) {
                                listen.onSelect(true);
                            }
                            dialog.dismiss();
                        }
                    });


            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The buttons do not dismiss on their own; the listener must
                                    // do it.
                                    positiveButtonClickListener.onClick(dialog,
                                            BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView).setVisibility(
                        View.GONE);
            }


            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT));
            }
            // Setting content again replaces what addContentView added with the same layout.
            dialog.setContentView(layout);
            return dialog;
        }


        public interface ViewClickeListen {
           /**
            * true means Celsius was chosen, false Fahrenheit.
            */
           public void onSelect(boolean b);

        }

    }
}
