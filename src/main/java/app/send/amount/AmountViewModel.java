package app.send.amount;

import androidx.lifecycle.ViewModel;

import k.q.c0;

/**
 * Holds the last amount text and validity published by the screen.
 */
public final class AmountViewModel extends ViewModel {
    public final c0<String> amount = new c0<>();
    public final c0<Boolean> valid = new c0<>();
}
