/*
 * Builds a four-row numeric keypad in code and reports each key press to one registered
 * KeypadListener as a KeypadMappingEnum value. The constructor creates the rows 1-2-3, 4-5-6,
 * 7-8-9 and 00-0-delete as LinearLayouts, stacks them with RelativeLayout rules, and fills them
 * with buttons whose view ids are the enum key ids. Subclasses supply the per-button LayoutParams
 * and text styling through two abstract hooks. The constructor calls those hooks, so they run
 * before any subclass constructor body. onClick turns a clicked view's id back into an enum value.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.KeypadListener;
import com.dalvenia.mobilebanking.model.KeypadMappingEnum;

public abstract class KeypadView extends RelativeLayout implements View.OnClickListener {
    protected Button btn00;

    protected Button btn0;

    protected ImageButton btnDelete;

    protected Button btn1;

    protected Button btn2;

    protected Button btn3;

    protected Button btn4;

    protected Button btn5;

    protected Button btn6;

    protected Button btn7;

    protected Button btn8;

    protected Button btn9;

    protected Context ctx;

    protected LinearLayout layout0;

    protected LinearLayout layout789;

    protected LinearLayout layout456;

    protected LinearLayout layout123;

    /**
     * Null until setKeypadListener is called; while it is null, onClick drops every press.
     */
    protected KeypadListener keypadListener;
    
    protected boolean showsTrashCan;

    public KeypadView(Context context) {
        this(context, null);
    }

    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must be assigned before any button is created, because getNumberButton and the subclass
        // configureButton hooks read ctx.
        this.ctx = context;

        layout0 = new LinearLayout(ctx);
        layout789 = new LinearLayout(ctx);
        layout456 = new LinearLayout(ctx);
        layout123 = new LinearLayout(ctx);

        // getNumberButton already gives each number button its text color, subclass styling and
        // this view as click listener; only the delete ImageButton is wired by hand further down.
        btn00 = getNumberButton();

        btn0 = getNumberButton();

        btnDelete = new ImageButton(ctx);

        btn1 = getNumberButton();

        btn2 = getNumberButton();

        btn3 = getNumberButton();

        btn4 = getNumberButton();

        btn5 = getNumberButton();

        btn6 = getNumberButton();

        btn7 = getNumberButton();

        btn8 = getNumberButton();

        btn9 = getNumberButton();

        // The margins are pixels and leave 1px gaps between keys. Left and middle keys get a right
        // and a bottom gap, right keys only a bottom gap, bottom-row keys only a right gap, and
        // the bottom-right key none. Each params object is shared by several buttons, so changing
        // it changes all of them.
        LinearLayout.LayoutParams leftButtonLayoutParams = this.getButtonLayoutParams();

        leftButtonLayoutParams.setMargins(0, 0, 1, 1);

        LinearLayout.LayoutParams rightButtonLayoutParams = this.getButtonLayoutParams();

        rightButtonLayoutParams.setMargins(0, 0, 0, 1);

        LinearLayout.LayoutParams leftBottomButtonLayoutParams = this.getButtonLayoutParams();

        leftBottomButtonLayoutParams.setMargins(0, 0, 1, 0);

        LinearLayout.LayoutParams rightBottomButtonLayoutParams = this.getButtonLayoutParams();

        // layout123
        RelativeLayout.LayoutParams layout123Params = getRowLayoutParams();
        layout123Params.addRule(ALIGN_PARENT_TOP);
        // The id must be set before the next row's BELOW rule reads it with getId(); otherwise
        // that rule would have no anchor.
        layout123.setId(4567);
        this.setLayoutParams(layout123Params);
        this.addView(layout123, layout123Params);

        // btn1
        btn1.setId(KeypadMappingEnum.KEY1.getKeyId());
        // Columns one and two use the left background and column three the right one; every row
        // repeats this pattern.
        btn1.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn1.setText(KeypadMappingEnum.KEY1.getCharacter());
        layout123.addView(btn1, leftButtonLayoutParams);

        // btn2
        btn2.setId(KeypadMappingEnum.KEY2.getKeyId());
        btn2.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn2.setText(KeypadMappingEnum.KEY2.getCharacter());
        layout123.addView(btn2, leftButtonLayoutParams);

        // btn3
        btn3.setId(KeypadMappingEnum.KEY3.getKeyId());
        btn3.setBackgroundResource(R.drawable.btn_numberpad_right);
        btn3.setText(KeypadMappingEnum.KEY3.getCharacter());
        layout123.addView(btn3, rightButtonLayoutParams);

        // layout456
        RelativeLayout.LayoutParams layout456Params = getRowLayoutParams();
        // Chains this row under layout123; the 7-8-9 row and the bottom row each repeat this with
        // the row above.
        layout456Params.addRule(BELOW, layout123.getId());
        layout456.setId(3456);
        this.setLayoutParams(layout456Params);
        this.addView(layout456, layout456Params);

        // btn4
        btn4.setId(KeypadMappingEnum.KEY4.getKeyId());
        btn4.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn4.setText(KeypadMappingEnum.KEY4.getCharacter());
        layout456.addView(btn4, leftButtonLayoutParams);

        // btn5
        btn5.setId(KeypadMappingEnum.KEY5.getKeyId());
        btn5.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn5.setText(KeypadMappingEnum.KEY5.getCharacter());
        layout456.addView(btn5, leftButtonLayoutParams);

        // btn6
        btn6.setId(KeypadMappingEnum.KEY6.getKeyId());
        btn6.setBackgroundResource(R.drawable.btn_numberpad_right);
        btn6.setText(KeypadMappingEnum.KEY6.getCharacter());
        layout456.addView(btn6, rightButtonLayoutParams);

        // layout789
        RelativeLayout.LayoutParams layout789Params = getRowLayoutParams();
        layout789Params.addRule(BELOW, layout456.getId());
        layout789.setId(2435);
        this.setLayoutParams(layout789Params);
        this.addView(layout789, layout789Params);

        // btn7
        btn7.setId(KeypadMappingEnum.KEY7.getKeyId());
        btn7.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn7.setText(KeypadMappingEnum.KEY7.getCharacter());
        layout789.addView(btn7, leftButtonLayoutParams);

        // btn8
        btn8.setId(KeypadMappingEnum.KEY8.getKeyId());
        btn8.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn8.setText(KeypadMappingEnum.KEY8.getCharacter());
        layout789.addView(btn8, leftButtonLayoutParams);

        // btn9
        btn9.setId(KeypadMappingEnum.KEY9.getKeyId());
        btn9.setBackgroundResource(R.drawable.btn_numberpad_right);
        btn9.setText(KeypadMappingEnum.KEY9.getCharacter());
        layout789.addView(btn9, rightButtonLayoutParams);

        // layout0
        RelativeLayout.LayoutParams layout0Params = getRowLayoutParams();
        layout0Params.addRule(BELOW, layout789.getId());
        layout0.setId(1234);
        this.setLayoutParams(layout0Params);
        this.addView(layout0, layout0Params);

        // btn00
        btn00.setId(KeypadMappingEnum.KEY00.getKeyId());
        btn00.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn00.setText(KeypadMappingEnum.KEY00.getCharacter());
        layout0.addView(btn00, leftBottomButtonLayoutParams);

        // btn0
        btn0.setId(KeypadMappingEnum.KEY0.getKeyId());
        btn0.setBackgroundResource(R.drawable.btn_numberpad_left);
        btn0.setText(KeypadMappingEnum.KEY0.getCharacter());
        layout0.addView(btn0, leftBottomButtonLayoutParams);

        // btndelete
        btnDelete.setId(KeypadMappingEnum.KEY_DELETE.getKeyId());
        // The delete key is an ImageButton that shows an icon instead of text, so it skips
        // getNumberButton and gets its click listener here.
        btnDelete.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icn_keyboarddelete));
        btnDelete.setBackgroundResource(R.drawable.btn_numberpad_right);
        btnDelete.setOnClickListener(this);
        layout0.addView(btnDelete, rightBottomButtonLayoutParams);

    }

    /**
     * Returns a new object on each call, because each row adds its own position rule to it. The
     * row spans the full width, is as tall as its content and is centered horizontally.
     */
    private RelativeLayout.LayoutParams getRowLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        return layoutParams;
    }

    /**
     * The button returned by configureButton replaces the one passed in. Because this runs inside
     * the base constructor, the hook can rely only on base fields that are already set, such as
     * ctx.
     */
    private Button getNumberButton() {
        Button btn = new Button(ctx);
        btn.setTextColor(ctx.getResources().getColor(R.color.dalvenia_bg_grey));

        btn = configureButton(btn);

        btn.setOnClickListener(this);
        return btn;
    }

    @Override
    public void onClick(View v) {
        // Both checks are needed because ImageButton does not extend Button; without the second
        // check the delete key would be ignored. The lookup uses the id set from the key's
        // getKeyId in the constructor.
        if (v instanceof Button || v instanceof ImageButton) {
            if (keypadListener != null) {
                KeypadMappingEnum key = KeypadMappingEnum.getKeypadMappingById(v.getId());
                keypadListener.keyPressed(key);
            }

        }
    }

    public void setKeypadListener(KeypadListener keypadListener) {
        this.keypadListener = keypadListener;
    }

    /**
     * Called four times in the constructor and the results get different margins, so each call
     * must return a new object.
     */
    public abstract LinearLayout.LayoutParams getButtonLayoutParams();

    /**
     * Called once for each text button during construction; the returned button is the one added
     * to the row.
     */
    public abstract Button configureButton(Button btn);

}
