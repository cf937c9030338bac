// Stand-in for PtrUIHandler of the Ultra-PTR load-more fork (not served here): a header that follows
// the pull (percent of the refresh distance) and the refresh.
package in.srain.cube.views.ptr;

public interface PtrUIHandler {
    void onUIPositionChange(PtrFrameLayout frame, float percent);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
