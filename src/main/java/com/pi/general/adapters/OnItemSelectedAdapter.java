/*
 * Implements both OnItemSelectedListener callbacks as empty methods, so a subclass overrides only
 * the one it needs.
 */
package com.pi.general.adapters;

import android.view.View;
import android.widget.AdapterView;

public class OnItemSelectedAdapter implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
