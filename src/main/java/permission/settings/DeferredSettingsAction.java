/*
 * Defers one of six actions until invoke, picked by index over a stored target and argument.
 * Indices 0 and 1 forward the argument to a call on the target. Index 2 and the default build an
 * intent for this app's details page in system settings and hand it to the target's a. Indices 3
 * and 4 return serial descriptors, with 3 building one from enum constant names; the two-argument
 * constructor fixes index 4.
 */
package permission.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talsarex.permission.ui.NoPermissionActivity;

import d.k;

import f.h_2;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ky.l_2;

import wy.j;

import yy.a0_2;
import yy.d1_2;
import yy.z_2;

import app.flow.SwitchLambda;

public final class DeferredSettingsAction implements Function0 {
    public final int index;
    public final Object target;
    public final Object argument;

    /**
     * Stores the serial name as argument and the a0_2 as target, matching how case 4 reads them.
     */
    public DeferredSettingsAction(String serialName, a0_2 serializer) {
        super();
        this.index = 4;
        this.argument = serialName;
        this.target = serializer;
    }

    public DeferredSettingsAction(Object target, int index, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ((k)this.target).a(((String)this.argument));
                break;
            }
            case 1: {
                ((l_2)this.target).w(this.argument);
                break;
            }
            case 2: {
                k launcher = (k)this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts with a null fragment yields a package: URI naming the Context's
                // own package, which the app-details settings action reads.
                intent.setData(Uri.fromParts("package", ((Context)this.argument).getPackageName(), null));
                launcher.a(intent);
                break;
            }
            case 3: {
                a0_2 source = (a0_2)this.target;
                // A descriptor already held in source.c is returned as is. A non-null value that
                // is not a z_2 makes this cast throw.
                d1_2 descriptor = (z_2)source.c;
                if(descriptor == null) {
                    Enum[] values = (Enum[])source.b;
                    // Otherwise a z_2 is built with the argument as its name and the constant
                    // count of the enum array in source.b. An empty array gives a count of 0 and
                    // no entries.
                    descriptor = new z_2(((String)this.argument), values.length);

                    int values_count = values.length;
                    int values_idx = 0;
                    while(values_idx < values_count) {
                        Enum value = values[values_idx];

                        // Each constant is added by name(), not toString(), in array order, with
                        // false as the second argument.
                        descriptor.k(value.name(), false);
                        ++values_idx;
                    }
                }

                return descriptor;
            }
            case 4: {
                a0_2 source = (a0_2)this.target;
                // Builds the descriptor through tk.a_2.n with the name, j.e, an empty
                // SerialDescriptor array and a SwitchLambda over the source.
                return tk.a_2.n((String)this.argument, j.e, new SerialDescriptor[0], new SwitchLambda(source, 26));
            }
            default: {
                // Here the argument is the activity and the target is the launcher, unlike case 2,
                // where the argument is a Context.
                NoPermissionActivity activity = (NoPermissionActivity)this.argument;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                ((h_2)this.target).a(intent);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
