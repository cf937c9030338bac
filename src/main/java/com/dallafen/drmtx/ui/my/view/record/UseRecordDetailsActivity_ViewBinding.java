/*
 * Binds the views of the use-record details screen into the activity's fields, wires one click
 * handler, and undoes both on unbind. The two-argument constructor looks up every field by
 * resource id under the given root and casts it to the field's type. The one-argument form uses
 * the activity window's decor view as that root, so it only works once the content view is set.
 * unbind may be called once; afterwards the activity's view fields are null and the consent-form
 * button no longer forwards clicks.
 */
package com.dallafen.drmtx.ui.my.view.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class UseRecordDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; a null value here doubles as the
     * already-unbound flag.
     */
    private UseRecordDetailsActivity target;
    /**
     * Keeps the one view that gets a click listener in this binder so unbind can detach it; no
     * other view here gets a listener.
     */
    private View view7f0a00b8;

    public UseRecordDetailsActivity_ViewBinding(UseRecordDetailsActivity target) {
        // Looks up ids under the whole window, so calling this before the content view is set
        // would find none of the required views and fail.
        this(target, target.getWindow().getDecorView());
    }

    public UseRecordDetailsActivity_ViewBinding(final UseRecordDetailsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field
        // when the id is absent or the view is not of the given class. A layout change that drops
        // or retypes one of these views therefore fails here at bind time rather than later at
        // use.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvPayNo = Utils.findRequiredViewAsType(source, R.id.tvPayNo, "field 'tvPayNo'", TextView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        // img1, like the numbered view fields below, is bound with findRequiredView alone, so only
        // its presence is checked and no cast is made; its field must accept a plain View.
        target.img1 = Utils.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.tvGiardianshipFees = Utils.findRequiredViewAsType(source, R.id.tvGiardianshipFees, "field 'tvGiardianshipFees'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.viewOtherFees = Utils.findRequiredView(source, R.id.viewOtherFees, "field 'viewOtherFees'");
        target.tvOtherFees = Utils.findRequiredViewAsType(source, R.id.tvOtherFees, "field 'tvOtherFees'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        // The field name and the id differ here: the field takes the view with id
        // viewGiardianshipfoot, typed as LinearLayout, and the next line does the same with
        // viewOtherFoot. Renaming either id in the layout must be matched on these lines.
        target.tvGiardianshipfoot = Utils.findRequiredViewAsType(source, R.id.viewGiardianshipfoot, "field 'tvGiardianshipfoot'", LinearLayout.class);
        target.tvOtherFoot = Utils.findRequiredViewAsType(source, R.id.viewOtherFoot, "field 'tvOtherFoot'", LinearLayout.class);
        target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
        target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
        target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.cardRecyclerView, "field 'cardRecyclerView'", RecyclerView.class);
        target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
        target.view12 = Utils.findRequiredView(source, R.id.view12, "field 'view12'");
        target.view13 = Utils.findRequiredView(source, R.id.view13, "field 'view13'");
        target.view14 = Utils.findRequiredView(source, R.id.view14, "field 'view14'");
        target.view15 = Utils.findRequiredView(source, R.id.view15, "field 'view15'");
        target.viewGiardianshipHead = Utils.findRequiredViewAsType(source, R.id.viewGiardianshipHead, "field 'viewGiardianshipHead'", LinearLayout.class);
        target.view16 = Utils.findRequiredView(source, R.id.view16, "field 'view16'");
        target.view21 = Utils.findRequiredView(source, R.id.view21, "field 'view21'");
        target.view22 = Utils.findRequiredView(source, R.id.view22, "field 'view22'");
        target.view23 = Utils.findRequiredView(source, R.id.view23, "field 'view23'");
        target.view24 = Utils.findRequiredView(source, R.id.view24, "field 'view24'");
        target.view25 = Utils.findRequiredView(source, R.id.view25, "field 'view25'");
        target.viewOtherFeesHead = Utils.findRequiredViewAsType(source, R.id.viewOtherFeesHead, "field 'viewOtherFeesHead'", LinearLayout.class);
        target.view26 = Utils.findRequiredView(source, R.id.view26, "field 'view26'");
        target.viewTest = Utils.findRequiredViewAsType(source, R.id.viewTest, "field 'viewTest'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both;
        // castView then checks that same view against SuperTextView.
        View view = Utils.findRequiredView(source, R.id.btnInformedConsentForm, "field 'btnInformedConsentForm' and method 'btnInformedConsentForm'");
        target.btnInformedConsentForm = Utils.castView(view, R.id.btnInformedConsentForm, "field 'btnInformedConsentForm'", SuperTextView.class);
        // Stored before the listener is attached so unbind can clear exactly this view's listener.
        view7f0a00b8 = view;
        // The debouncing listener ignores taps that arrive in quick succession, then forwards to
        // the activity's consent-form handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter rather than this.target; unbind removes the
                // listener, so this cannot fire after unbinding.
                target.btnInformedConsentForm();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SuperTextView.class);
        target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tvRentTime, "field 'tvRentTime'", SuperTextView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tvDoctor, "field 'tvDoctor'", SuperTextView.class);
        target.tvHeji1 = Utils.findRequiredViewAsType(source, R.id.tvHeji1, "field 'tvHeji1'", TextView.class);
        target.tvGiardianshipTotal = Utils.findRequiredViewAsType(source, R.id.tvGiardianshipTotal, "field 'tvGiardianshipTotal'", TextView.class);
        target.tvHeji2 = Utils.findRequiredViewAsType(source, R.id.tvHeji2, "field 'tvHeji2'", TextView.class);
        target.tvOtherTotal = Utils.findRequiredViewAsType(source, R.id.tvOtherTotal, "field 'tvOtherTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local before clearing it, so the nulling below still reaches the
        // activity while any later call sees null and throws.
        UseRecordDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field bound in the constructor is nulled here so the activity keeps no
        // references to its views; a field added to the constructor needs a matching line here.
        target.titlebar = null;
        target.tvState = null;
        target.tvOrderNo = null;
        target.tvPayNo = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.img2 = null;
        target.img1 = null;
        target.img3 = null;
        target.tvGiardianshipFees = null;
        target.view1 = null;
        target.viewOtherFees = null;
        target.tvOtherFees = null;
        target.view2 = null;
        target.tvGiardianshipfoot = null;
        target.tvOtherFoot = null;
        target.view3 = null;
        target.view4 = null;
        target.cardRecyclerView = null;
        target.view11 = null;
        target.view12 = null;
        target.view13 = null;
        target.view14 = null;
        target.view15 = null;
        target.viewGiardianshipHead = null;
        target.view16 = null;
        target.view21 = null;
        target.view22 = null;
        target.view23 = null;
        target.view24 = null;
        target.view25 = null;
        target.viewOtherFeesHead = null;
        target.view26 = null;
        target.viewTest = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.btnInformedConsentForm = null;
        target.tvName = null;
        target.tvRentTime = null;
        target.tvDoctor = null;
        target.tvHeji1 = null;
        target.tvGiardianshipTotal = null;
        target.tvHeji2 = null;
        target.tvOtherTotal = null;

        // Only the consent-form button had a listener, so it is the only one detached; otherwise
        // the view would keep a handler that captures the activity.
        view7f0a00b8.setOnClickListener(null);
        view7f0a00b8 = null;
    }
}
