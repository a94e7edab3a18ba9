package app.provider;

import androidx.navigation.NavController;

/**
 * Single-method source of a NavController for code that needs one.
 */
public interface ResultProvider {
    NavController getResult();
}
