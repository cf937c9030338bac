// Stand-in for PtrClassicFrameLayout of the Ultra-PTR load-more fork (not served here): a
// PtrFrameLayout with a text header that tells the pull and refresh state.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's class, which uses a default header with an arrow, a progress
        // spinner and a last-update time, this stub's header is a single TextView showing the
        // state text.
        TextView header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int pad = Math.round(15 * getResources().getDisplayMetrics().density);
        header.setPadding(0, pad, 0, pad);
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setHeaderView(header);
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIPositionChange(PtrFrameLayout frame, float percent) {
                header.setText(percent < 1 ? "下拉刷新" : "释放立即刷新");
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                header.setText("正在刷新...");
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                header.setText("下拉刷新");
            }
        });
    }
}
