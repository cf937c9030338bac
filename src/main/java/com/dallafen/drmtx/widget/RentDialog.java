/*
 * An AlertDialog with a custom layout whose two upper buttons each close it and open a different
 * Activity, while a third button is left for the caller to wire; it cannot be dismissed with back
 * or an outside tap.
 */
package com.dallafen.drmtx.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.product.consume.view.ConsumeActivity;

public class RentDialog extends AlertDialog {

    private TextView tv_no;
    private Context context;

    public RentDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_dialog_rent_over);
        TextView tv_top = findViewById(R.id.tv_top);
        TextView tv_bottom = findViewById(R.id.tv_bottom);
        tv_no = findViewById(R.id.tv_no);


        tv_top.setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(context, ConsumeActivity.class));
        });

        tv_bottom.setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(context, CardActivity.class));
        });

        setCancelable(false);
    }

    /**
     * The views exist only after onCreate, which runs when the dialog is first shown, so call this
     * after show() or tv_no is still null.
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        tv_no.setOnClickListener(onClickListener);
    }
}
