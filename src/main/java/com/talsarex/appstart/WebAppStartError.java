/*
 * An IllegalStateException that carries two Android string resource ids, a title and a message,
 * for an app start failure. Two singleton cases fix those ids: General and NoConnection. Each case
 * makes all of its instances equal, gives a constant hash code and prints its own name, so it can
 * be compared and logged like an enum constant. Callers can read titleRes and messageRes to show
 * the error without knowing which case it is.
 */
package com.talsarex.appstart;

import com.pictime.nocibe.R;

public abstract class WebAppStartError extends IllegalStateException {
    /**
     * Resource id of the error title; messageRes holds the body text shown with it.
     */
    public final int titleRes;
    public final int messageRes;

    public WebAppStartError(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    public static final class General extends WebAppStartError {
        /**
         * The private constructor means this is the only General instance created in the code
         * shown.
         */
        public static final WebAppStartError.General INSTANCE = new WebAppStartError.General();

        private General() {
            super(R.string.error_general_problem, R.string.error_pls_retry_shortly);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WebAppStartError.General)) {
                return false;
            }
            // Any General equals any other General, which keeps equals consistent with the
            // constant hashCode below.
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value, so equal instances always hash alike.
            return 1466445440;
        }

        @Override
        public final String toString() {
            return "General";
        }
    }

    public static final class NoConnection extends WebAppStartError {
        public static final WebAppStartError.NoConnection INSTANCE = new WebAppStartError.NoConnection();

        private NoConnection() {
            // Pairs a no-network title with a message asking the user to check their connection.
            super(R.string.error_no_network, R.string.error_check_your_connection);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WebAppStartError.NoConnection)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant like General's, but a different value, so the two cases hash apart.
            return 905282791;
        }

        @Override
        public final String toString() {
            return "NoConnection";
        }
    }
}
