package app.binding;

import android.view.View;
import android.webkit.WebView;

import app.databinding.DataBindingComponent;
import app.databinding.Listener;

public abstract class PaymentWebViewBinding extends Listener {
    /**
     * Always 0, because it is set only in this static block.
     */
    public static final int DEFAULT_FLAG;
    public final WebView paymentWebView;

    static {
        DEFAULT_FLAG = 0;
    }

    public PaymentWebViewBinding(DataBindingComponent dataBindingComponent, View view, WebView webView) {
        super(0, view, dataBindingComponent);
        this.paymentWebView = webView;
    }
}
