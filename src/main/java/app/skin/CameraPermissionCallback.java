/*
 * Maps a fixed index to one constant answer and hands it to a single-value callback when invoked,
 * returning Unit. Index 0 sends Boolean.TRUE and index 1 sends Boolean.FALSE. Indexes 2 and 4 send
 * InStoreAnswer.IN_STORE, and index 3 and every other index send InStoreAnswer.NOT_IN_STORE.
 */
package app.skin;

import kotlin.Unit;

import skip2.ActionCallback;
import skip2.ValueCallback2;

import app.store.state.InStoreAnswer;

public final class CameraPermissionCallback implements ActionCallback {
    public final int index;
    public final ValueCallback2 callback;

    @Override
    public final Object invoke() {
        // The index is fixed at construction, so an instance always sends the same value. For
        // example, index 7 falls to default and sends NOT_IN_STORE.
        switch (index) {
            case 0:
            {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 1:
            {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 2: {
                callback.invoke(InStoreAnswer.IN_STORE);
                break;
            }
            case 3: {
                callback.invoke(InStoreAnswer.NOT_IN_STORE);
                break;
            }
            case 4: {
                callback.invoke(InStoreAnswer.IN_STORE);
                break;
            }
            default: {
                callback.invoke(InStoreAnswer.NOT_IN_STORE);
                break;
            }
        }


        return Unit.INSTANCE;
    }

    public CameraPermissionCallback(int index, ValueCallback2 callback) {
        super();
        this.callback = callback;
        this.index = index;
    }
}
