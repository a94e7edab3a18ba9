/*
 * Acts as a no-argument task in two unrelated modes, picked by the constructor. One mode forwards
 * a stored language to a callback. The other drives a frame reader against a connection, reports
 * the outcome to the connection exactly once, and calls ez.b_2.c with the reader on every exit.
 */
package app.newlocale.ui;

import com.talsarex.base.locale.NewlyAvailableLanguage;

import java.io.IOException;

import kx.y_2;

import kz.m_2;
import kz.q_2;

public final class ConnectionTask implements xx.a_2 {
    public final Object language;
    public final int mode;
    public final Object outer;

    public ConnectionTask(xx.c_2 valueCallback2, NewlyAvailableLanguage newlyAvailableLanguage) {
        this.mode = 0;
        this.outer = valueCallback2;
        this.language = newlyAvailableLanguage;
    }

    @Override // xx.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((xx.c_2) this.outer).invoke((NewlyAvailableLanguage) this.language);
                return y_2.a;
            default:
                // In this mode the field named language holds the connection and outer holds the
                // reader.
                m_2 connection = (m_2) this.language;
                q_2 frameReader = (q_2) this.outer;
                // Reads the preface, then frames until none are left.
                try {
                    if (!frameReader.a(true, this)) {
                        // This exception is caught by the IOException handler below, so a missing
                        // preface ends in the same a(2, 2, e) report as a failed read.
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    do {
                    } while (frameReader.a(false, this));
                } catch (IOException e) {
                    connection.a(2, 2, e);
                    ez.b_2.c(frameReader);
                    return y_2.a;
                } catch (Throwable th) {
                    connection.a(3, 3, null);
                    ez.b_2.c(frameReader);
                    throw th;
                }
                connection.a(1, 9, null);
                ez.b_2.c(frameReader);
                return y_2.a;
        }
    }

    public ConnectionTask(m_2 connection, q_2 frameReader) {
        this.mode = 1;
        this.language = connection;
        this.outer = frameReader;
    }
}
