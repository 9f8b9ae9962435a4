// Stand-in for com.to.aboomy.banner (not served by Maven Central): builds the view of one banner page.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    /** The view for the page at index, showing data (the list item given to Banner.setPages). */
    View createView(Context context, int index, Object data);
}
