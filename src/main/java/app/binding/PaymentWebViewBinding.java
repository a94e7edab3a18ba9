/*
 * Abstract binding for the payment screen that holds its web view. A static factory inflates the
 * layout and returns the concrete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pictime.nocibe.R;

public abstract class PaymentWebViewBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final WebView paymentWebView;

    static {
        DEFAULT_FLAG = 0;
    }

    public PaymentWebViewBinding(DataBindingComponent dataBindingComponent, View view, WebView webView) {
        super(dataBindingComponent, view, 0);
        this.paymentWebView = webView;
    }

    /** Inflates activity_payment and finds its web view. */
    public static PaymentWebViewBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attach set to false returns the layout root unattached,
        // so the caller must place it, for example with setContentView.
        View root = inflater.inflate(R.layout.activity_payment, null, false);
        return new PaymentWebViewBindingImpl(null, root, root.findViewById(R.id.payment_web_view));
    }
}
