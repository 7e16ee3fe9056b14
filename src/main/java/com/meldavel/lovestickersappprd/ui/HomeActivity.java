package com.meldavel.lovestickersappprd.ui;

// Only the class name is used here, as CategoryActivity's log tag.
public class HomeActivity {
}
