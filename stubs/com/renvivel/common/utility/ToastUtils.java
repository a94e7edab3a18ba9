// Stand-in for a part of the skin SDK that is not in the tree: a centred toast on the main thread.
package com.renvivel.common.utility;

import android.view.Gravity;
import android.widget.Toast;
import com.renvivel.common.PfCommons;

public final class ToastUtils {
    private ToastUtils() {}
    public static void showCenterToast(String text) {
        PfCommons.post(() -> {
            Toast toast = Toast.makeText(PfCommons.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
