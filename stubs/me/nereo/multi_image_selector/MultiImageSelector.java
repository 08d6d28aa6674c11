/*
 * Replaces MultiImageSelector (me.nereo.multi_image_selector): picks one picture through
 * MultiImageSelectorActivity, which returns its file path in the "select_result" string list.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class MultiImageSelector {

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** One picture is all this picker returns. */
    public MultiImageSelector single() {
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MultiImageSelectorActivity.class), requestCode);
    }
}
